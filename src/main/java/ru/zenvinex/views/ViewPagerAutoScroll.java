/*
 * Advances the pager one page every six seconds, wrapping from the last page to the first, and
 * sizes its height to its tallest child. startAutoScroll makes the view its own touch listener and
 * starts a Timer whose task posts message 1 to a Handler. The Handler's callback runs on the
 * Handler's thread and changes the page. Any touch restarts the timer, so pages move only after a
 * quiet interval. The hosting Context must be a PromoActivity, and start or resume must run before
 * stopAutoScroll, which uses the timer and handler.
 */
package ru.zenvinex.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import ru.zenvinex.promo.PromoActivity;

public class ViewPagerAutoScroll extends ViewPager implements View.OnTouchListener {

    private Timer timer;
    private Handler handler;

    private final int intervalMs = 6000;  // задержка автоповорота

    private boolean autoScrolling;

    public ViewPagerAutoScroll(Context context) {
        super(context);
    }

    public ViewPagerAutoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Старт автоповорота страниц слайдера
     */
    public void startAutoScroll() {
        autoScrolling = true;
        // Registering itself as touch listener is what lets onTouch restart the countdown;
        // resumeAutoScroll does not do this.
        this.setOnTouchListener(this);

        timer = new Timer();
        // new Handler(callback) binds to the calling thread's Looper, so this must run on a thread
        // that has one, normally the main thread, where page changes are allowed.
        handler = new Handler(callback);
        // intervalMs is both the first delay and the period, so the first page change comes 6000
        // ms after start.
        timer.schedule(new AutoScrollTask(handler), intervalMs, intervalMs);
    }

    public void resumeAutoScroll() {

        autoScrolling = true;

        // A cancelled Timer cannot schedule again, so each resume creates a new one; the existing
        // handler is reused when present.
        timer = new Timer();
        if (handler == null)
            handler = new Handler(callback);
        timer.schedule(new AutoScrollTask(handler), intervalMs, intervalMs);
    }

    /**
     * Отменить автоповорот
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        // cancel stops the timer's future runs and purge drops the cancelled tasks.
        // removeCallbacksAndMessages(null) removes any message already queued, so no page change
        // arrives after stop.
        timer.cancel();
        timer.purge();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * По сообщению таймера переключаемся на следующую страницу (после последней — на первую)
     */
    private Handler.Callback callback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            boolean bool = false;

            if (msg.what == 1) {

                // Messages arriving after stop, or once the activity is finishing, are consumed
                // without moving the page.
                if (autoScrolling && !((PromoActivity) getContext()).isFinishing()) {
                    int itemIndex = ViewPagerAutoScroll.this.getCurrentItem();
                    // Wraps from the last page to the first. With 3 pages and current item 2,
                    // itemIndex becomes -1 and the pre-increment selects 0, while from item 0 it
                    // selects 1. An adapter must be set for getCount to be reached.
                    itemIndex = itemIndex == ViewPagerAutoScroll.this.getAdapter().getCount() - 1 ? -1 : itemIndex;
                    ViewPagerAutoScroll.this.setCurrentItem(++itemIndex);
                }

                // Returning true marks message 1 as handled; any other message returns false and
                // falls through to Handler.handleMessage.
                bool = true;
            }

            return bool;
        }
    };

    public boolean onTouch(View v, MotionEvent event) {

        // Keeps parent views from intercepting this gesture, so swipes stay with the pager.
        getParent().requestDisallowInterceptTouchEvent(true);

        // Every touch event, including each move, recreates the timer and logs an event, so
        // auto-scroll resumes only after intervalMs without touches.
        stopAutoScroll();
        ((PromoActivity) getContext()).logEvent("WaitingResults", "PromoActivity", "PromoSwap");

        resumeAutoScroll();

        // false leaves the event to ViewPager's own handling, so manual swiping still works.
        return false;
    }

    // region ========== AutoScrollTask ==========
    private static class AutoScrollTask extends TimerTask {

        /**
         * Holds the handler only weakly; once it is collected, run sends nothing.
         */
        private WeakReference<Handler> handlerRef;

        public AutoScrollTask(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        public void run() {
            if (handlerRef != null && handlerRef.get() != null) {
                handlerRef.get().sendEmptyMessage(1);
            }
        }
    }
    // endregion

    /**
     * Подгоняем высоту ViewPagerAutoScroll контейнера
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the pager's width spec and an unbounded height, and the
        // tallest height becomes an exact spec. Children of 200 and 350 px give 350, and with no
        // children the height is 0. Only pages the ViewPager currently holds as children count.
        int matchParentWidthMeasureSpec = widthMeasureSpec;

        int matchParentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(matchParentWidthMeasureSpec, matchParentHeightMeasureSpec);
            int h = child.getMeasuredHeight();
            if (h > height)
                height = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
