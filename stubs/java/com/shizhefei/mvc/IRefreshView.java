// Stand-in for the MVCHelper list library (com.shizhefei): the pull-to-refresh view MVCHelper drives.
package com.shizhefei.mvc;

import android.view.View;

public interface IRefreshView {

    /** The list inside the refresh view. */
    View getContentView();

    /** The view that the loading/empty/error pages take the place of. */
    View getSwitchView();

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    void showRefreshComplete();

    void showRefreshing();

    interface OnRefreshListener {
        void onRefresh();
    }
}
