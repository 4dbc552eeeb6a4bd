/*
 * Reads a ViewPager2's page count, zero when no adapter is set, and forwards each selected page
 * position to a callback.
 */
package app.ext2

import androidx.viewpager2.widget.ViewPager2

val ViewPager2.pageCount get() = this.adapter?.itemCount ?: 0

fun ViewPager2.onPageSelected(callback: (Int) -> Unit) {
    this.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                callback(position)
            }
        }
    )
}
