// Replacement for the bundled PullToRefreshGridView (com.three_api.pull_torefresh.library, not served by any
// registry): own code written from the app's callers. Holds a GridView (taking the layout's grid attributes) with
// the refresh indicators above and below it.
package com.three_api.pull_torefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs);
    }
}
