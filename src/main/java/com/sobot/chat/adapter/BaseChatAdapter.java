/*
 * Base list adapter for chat messages. It serves items from dataList by index, uses the index as
 * the item id, and keeps the context, HTML helper and media player that subclasses share.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;

import com.sobot.chat.utils.HtmlTools;
import com.sobot.chat.utils.ResourceUtils;

import java.util.List;

public abstract class BaseChatAdapter<T> extends BaseAdapter {
    protected Context context;

    // 消息列表数据
    protected List<T> dataList;

    // html转化工具
    protected HtmlTools htmlTools;

    // 音频播放器
    protected MediaPlayer mediaPlayer = null;

    public BaseChatAdapter(Context context, List<T> list) {
        this.dataList = list;
        this.context = context;
        if (htmlTools == null) {
            htmlTools = new HtmlTools(this.context);
        }
    }

    public final String getStringByName(String name) {
        // Resolves the name to an id through ResourceUtils, then loads the string from the
        // context's resources.
        return context.getResources().getString(ResourceUtils.getIdByName(context, "string", name));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are positions, so an item's id changes when messages are inserted before it.
        return position;
    }

}
