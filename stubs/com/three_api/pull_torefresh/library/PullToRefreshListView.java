// Replacement for the bundled PullToRefreshListView (com.three_api.pull_torefresh.library, not served by any
// registry): own code written from the app's callers. Holds a ListView whose first header and last footer are the
// refresh indicators, so list positions start at 1 as the callers expect.
package com.three_api.pull_torefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void addIndicators(ListView view, View header, View footer) {
        view.addHeaderView(header, null, false);
        view.addFooterView(footer, null, false);
    }
}
