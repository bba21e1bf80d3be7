package com.braneren.rrmj.society.function.old.adapter.paging;

import com.shizhefei.a.a_2;
import com.shizhefei.a.j;
import com.shizhefei.a.k;
import com.braneren.rrmj.society.common.config.log.StorageConstants;

/**
 * 不自带分页功能的数据加载器夹具
 *
 * @param <DATA> 数据源范型
 */
public abstract class SinglePageLoader<DATA> implements a_2<DATA>, StorageConstants {

    /**
     * 略去分页判断流程, 单H页数据只加载一次, 具体的请求创建交由继承的子类完成
     */
    @Override
    public final j a(k<DATA> dataDataCallback) throws Exception {
        // Every call asks the subclass for a new request. No page state is kept, so repeated calls
        // reload the same single page.
        return createRequest(dataDataCallback);
    }

    /**
     * 不允许"加载更多"
     * @return 返回nulL
     */
    @Override
    public final j b(k<DATA> dataDataCallback) throws Exception {
        // Always null, so no follow-up request is ever built.
        return null;
    }

    /**
     * 有没有更多数据
     * @return boolean
     */
    @Override
    public final boolean a() {
        // Always false, which matches b never producing a request.
        return false;
    }

    public abstract j createRequest(k<DATA> dataDataCallback);
}
