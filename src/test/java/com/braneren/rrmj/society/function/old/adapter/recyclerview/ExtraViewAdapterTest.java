/*
 * Checks the extra-view rules of BaseRecyclerViewAdapter through a small subclass with two item
 * types. With a header and a footer, the adapter reports the data size plus two. It maps adapter
 * positions back to data positions for view types, binding and clicks. The footer gets its own
 * view type, and the holder for that type wraps the footer view itself. A grid manager attached to
 * a RecyclerView must give the footer the full span count, and a linear list laid out at a fixed
 * size must call onBottom only once scrolling reaches its end.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the old paged lists rest on: a header first, a load-more footer last, items bound and
 * clicked by their data position, the grid footer on a whole row, and reaching the bottom asking
 * for the next page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtraViewAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The two view types alternate by data position (even gives 0, odd gives 1), so a test can
     * tell whether types are asked for by data position or by adapter position; both types inflate
     * the same tag layout.
     */
    static class TextAdapter extends BaseRecyclerViewAdapter<String> {
        TextAdapter(Context context, List<String> data, FooterView header, FooterView footer, RecyclerLayoutManager lm) {
            super(context, data, header, footer, lm);
        }

        @Override
        public int getItemCountExcludeExtraView() {
            return getData().size();
        }

        @Override
        public int getItemViewTypeExcludeExtraView(int position) {
            // Receives a data position: with a header, adapter position 2 arrives here as 1, so
            // getItemViewType(2) is 1 and getItemViewType(3) is 0.
            return position % 2;
        }

        @Override
        @SuppressWarnings("unchecked")
        public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
            return new BaseItemRender<String>(context, R.layout.item_recycleview_tvdetail_recom_tag, parent, this) {
                @Override
                public void bind(int position) {
                    // getItem is given the data position the render receives, so binding adapter
                    // position 2 shows "b", the second entry.
                    holder.obtainView(R.id.tv_tag, TextView.class).setText(getItem(position));
                }
            };
        }
    }

    /**
     * Header and footer are both built from this FooterView with empty callbacks, because the
     * tests check only placement and scroll events; the 100 is passed to FooterView as given.
     */
    private FooterView footer() {
        return new FooterView(context, 100) {
            @Override public void onLoading() { }
            @Override public void onOver() { }
            @Override public void onFail() { }
        };
    }

    @Test
    public void headerFirstFooterLastItemsByDataPosition() {
        FooterView header = footer();
        FooterView footer = footer();
        TextAdapter adapter = new TextAdapter(context, Arrays.asList("a", "b", "c"), header, footer, new BRVLinearLayoutManager(context));

        // Three items plus one header plus one footer gives five.
        assertEquals(5, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(0, adapter.getItemViewType(3));
        int headerType = adapter.getItemViewType(0);
        int footerType = adapter.getItemViewType(4);
        assertNotEquals(headerType, footerType);
        // The footer type must differ from the item types 0 and 1, or onCreateViewHolder would
        // build an item render for it.
        assertNotEquals(0, footerType);
        assertNotEquals(1, footerType);

        FrameLayout parent = new FrameLayout(context);
        ABRecyclerViewTypeExtraHolder footerHolder = adapter.onCreateViewHolder(parent, footerType);
        assertSame(footer, footerHolder.itemView);

        ABRecyclerViewTypeExtraHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(holder, 2);
        assertEquals("b", ((TextView) holder.itemView.findViewById(R.id.tv_tag)).getText().toString());
        // getRealItemPosition removes the header: adapter position 2 minus one header gives data
        // position 1.
        assertEquals(1, holder.getRealItemPosition());

        final int[] clicked = {-1};
        adapter.setOnRecyclerViewItemListener(new BaseRecyclerViewAdapter.OnItemListener() {
            @Override public void onItemClick(int position) { clicked[0] = position; }
            @Override public boolean onItemLongClick(int position) { return false; }
        });
        // The listener is set after the holder was bound and still fires, and it reports the data
        // position, not the adapter position.
        holder.itemView.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void gridFooterTakesTheWholeRow() {
        // With no header, adapter positions 0 to 2 are items and position 3 is the footer; the
        // span count is 3.
        TextAdapter withFooter = new TextAdapter(context, Arrays.asList("a", "b", "c"), null, footer(), new BRVGridLayoutManager(context, 3));
        GridLayoutManager.SpanSizeLookup lookup = attach(withFooter).getSpanSizeLookup();
        assertEquals(1, lookup.getSpanSize(2));
        assertEquals(3, lookup.getSpanSize(3));

        TextAdapter noFooter = new TextAdapter(context, Arrays.asList("a", "b", "c"), null, null, new BRVGridLayoutManager(context, 3));
        assertEquals(3, noFooter.getItemCount());
        // Without a footer, the item count is just the data size, and the last item keeps a single
        // span.
        assertEquals(1, attach(noFooter).getSpanSizeLookup().getSpanSize(2));
    }

    /**
     * The span lookup is read only after the manager and adapter are set on a RecyclerView, which
     * is the point at which the test expects the footer-aware lookup to be in place.
     */
    private GridLayoutManager attach(TextAdapter adapter) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(adapter.getLayoutManager());
        view.setAdapter(adapter);
        return (GridLayoutManager) adapter.getLayoutManager();
    }

    @Test
    public void scrollingToTheFooterAsksForTheNextPage() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) data.add("item " + i);
        FooterView footer = footer();
        // Gives the footer a height of at least 40, so it takes room at the end of the list for
        // scrolling to land on.
        footer.setMinimumHeight(40);
        TextAdapter adapter = new TextAdapter(context, data, null, footer, new BRVLinearLayoutManager(context));
        RecyclerView view = new RecyclerView(context);
        final int[] bottoms = {0};
        // The listener is registered with the view before the view's layout manager and adapter
        // are set.
        adapter.setOnRecyclerViewScrollLocationListener(view, new OnScrollLocationListener() {
            @Override public void onBottom() { bottoms[0]++; }
            @Override public void onTop() { }
        });
        view.setLayoutManager(adapter.getLayoutManager());
        view.setAdapter(adapter);
        // At 100 by 100 only a few of the twenty rows fit, so the first scroll of 50 stops short
        // of the footer.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        view.scrollBy(0, 50);
        assertEquals(0, bottoms[0]);
        // The oversized scroll stops at the end of the list, and onBottom must fire exactly once
        // for that one scroll.
        view.scrollBy(0, 100000);
        assertEquals(1, bottoms[0]);
    }
}
