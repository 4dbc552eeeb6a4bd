package activitybinding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Ends what a bind started. */
fun interface Registration {
    fun unregister()
}

/**
 * Calls back whenever a screen of the activity becomes visible or goes away, so views that depend
 * on the screen shown (the bottom bar) can follow. The flag tells whether the change is animated;
 * fragment changes report false.
 */
object ActivityBinder {
    fun bind(activity: FragmentActivity, onChange: (animated: Boolean) -> Unit): Registration {
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            // A screen is visible once its view is on the window; a first screen resumes before the window is shown.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f.view?.post { onChange(false) } == null) onChange(false)
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = onChange(false)
        }
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
        return Registration { fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks) }
    }
}
