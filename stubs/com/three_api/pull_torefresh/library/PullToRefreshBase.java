// Replacement for the bundled pull-to-refresh widget base (com.three_api.pull_torefresh.library, not served by any
// registry): own code written from the app's callers. A vertical LinearLayout holding the refreshable list or grid;
// a pull down at the top or up at the bottom (as the mode allows), or setRefreshing(), calls the listener, and
// onRefreshComplete() ends the refresh.
package com.three_api.pull_torefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    /** 可刷新的方向 */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** 任一方向的刷新都回调 onRefresh */
    public interface OnRefreshListener<V extends AbsListView> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 下拉与上拉分别回调 */
    public interface OnRefreshListener2<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final float mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private float mDownY;
    /** 0 未拉动，1 下拉，-1 上拉 */
    private int mPull;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        // 内部视图沿用布局属性（列数、分割线、内边距等），但 id 与显隐归外层
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(VISIBLE);
        setPadding(0, 0, 0, 0);
        mHeader = makeIndicator(context);
        mFooter = makeIndicator(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addIndicators(mRefreshableView, wrap(mHeader), wrap(mFooter));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 默认把提示放在列表上方和下方；ListView 把它们放进自己的头尾 */
    protected void addIndicators(T view, View header, View footer) {
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView makeIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    private static View wrap(TextView tv) {
        FrameLayout frame = new FrameLayout(tv.getContext());
        frame.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** 以代码开始刷新：模式允许下拉时按下拉，否则按上拉 */
    public void setRefreshing() {
        if (mMode.allowsStart()) {
            startRefresh(true);
        } else if (mMode.allowsEnd()) {
            startRefresh(false);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView indicator = fromStart ? mHeader : mFooter;
        indicator.setText(fromStart ? "正在刷新..." : "正在加载...");
        indicator.setVisibility(VISIBLE);
        (fromStart ? mFooter : mHeader).setVisibility(GONE);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        if (mListener2 != null) {
            if (fromStart) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isAtStart() {
        T v = mRefreshableView;
        return v.getChildCount() == 0
                || (v.getFirstVisiblePosition() == 0 && v.getChildAt(0).getTop() >= v.getListPaddingTop());
    }

    private boolean isAtEnd() {
        T v = mRefreshableView;
        int n = v.getChildCount();
        return n == 0 || (v.getLastVisiblePosition() >= v.getCount() - 1
                && v.getChildAt(n - 1).getBottom() <= v.getHeight() - v.getListPaddingBottom());
    }

    /** 按拉动距离判断方向：1 下拉，-1 上拉，0 不能拉 */
    private int pullDirection(float dy) {
        if (mRefreshing) return 0;
        if (dy > mTouchSlop && mMode.allowsStart() && isAtStart()) return 1;
        if (dy < -mTouchSlop && mMode.allowsEnd() && isAtEnd()) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) mPull = pullDirection(ev.getY() - mDownY);
                break;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) mPull = pullDirection(dy);
                if (mPull != 0) {
                    boolean enough = Math.abs(dy) >= mPullDistance;
                    TextView indicator = mPull > 0 ? mHeader : mFooter;
                    indicator.setText(enough ? "松开刷新" : (mPull > 0 ? "下拉刷新" : "上拉加载更多"));
                    indicator.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pull = mPull;
                mPull = 0;
                if (pull != 0 && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && dy * pull >= mPullDistance) {
                    startRefresh(pull > 0);
                } else if (!mRefreshing) {
                    onRefreshComplete();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
