// Stand-in for the MVCHelper list library (com.shizhefei): a blocking data source, run off the main thread.
package com.shizhefei.mvc;

public interface IDataSource<DATA> {

    /**
     * The library's IDataSource also has loadMore and hasMore, but this stub only refreshes.
     */
    DATA refresh() throws Exception;
}
