package fragments

import androidx.fragment.app.Fragment

/**
 * Provides a fragment for the given index; returns null by default.
 */
interface FragmentProvider {
    /**
     * Implementers override this only when they supply fragments; otherwise every index yields
     * null.
     */
    fun getFragment(index: Int): Fragment? = null
}
