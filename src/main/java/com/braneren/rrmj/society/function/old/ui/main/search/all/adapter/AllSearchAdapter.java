/*
 * Shows a search result as a list of section rows, one for each non-empty result category in the
 * first element of the data list. getItemCountExcludeExtraView rebuilds loactionlist with the view
 * type of each section, in a fixed order: movies/TV if AppSettings allows them, then videos,
 * subjects and upers. It returns that list's size. getItemViewTypeExcludeExtraView then reads each
 * row's type from the same list, so the count must be computed before any type is asked for. Each
 * section row is rendered by a SearchGroupHolder that gets the section type and the shared click
 * listener.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.AllSearchParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.search.all.items.SearchGroupHolder;

import java.util.ArrayList;
import java.util.List;

public class AllSearchAdapter extends BaseRecyclerViewAdapter<AllSearchParcel> {
    public static final int TYPE_HEADER_1 = 1;
    public static final int TYPE_HEADER_2 = 2;
    public static final int TYPE_HEADER_3 = 3;
    public static final int TYPE_HEADER_4 = 4;
    /**
     * Handed to every SearchGroupHolder, so taps in any section reach this one callback.
     */
    private OnSearchItemClickListener listener;

    private String TAG = AllSearchAdapter.class.getSimpleName();

    public AllSearchAdapter(Context context, List<AllSearchParcel> data, FooterView footerView, RecyclerLayoutManager layoutManager, OnSearchItemClickListener listener) {
        super(context, data, null, footerView, layoutManager);
        this.listener = listener;
    }

    // view type of each row, one row per non-empty result section
    private List<Integer> loactionlist = new ArrayList<>();

    /**
     * Only getData().get(0) is read and any further elements are ignored. length ends up equal to
     * the number of entries added to loactionlist. Example: movies shown with 2 items, videos
     * empty, 3 subjects and 1 uper give [1, 3, 4] and a count of 3.
     */
    @Override
    public int getItemCountExcludeExtraView() {
        loactionlist.clear();
        int length = 0;
        if (getData() != null && getData().size() != 0) {
            length = 1;
            if (AppSettings.getInstance().isShowMovie() && getData().get(0).getMovieTvList() != null && getData().get(0).getMovieTvList().size() > 0) {
                loactionlist.add(TYPE_HEADER_1);
            } else {
                // The movie section is left out when AppSettings turns movies off or its list is
                // null or empty, so counting restarts at 0 before the other sections add to it.
                length = 0;
            }
            if (getData().get(0).getVideoList() != null && getData().get(0).getVideoList().size() > 0) {
                length++;
                loactionlist.add(TYPE_HEADER_2);
            }
            if (getData().get(0).getSubjectList() != null && getData().get(0).getSubjectList().size() > 0) {
                length++;
                loactionlist.add(TYPE_HEADER_3);
            }
            if (getData().get(0).getUperList() != null && getData().get(0).getUperList().size() > 0) {
                length++;
                loactionlist.add(TYPE_HEADER_4);
            }
        }

        return length;
    }

    /**
     * Relies on the loactionlist built by the latest getItemCountExcludeExtraView call. With the
     * example [1, 3, 4], row 1 gets type 3. An index outside the list is reported through
     * ErrorReporter with the index and list contents, and -1 is returned.
     */
    @Override
    public int getItemViewTypeExcludeExtraView(int location) {
        int type = -1;
        // At the first row, any -1 entries are stripped from the list before it is read.
        if (location == 0) {
            loactionlist = remove(loactionlist);
        }
        try {
            type = loactionlist.get(location);
        } catch (Exception e) {
            ErrorReporter.reportError(e, location + "" + "-" + loactionlist.toString());
        }
        return type;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // viewType is the section type; each holder gets its own BRVLinearLayoutManager.
        return new SearchGroupHolder(context, this, new BRVLinearLayoutManager(context, 1), viewType, listener);
    }

    /**
     * Drops each -1 entry in place and returns the same list. i is stepped back after a removal
     * because the next element shifts into index i and would otherwise be skipped.
     */
    private List<Integer> remove(List<Integer> ls) {
        int i = 0;
        for (i = 0; i < ls.size(); i++) {
            if (ls.get(i) == -1) {
                ls.remove(i);
                i--;
            }
        }
        return ls;

    }

    private void setListNull(int position) {
        try {
            if (loactionlist.size() >= 6) {
                loactionlist.set(position, -1);
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, position + "" + "-" + loactionlist);
        }
    }

    public interface OnSearchItemClickListener {
        void onclick(int type);
    }

}
