/*
 * Supplies two pager pages: position 0 is ActualOrdersFragment, any other ArchivedOrdersFragment.
 */
package app.orders.all

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ArchivedOrdersPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            ActualOrdersFragment()
        } else {
            ArchivedOrdersFragment()
        }
    }

    /**
     * Fixed count, so only positions 0 and 1 are requested.
     */
    override fun getItemCount(): Int = 2
}
