/* Stand-in for trinea's AutoScrollViewPager (not served here), under the names the app calls. */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, once startAutoScroll() starts it, moves to the next page every interval; with
 * cycle on it goes from the last page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    /**
     * cycle starts false here, but trinea's AutoScrollViewPager defaults it to true, so without
     * setCycle(true) scrolling stops at the last page.
     */
    private boolean cycle;
    private final Runnable scroll = this::scrollOnce;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts scrolling. */
    public void startAutoScroll() {
        removeCallbacks(scroll);
        postDelayed(scroll, interval);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    private void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!cycle) {
                return;
            }
            next = 0;
        }
        setCurrentItem(next);
        postDelayed(scroll, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
