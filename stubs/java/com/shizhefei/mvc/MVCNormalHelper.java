// Stand-in for the MVCHelper list library (com.shizhefei): an MVCHelper for a view with no pull-to-refresh; the
// loading/empty/error pages take the place of the view itself.
package com.shizhefei.mvc;

import android.view.View;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {

    public MVCNormalHelper(View contentView) {
        super(new NoRefreshView(contentView));
    }

    private static final class NoRefreshView implements IRefreshView {
        private final View contentView;

        NoRefreshView(View contentView) {
            this.contentView = contentView;
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public View getSwitchView() {
            return contentView;
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        }

        @Override
        public void showRefreshComplete() {
        }

        @Override
        public void showRefreshing() {
        }
    }
}
