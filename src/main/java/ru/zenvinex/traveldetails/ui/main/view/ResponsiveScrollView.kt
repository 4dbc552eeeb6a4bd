/*
 * A horizontal scroll view that detects when a burst of scroll changes settles and reports how
 * long it lasted. The first change of a burst records the start time and direction and schedules
 * scrollChecker, and each later change refreshes lastScrollTime. scrollChecker re-posts itself
 * until scrollDelay ms pass with no change, then calls the listener and resets both timestamps to
 * -1, which arms the next burst. Nothing is tracked while no listener is set.
 */
package ru.zenvinex.traveldetails.ui.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import booking.baggage.SegmentDetails

class ResponsiveScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {
    interface OnScrollListener {
        fun onScrollFinished(scrollTime: Long)
    }

    var mOnScrollListener: OnScrollListener? = null

    private lateinit var scrollChecker: Runnable

    /**
     * A value of -1 means no burst is in progress.
     */
    private var lastScrollTime: Long = -1
    private var scrollStartTime: Long = -1

    private var scrollDelay = 100
    var direction = SegmentDetails.Side.RIGHT

    init {
        initScrollChecker()
    }

    // Reports the end of a scroll once no scroll event has arrived for scrollDelay ms
    private fun initScrollChecker() {
        scrollChecker = object : Runnable {
            override fun run() {
                // For example, a burst starts at 1000 and its last change is at 1080. The check at
                // 1100 sees only 20 ms of quiet and re-posts. The check at 1200 sees 120 ms, so
                // the listener gets 200.
                if ((System.currentTimeMillis() - lastScrollTime) > scrollDelay) {
                    mOnScrollListener?.onScrollFinished(System.currentTimeMillis() - scrollStartTime)
                    lastScrollTime = -1
                    scrollStartTime = -1
                } else {
                    postDelayed(this, scrollDelay.toLong())
                }
            }
        }
    }


    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)

        mOnScrollListener?.let {
            if (lastScrollTime == -1L) {
                scrollStartTime = System.currentTimeMillis()
                // Equal x and oldx counts as LEFT.
                direction = if (x > oldx) SegmentDetails.Side.RIGHT else SegmentDetails.Side.LEFT
                postDelayed(scrollChecker, scrollDelay.toLong())
            }

            lastScrollTime = System.currentTimeMillis()
        }
    }

    fun setOnScrollChangedListener(listener: OnScrollListener?) {
        mOnScrollListener = listener
    }
}
