package com.braneren.rrmj.society.function.old.adapter.paging;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.config.log.StorageConstants;

/**
 * 不自带分页功能的数据加载器夹具
 *
 * @param <DATA> 数据源范型
 */
public abstract class SinglePageLoader<DATA> implements IAsyncDataSource<DATA>, StorageConstants {

    /**
     * 略去分页判断流程, 单H页数据只加载一次, 具体的请求创建交由继承的子类完成
     */
    @Override
    public final RequestHandle refresh(ResponseSender<DATA> dataDataCallback) throws Exception {
        // Every call asks the subclass for a new request. No page state is kept, so repeated calls
        // reload the same single page.
        return createRequest(dataDataCallback);
    }

    /**
     * 不允许"加载更多"
     * @return 返回nulL
     */
    @Override
    public final RequestHandle loadMore(ResponseSender<DATA> dataDataCallback) throws Exception {
        // Always null, so no follow-up request is ever built.
        return null;
    }

    /**
     * 有没有更多数据
     * @return boolean
     */
    @Override
    public final boolean hasMore() {
        // Always false, which matches loadMore never producing a request.
        return false;
    }

    public abstract RequestHandle createRequest(ResponseSender<DATA> dataDataCallback);
}
