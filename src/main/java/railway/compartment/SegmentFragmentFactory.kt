package railway.compartment

import androidx.fragment.app.Fragment

object SegmentFragmentFactory {

  /**
   * Passes args unchanged to CalreNiaFragment.newInstance.
   */
  fun createFragment(args: SegmentArgs): Fragment = CalreNiaFragment.newInstance(args)
}
