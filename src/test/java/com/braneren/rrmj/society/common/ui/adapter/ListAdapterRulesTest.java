/*
 * Exercises the list adapters under Robolectric. MultipleRecyclerViewAdapter picks each row's view
 * type from the models registered on it. LoadMoreWrapAdapter, together with
 * LoadRefreshScrollListener, asks for more when the footer is reached. QuickListAdapter takes row
 * types and layouts from an ItemTypeDelegate. TextViewModel and TwoTypeAdapter give two models
 * matched by an item's type code; NamesAdapter picks a one-line or two-line layout by whether the
 * text contains a newline. Tests call create, bind and getView as a list would, and relayout makes
 * a RecyclerView lay out real rows so scroll callbacks can see them.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Row types, paging and clicks of the list adapters the screens are built on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListAdapterRulesTest {

    /**
     * A plain Application is enough here because no app start-up code is needed.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Matches the AdapterItems of one type code and shows their text. */
    private static final class TextViewModel extends ItemViewModel<AdapterItem<String>> {
        /**
         * The item type code this model accepts.
         */
        private final int type;

        TextViewModel(int type) {
            this.type = type;
        }

        @Override
        public int getLayoutId() {
            // A platform layout that provides the text1 view the holder fills.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new BaseViewHolder<AdapterItem<String>>(context, itemView) {
                @Override
                public void bindData(AdapterItem<String> item, int position) {
                    ((TextView) getView(android.R.id.text1)).setText(item.data);
                }
            };
        }

        @Override
        public boolean matches(AdapterItem<String> item) {
            // A row goes to this model only when the item's code equals the one given at
            // construction.
            return item.type == type;
        }
    }

    private static final class TwoTypeAdapter extends MultipleRecyclerViewAdapter<AdapterItem<String>> {
        TwoTypeAdapter(Context context) {
            super(context);
            // Registration order sets the view types: the model for code 1 becomes index 0, and
            // the model for code 2 becomes index 1.
            addViewModel(new TextViewModel(1));
            addViewModel(new TextViewModel(2));
        }
    }

    @Test
    public void recyclerRowsTakeTheTypeOfTheFirstMatchingModelAndPageAtTheBottom() {
        TwoTypeAdapter adapter = new TwoTypeAdapter(context);
        adapter.setData(Arrays.asList(AdapterItem.create(2, "b"), AdapterItem.create(1, "a")));
        assertEquals(2, adapter.getItemCount());
        // Item code 2 matches the second model, so its view type is 1. Code 1 matches the first,
        // so 0. The view type is the model's index, not the item's code.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));

        // addBottom appends after the current rows, so "c" lands at index 2.
        adapter.addBottom(Arrays.asList(AdapterItem.create(1, "c")));
        assertEquals(3, adapter.getItemCount());
        assertEquals("c", adapter.getData().get(2).data);

        // setData replaces the list rather than adding to it.
        adapter.setData(Arrays.asList(AdapterItem.create(2, "d")));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void recyclerRowClickReportsHolderPositionAndItem() {
        TwoTypeAdapter adapter = new TwoTypeAdapter(context);
        final AdapterItem<String> item = AdapterItem.create(1, "a");
        adapter.setData(Arrays.asList(item));
        final Object[] clicked = new Object[3];
        adapter.setOnViewClickListener(new MultipleRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position, Object data) {
                clicked[0] = holder;
                clicked[1] = position;
                clicked[2] = data;
            }
        });
        FrameLayout parent = new FrameLayout(context);
        // The holder is made for row 0's view type and then bound, so text1 shows that row's data.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("a", ((TextView) holder.getView(android.R.id.text1)).getText().toString());

        View button = new View(context);
        // Wires the given view so a click reports this holder, position and item to the listener
        // set above.
        adapter.setClickListener(button, holder, 0, item);
        button.performClick();
        assertSame(holder, clicked[0]);
        assertEquals(0, clicked[1]);
        assertSame(item, clicked[2]);
    }

    /**
     * No model matches code 9, so getItemViewType throws.
     */
    @Test(expected = IllegalStateException.class)
    public void aRowThatNoModelMatchesIsAnError() {
        TwoTypeAdapter adapter = new TwoTypeAdapter(context);
        adapter.setData(Arrays.asList(AdapterItem.create(9, "x")));
        adapter.getItemViewType(0);
    }

    @Test
    public void scrollingToTheFooterAsksForEachNextPageOnce() {
        TwoTypeAdapter inner = new TwoTypeAdapter(context);
        inner.setData(Arrays.asList(AdapterItem.create(1, "a"), AdapterItem.create(1, "b")));
        LoadMoreWrapAdapter wrapper = new LoadMoreWrapAdapter(inner);
        // With a footer view set, the count is the rows plus one: 2 + 1 = 3, as asserted below.
        wrapper.setLoadMoreView(new View(context));
        final int[] loads = {0};
        wrapper.setOnLoadMoreListener(new LoadMoreWrapAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        wrapper.setEnableAutoLoadMore(true);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wrapper);
        // Without a layout pass the RecyclerView has no attached rows, so the scroll listener
        // could not find the footer.
        relayout(recyclerView);
        assertEquals(3, wrapper.getItemCount());

        LoadRefreshScrollListener listener = new LoadRefreshScrollListener(wrapper);
        // Two scrolls with the same footer in view must ask only once, so a page already requested
        // is not asked for again.
        listener.onScrolled(recyclerView, 0, 10);
        listener.onScrolled(recyclerView, 0, 10);
        assertEquals(1, loads[0]);

        // A new page has arrived. After relayout the next scroll asks again, making two loads.
        inner.addBottom(Arrays.asList(AdapterItem.create(1, "c")));
        relayout(recyclerView);
        listener.onScrolled(recyclerView, 0, 10);
        assertEquals(2, loads[0]);

        // With auto loading off, reaching the footer must not ask, so the count stays at 2.
        wrapper.setEnableAutoLoadMore(false);
        inner.addBottom(Arrays.asList(AdapterItem.create(1, "d")));
        relayout(recyclerView);
        listener.onScrolled(recyclerView, 0, 10);
        assertEquals(2, loads[0]);
    }

    private static void relayout(RecyclerView recyclerView) {
        // Notify first so the new rows are known, then measure exactly 480 by 800 and lay out so
        // rows are attached at real positions.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    /** A ListView adapter with a one-line and a two-line row type. */
    private static final class NamesAdapter extends QuickListAdapter<String> {
        NamesAdapter(Context context) {
            super(context);
            setItemTypeDelegate(new ItemTypeDelegate<String>() {
                @Override
                public int getViewTypeCount() {
                    // Two delegate types: 0 for one line and 1 for two lines.
                    return 2;
                }

                @Override
                public int getItemViewType(int position, String item) {
                    // Any newline makes the item a two-line row.
                    return item.contains("\n") ? 1 : 0;
                }

                @Override
                public int getLayoutId(int position, String item) {
                    return item.contains("\n") ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1;
                }
            });
        }

        @Override
        protected void convert(ListViewHolder holder, String item) {
            // Only the first line goes into text1; "two\nlines" shows "two".
            holder.setText(android.R.id.text1, item.split("\n")[0]);
        }
    }

    @Test
    public void listRowsUseTheLayoutOfTheirTypeAndPagesReplaceOrAppend() {
        NamesAdapter adapter = new NamesAdapter(context);
        assertTrue(adapter.isEmpty());
        // true replaces the data; the list is mutable so later appends can add to it.
        adapter.notifyDataChanged(new ArrayList<>(Arrays.asList("one", "two\nlines")), true);
        assertEquals(2, adapter.getCount());
        // Two delegate types plus one gives the 3 the message describes.
        assertEquals("a slot for each delegate type and the plain row", 3, adapter.getViewTypeCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));

        ViewGroup parent = new FrameLayout(context);
        View row = adapter.getView(1, null, parent);
        ListViewHolder holder = (ListViewHolder) row.getTag();
        // The holder set as the row's tag keeps the layout it was built from, which is how reuse
        // is checked.
        assertEquals(android.R.layout.simple_list_item_2, holder.layoutId);
        assertEquals("two", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // A convertView of the same layout is reused as is.
        assertSame(row, adapter.getView(1, row, parent));
        // The row passed in has the two-line layout, but row 0 needs the one-line one, so a new
        // row with the other layout comes back.
        View other = adapter.getView(0, row, parent);
        assertEquals(android.R.layout.simple_list_item_1, ((ListViewHolder) other.getTag()).layoutId);

        // false appends after the current data; true below replaces it.
        adapter.notifyDataChanged(Arrays.asList("three"), false);
        assertEquals(Arrays.asList("one", "two\nlines", "three"), adapter.getData());
        adapter.notifyDataChanged(Arrays.asList("four"), true);
        assertEquals(Arrays.asList("four"), adapter.getData());
    }
}
