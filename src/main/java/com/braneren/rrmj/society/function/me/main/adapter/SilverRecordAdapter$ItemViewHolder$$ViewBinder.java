/*
 * Fills the three TextView fields of a SilverRecordAdapter.ItemViewHolder from a layout and clears
 * them again. bind returns an unbinder whose constructor does the lookups, so the fields are set
 * as soon as bind returns. Calling unbind on that same object sets them back to null.
 */
package com.braneren.rrmj.society.function.me.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class SilverRecordAdapter$ItemViewHolder$$ViewBinder<T extends SilverRecordAdapter.ItemViewHolder>
  implements ViewBinder<T>
{
  @Override
  public final Unbinder bind(Finder finder, T target, Object source)
  {
    return new ItemViewHolderUnbinder(target, finder, source);
  }
  
  protected static final class ItemViewHolderUnbinder<T extends SilverRecordAdapter.ItemViewHolder>
    implements Unbinder
  {
    protected T holder;
    
    protected ItemViewHolderUnbinder(T target, Finder finder, Object source)
    {
      holder = target;
      // findRequiredViewAsType throws if the id is absent or is not a TextView; the quoted field
      // name goes into that error message.
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }
    
    @Override
    public void unbind()
    {
      // A second unbind call finds holder already null and does nothing.
      if (holder == null) {
        return;
      }
      holder.tv_content = null;
      holder.tv_time = null;
      holder.tv_count = null;
      holder = null;
    }
  }
}
