// Stand-in for the MVCHelper list library (com.shizhefei, not served by any registry): the adapter MVCHelper fills.
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {

    void notifyDataChanged(DATA data, boolean isRefresh);

    /** MVCHelper itself never reads it back; adapters that are asked for their data override it. */
    default DATA getData() {
        return null;
    }

    boolean isEmpty();
}
