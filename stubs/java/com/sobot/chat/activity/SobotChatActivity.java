// Stand-in for the Sobot customer-service chat SDK: the chat screen: the message list, an input and a
// send button. Messages go over the chat channel (msgType 1 text, 2 voice, 3 picture); with no chat server each
// send fails and the row shows its retry icon.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sobot.chat.adapter.ChatMessageAdapter;
import com.sobot.chat.api.display.TitleType;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.MessageContent;
import com.sobot.chat.api.model.f;
import com.sobot.chat.socket.channel.ChannelHolder;
import com.sobot.chat.socket.channel.SocketChannel;
import com.sobot.chat.utils.SpUtils;

import org.json.JSONObject;

import java.util.ArrayList;

public class SobotChatActivity extends Activity {
    public static final String EXTRA_INFO = "info";
    public static final String SP_TITLE_MODE = "sobot_chat_title_display_mode";
    public static final String SP_TITLE_TEXT = "sobot_chat_title_display_content";

    public int clickPosition;
    public int scrollPosition;
    public EditText inputView;
    f info;
    private ChatMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (f) getIntent().getSerializableExtra(EXTRA_INFO);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        String fixed = SpUtils.getStringData(this, SP_TITLE_TEXT, "");
        boolean fixedTitle = SpUtils.getIntData(this, SP_TITLE_MODE, TitleType.Default.code) == TitleType.ShowFixedText.code;
        title.setText(fixedTitle && !TextUtils.isEmpty(fixed) ? fixed : "在线客服");
        root.addView(title);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        inputView = new EditText(this);
        bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        adapter = new ChatMessageAdapter(this, this, new ArrayList<ChatMessage>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPosition = position;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem;
            }
        });
        // This stub's chat screen can send only typed text, whereas the Sobot chat screen can also
        // send voice and pictures.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                String id = String.valueOf(System.currentTimeMillis());
                ChatMessage message = new ChatMessage();
                message.msgType = "0";
                message.messageId = id;
                message.sendSuccessState = 2;
                message.messageContent = new MessageContent();
                message.messageContent.kind = "0";
                message.messageContent.content = text;
                adapter.addMessage(message);
                adapter.notifyDataSetChanged();
                resetInput(inputView);
                JSONObject json = new JSONObject();
                try {
                    json.put("context", text);
                    json.put("id", id);
                } catch (Exception ignored) {
                }
                sendMessage(json.toString(), 1, 3, "");
            }
        });
        connect();
    }

    public void connect() {
        ChannelHolder.getInstance().connect();
    }

    public void resetInput(EditText input) {
        input.setText("");
    }

    /** Sends a message ({"context", "id"[, "duration"]}) and marks its row sent or failed. */
    public void sendMessage(String content, final int msgType, int sendFlag, String format) {
        String id = null;
        String duration = null;
        try {
            JSONObject json = new JSONObject(content);
            id = json.optString("id");
            duration = json.optString("duration", null);
        } catch (Exception ignored) {
        }
        final String messageId = id;
        final String voiceDuration = duration;
        ChannelHolder.getInstance().send(content, sendFlag, format, new SocketChannel.ChannelCallback() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onMessage(String dataString) {
                mark(messageId, msgType, true, voiceDuration);
            }

            @Override
            public void onError(int channelStatus) {
                mark(messageId, msgType, false, voiceDuration);
            }
        });
    }

    private void mark(String messageId, int msgType, boolean sent, String duration) {
        if (msgType == 3) {
            adapter.updateSendState(messageId, sent ? 1 : 0, sent ? 100 : 0);
        } else {
            adapter.updateSendStatus(messageId, sent ? 1 : 0, duration);
        }
        adapter.notifyDataSetChanged();
    }
}
