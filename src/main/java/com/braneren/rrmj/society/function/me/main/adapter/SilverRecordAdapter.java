/*
 * Shows a list of SilverRecordBean rows in the item_silver_record layout. The common adapter base
 * gets the layout from getLayoutId and a holder for each view from getViewHolder. Each
 * ItemViewHolder binds its three TextViews through ButterKnife, then bindData writes the content,
 * the time and a signed count.
 */
package com.braneren.rrmj.society.function.me.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.function.me.main.bean.SilverRecordBean;

public class SilverRecordAdapter
  extends CommonRecyclerViewAdapter<SilverRecordBean>
{
  @Override
  public int getLayoutId()
  {
    return R.layout.item_silver_record;
  }
  
  public SilverRecordAdapter(Context context)
  {
    super(context);
  }
  
  public class ItemViewHolder
    extends BaseViewHolder<SilverRecordBean>
  {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    
    public ItemViewHolder(Context context, View itemView)
    {
      super(context, itemView);
      // Binding in the constructor means tv_content, tv_time and tv_count are set before bindData
      // can run on this holder.
      ButterKnife.bind(this, itemView);
    }
    
    @Override
    public void bindData(SilverRecordBean data, int position)
    {
      tv_content.setText(data.getContent());
      tv_time.setText(data.getCreateTimeStr());
      int count = data.getSilverCount();
      // Only positive counts get a plus sign: 5 shows as "+5", while -3 shows as "-3" and 0 as
      // "0", since negative numbers already carry their own sign.
      if (count > 0) {
        tv_count.setText("+" + count);
      } else {
        tv_count.setText(String.valueOf(count));
      }
    }
  }
  
  @Override
  public BaseViewHolder getViewHolder(Context context, View convertView)
  {
    return new ItemViewHolder(context, convertView);
  }
}
