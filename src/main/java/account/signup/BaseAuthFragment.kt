/*
 * Serves as the base for auth screens: it gives subclasses the parent's dagger component and
 * drives the action bar logo. On view creation it finds the action bar and resets the logo when
 * insets are disabled. On each resume it registers a keyboard listener that collapses the logo
 * while the keyboard is visible, expands it otherwise, and passes the visibility to every callback
 * added through addVisibilityCallback.
 */
package account.signup

import android.os.Bundle
import android.view.View
import app.navigation.AuthIds
import app.ui2.BaseFragment
import app.feature.di3.TravelFeatureApi
import app.ext2.setKeyboardListener
import ru.zenvinex.auth.view.AuthActionBar
import ru.zenvinex.core.main.utils.cast

abstract class BaseAuthFragment(layoutResId: Int = 0) : BaseFragment(layoutResId) {

    private val visibilityCallbacks = ArrayList<(Boolean) -> Unit>()
    private var logo: AuthActionBar? = null

    /**
     * Each read goes through the parent fragment, so it works only while this fragment is attached
     * under an AuthFragment.
     */
    protected val authComponent: TravelFeatureApi
        get() = requireParentFragment().cast<AuthFragment>().daggerComponent

    fun addVisibilityCallback(callback: (Boolean) -> Unit) {
        with(visibilityCallbacks) {
            add(callback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logo = view.findViewById(AuthIds.authActionBar)
        if (!isInsetsEnabled()) {
            logo?.resetLogo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, so the listener refers to the current view and logo.
        view?.setKeyboardListener { isVisible, _ ->
            if (isVisible) {
                logo?.collapseLogo()
            } else {
                logo?.expandLogo()
            }
            visibilityCallbacks.forEach {
                it.invoke(isVisible)
            }
        }
    }
}
