// Stand-in for the MVCHelper list library (com.shizhefei): told when a refresh ends (result null when it failed).
package com.shizhefei.mvc;

public interface OnRefreshStateChangeListener<DATA> {

    /**
     * The library's listener is also told onStartRefresh, but this stub reports only the end of a
     * refresh.
     */
    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}
