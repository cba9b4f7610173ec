/*
 * Builds a horizontally scrolling row of text tabs, one per page of a bound ViewPager, and keeps
 * the row in step with that pager. setViewPager attaches the internal PageListener, rebuilds the
 * tabs from the adapter and records the current page. The page callbacks then update
 * currentPosition and currentPositionOffset, scroll the strip, recolour the tabs on selection and
 * pass each event on to the optional delegate. onDraw reads the same two fields to place the
 * indicator bar. setViewPager must run before any tab click or page callback, because both use the
 * pager field.
 */
package com.mivatro.wordshow_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签，标题取自适配器的getPageTitle；点标签切换到该页，
 * 当前页的标签变红并在下面画指示条，标签栏跟着页面的滑动横向滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFE5383D;
    private static final int TEXT_COLOR = 0xFF333333;

    /**
     * Sole child of the scroll view. Its children are the tab TextViews in page order, so a
     * child's index equals its page position.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Optional listener that gets every page callback after the strip has handled it. When it is
     * null, nothing is forwarded.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * One instance lives as long as the strip, so setViewPager can remove it by identity before
     * adding it again.
     */
    private final PageListener pageListener = new PageListener();
    private final Paint indicatorPaint = new Paint();
    /**
     * Indicator height and tab padding are held in pixels, converted from dp in the constructor.
     */
    private int indicatorHeight;
    private int tabPadding;
    /**
     * Zero until setScrollOffset is called, which means the current tab is scrolled right to the
     * left edge.
     */
    private int scrollOffset;
    /**
     * Page at the left of the current scroll. The next field holds the fraction toward the
     * following page. Both are written by onPageScrolled and setViewPager and read by onDraw.
     */
    private int currentPosition;
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the tab row to the strip's width when the tabs are narrower.
        // Will-not-draw is cleared because a ViewGroup skips onDraw by default, and the indicator
        // is drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Example: at density 2.0 the indicator is 6 px high and each tab gets 24 px of side
        // padding. The int cast drops any fraction.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * 绑定ViewPager并按它当前的适配器重建标签；适配器换了以后再调一次即可。
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing the listener first keeps it registered only once when setViewPager is called
        // again after the adapter changes.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Old tabs are dropped so the row always matches the adapter's current count. A null
        // adapter leaves the row empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // The offset is reset to 0 so the indicator sits exactly under the current tab until the
        // next scroll callback.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    /**
     * 页面变化的监听交给标签栏，由标签栏转给它（ViewPager的监听已被标签栏占用）。
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * 滚动时当前标签离左边的距离（像素）。
     */
    public void setScrollOffset(int scrollOffset) {
        // The new value is used at the next scrollToChild call. invalidate only redraws; it does
        // not scroll.
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    /**
     * Each tab captures its own position, so a click moves the pager to that page. The page
     * callbacks that follow restyle the tabs and scroll the strip.
     */
    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // WRAP_CONTENT width makes a tab with a longer title wider.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only the tab whose index equals the pager's current item gets SELECTED_COLOR; every other
     * tab gets TEXT_COLOR.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == pager.getCurrentItem() ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    /**
     * Scrolls so the tab at position, moved right by offset pixels, lands scrollOffset pixels from
     * the left edge. Example: tab left 300, offset 40 and scrollOffset 100 give scrollX 240. A
     * position past the last tab does nothing.
     */
    private void scrollToChild(int position, int offset) {
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // For the first tab with no offset the subtraction is skipped, so the strip rests at
        // scroll 0 instead of a negative value.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or a stale position, nothing is drawn.
        if (currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        // 指示条在当前标签和下一个标签之间按滑动的比例移动
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Example: the current tab spans 0 to 100, the next spans 100 to 180, and the offset is
        // 0.5. Left becomes 50 and right becomes 140. On the last tab, or at offset 0, the bar
        // covers only the current tab.
        if (currentPositionOffset > 0f && currentPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // The bar fills the bottom indicatorHeight pixels of the strip's full height.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The scroll offset is the same fraction of the current tab's width. Example: an
                // offset of 0.25 on a 120 px tab adds 30 px, so the strip follows the swipe
                // smoothly.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Colours change only on selection, not on every scroll frame.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the strip snaps to the current tab with no fractional
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
