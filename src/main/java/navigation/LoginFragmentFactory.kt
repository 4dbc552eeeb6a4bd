/*
 * Single-method factory, so loginFragmentCommand can take a lambda that builds the login fragment.
 */
package navigation

import androidx.fragment.app.Fragment

fun interface LoginFragmentFactory {
    fun create(): Fragment
}
