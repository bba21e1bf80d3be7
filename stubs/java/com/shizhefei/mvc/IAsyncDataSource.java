// Stand-in for the MVCHelper list library (com.shizhefei): a data source that answers through a ResponseSender.
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {

    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}
