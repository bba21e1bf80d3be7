// Stand-in for LitePal's ClusterQuery (org.litepal.crud): the chained query that DataSupport.where(..)
// and DataSupport.order(..) start; its where clause arguments go to SQLite as parameters.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] mConditions;
    String mOrderBy;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.clause(mConditions), DataSupport.args(mConditions), mOrderBy);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, DataSupport.clause(mConditions), DataSupport.args(mConditions));
    }
}
