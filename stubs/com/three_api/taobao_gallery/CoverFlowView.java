// Replacement for the bundled cover-flow view (com.three_api.taobao_gallery, not served by any registry): own code
// written from the app's callers. Draws the adapter's bitmaps as a row of covers with the top one in front and
// its neighbours smaller beside it; a swipe brings the next or previous cover to the top, a tap on the top cover
// reports it, and every new top cover is reported to the listener.
package com.three_api.taobao_gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CoverFlowView extends View {

    public interface CoverFlowListener {
        void imageOnTop(CoverFlowView coverFlowView, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView coverFlowView, int position);

        void invalidationCompleted();
    }

    /** 两侧各画几张 */
    private static final int SIDE_COUNT = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final int mTouchSlop;
    private CoverFlowAdapter mAdapter;
    private CoverFlowListener mListener;
    private int mTop;
    private float mDownX;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(CoverFlowAdapter adapter) {
        mAdapter = adapter;
        mTop = 0;
        invalidate();
        reportTop();
    }

    public void setCoverFlowListener(CoverFlowListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** 第 offset 张（0 为顶部）的位置：越往两侧越小、越靠后 */
    private RectF coverRect(int position, int offset) {
        Bitmap bitmap = mAdapter.getImage(position);
        float h = (getHeight() - getPaddingTop() - getPaddingBottom()) * (float) Math.pow(0.8, Math.abs(offset));
        float w = bitmap == null || bitmap.getHeight() == 0 ? h : h * bitmap.getWidth() / bitmap.getHeight();
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (2f * SIDE_COUNT + 2);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + offset * step;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private void reportTop() {
        if (mListener == null || count() == 0) return;
        RectF r = coverRect(mTop, 0);
        mListener.imageOnTop(this, mTop, r.left, r.top, r.right, r.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0) return;
        // 先画远处的，再画近处的，顶部一张最后画
        for (int d = SIDE_COUNT; d >= 0; d--) {
            for (int offset : d == 0 ? new int[]{0} : new int[]{-d, d}) {
                int position = mTop + offset;
                if (position < 0 || position >= n) continue;
                Bitmap bitmap = mAdapter.getImage(position);
                if (bitmap == null) continue;
                mPaint.setAlpha(255 - 60 * d);
                canvas.drawBitmap(bitmap, null, coverRect(position, offset), mPaint);
            }
        }
        if (mListener != null) {
            mListener.invalidationCompleted();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                int n = count();
                if (n == 0) return true;
                if (Math.abs(dx) > mTouchSlop) {
                    int top = Math.max(0, Math.min(n - 1, mTop + (dx < 0 ? 1 : -1)));
                    if (top != mTop) {
                        mTop = top;
                        invalidate();
                        reportTop();
                    }
                } else if (coverRect(mTop, 0).contains(event.getX(), event.getY()) && mListener != null) {
                    mListener.topImageClicked(this, mTop);
                }
                return true;
        }
        return true;
    }
}
