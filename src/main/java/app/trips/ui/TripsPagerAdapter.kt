/*
 * Feeds a ViewPager with TripFilterFragment pages that setTripCount rebuilds, and page titles read
 * once from two string resources at construction. Until setTripCount runs, items is empty and
 * getCount is zero.
 */
package app.trips.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources5.Strings
import search.filters.TripFilterFragment

// Behavior 1: only the current fragment is resumed
class TripsPagerAdapter(fragmentManager: FragmentManager, context: Context) :
    FragmentStatePagerAdapter(fragmentManager, 1) {
    private val titles: Array<String>
    private var items = emptyList<TripFilterFragment>()
    private var tripCount = 0

    init {
        titles = arrayOf(
            context.getString(Strings.first_trip_title),
            context.getString(Strings.second_trip_title)
        )
    }

    override fun getItem(position: Int): TripFilterFragment {
        return items[position]
    }

    override fun getPageTitle(position: Int): String {
        // Positions without a title fall back to the number itself, so position 2 gives "2" and -1
        // gives "-1".
        return if (position < 0 || position > titles.size - 1) position.toString() else titles[position]
    }

    fun setTripCount(tripCount: Int) {
        // A negative count throws IllegalArgumentException before any state changes.
        require(tripCount >= 0) { "Cannot set trip filters for trip count $tripCount" }

        this.tripCount = tripCount

        // Each fragment is created with its own index, starting at 0.
        items = (0..tripCount).map {
            TripFilterFragment.create(it)
        }

        // Makes the pager query getCount and getItem again, so the rebuilt list is shown.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return tripCount
    }

    companion object
}
