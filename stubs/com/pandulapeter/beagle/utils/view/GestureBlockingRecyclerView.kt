// Stands for Beagle's GestureBlockingRecyclerView (com.pandulapeter.beagle.utils.view, Beagle 2.9.0): a list
// that ignores touches while shouldBlockGestures says so.
package com.pandulapeter.beagle.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

open class GestureBlockingRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    var shouldBlockGestures: () -> Boolean = { false }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = !shouldBlockGestures() && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent?): Boolean = !shouldBlockGestures() && super.onTouchEvent(e)
}
