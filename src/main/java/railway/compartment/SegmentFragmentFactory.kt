package railway.compartment

import androidx.fragment.app.Fragment

object SegmentFragmentFactory {

  /**
   * Passes args unchanged to CalreNiaFragment.create.
   */
  fun createFragment(args: SegmentArgs): Fragment = CalreNiaFragment.create(args)
}
