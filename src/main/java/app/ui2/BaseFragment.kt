/*
 * A base class for full-screen fragments with the same resource forwarding, lifecycle logging,
 * screen-view reporting and toolbar setup as the bottom-sheet base. It also works with a host
 * activity that implements Navigable. captureHostBackState stores the host's isReady() in a flag,
 * and handleBack then calls reset() when the flag is set or release() when it is not. The flag
 * must be captured first, or release() is always chosen. When the options hide the bottom bar,
 * view creation also calls release(). LiveData helpers bind observers to the view lifecycle.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.analytics8.MessageLogger
import app.analytics8.PaymentEventSink
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForProvider
import app.ext2.bindVisibility
import app.ext2.hideKeyboard
import app.ext2.observeNonNull
import app.ext2.observeWrapped
import app.navigation3.ScreenEvents
import app.ui.helpers.Navigable
import com.google.android.material.appbar.MaterialToolbar
import ui.dimen.Dimen

open class BaseFragment @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = 0,
) : Fragment(layoutResId), ResourceHelper, ScreenEvents {

    /**
     * False until captureHostBackState runs; after that it keeps the captured value until it is
     * captured again.
     */
    private var hostHandlesBack: Boolean = false

    /**
     * The context is given as a lambda because requireContext() would throw during construction,
     * before the fragment is attached.
     */
    private val delegate: ResourceHelper = ResourceHelper.createResourceHelperForProvider { requireContext() }

    /**
     * Prefix for lifecycle log messages, e.g. "HomeFragment.start"; may be overridden.
     */
    open val screenName: String get() = javaClass.simpleName

    /**
     * When true, which is the default, onCreate hides the keyboard.
     */
    open fun isInsetsEnabled(): Boolean {
        return true
    }

    private val options: FragmentOptions = FragmentOptions(isBottombarVisible = true)

    /**
     * onViewCreated reads this, so an override that returns isBottombarVisible = false makes each
     * view creation call requestHostBack().
     */
    open fun getOptions(): FragmentOptions {
        return options
    }

    /**
     * The ResourceHelper members below forward to the delegate and need an attached context.
     */
    override fun getColorStateList(@ColorRes resId: Int, theme: Resources.Theme?): ColorStateList? {
        return delegate.getColorStateList(resId, theme)
    }

    @ColorInt
    override fun getColor(@ColorRes resId: Int, theme: Resources.Theme?): Int {
        return delegate.getColor(resId, theme)
    }

    override fun convert(dimen: Dimen): Int = delegate.convert(dimen)

    override fun convertPx(px: Float): Int = delegate.convertPx(px)

    override fun convertDp(dp: Float): Int = delegate.convertDp(dp)

    @SuppressLint("Recycle")
    override fun getDrawable(drawableRes: Int, theme: Resources.Theme?): Drawable? {
        return delegate.getDrawable(drawableRes, theme)
    }

    //// BACK BUTTON

    protected fun handleBack() {
        // Decides on the flag captured earlier, not on the host's current state: a host that was
        // ready at capture time still gets reset() even if it is no longer ready.
        if (hostHandlesBack) {
            openHostNavigation()
        } else {
            requestHostBack()
        }
    }

    protected fun captureHostBackState() {
        hostHandlesBack = isHostBackEnabled()
    }

    /**
     * This and openHostNavigation do nothing when there is no activity or it is not Navigable.
     */
    protected fun requestHostBack() {
        (activity as? Navigable)?.release()
    }

    protected fun openHostNavigation() {
        (activity as? Navigable)?.reset()
    }

    protected open fun navigateBack() {
        // Calls the activity's onBackPressed directly; skipped when detached.
        activity?.onBackPressed()
    }

    protected fun runWithActivity(block: (activity: Activity) -> Unit) {
        // The block runs only while an activity is attached; otherwise it is skipped without
        // notice.
        activity?.let(block)
    }

    protected fun isHostBackEnabled() : Boolean {
        // Returns false when there is no Navigable host, so a flag captured then leads handleBack
        // to requestHostBack().
        return (activity as? Navigable)?.isReady() ?: false
    }

    /**
     * Hook called at the start of onCreate, before the superclass onCreate.
     */
    protected open fun onPreCreate() {

    }

    /**
     * Runs only when savedInstanceState is null, not on recreation from saved state.
     */
    protected open fun onFirstCreate() {

    }

    //// LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        logLifecycleEvent("create")

        setHasOptionsMenu(true)

        // Runs before the saved-state check, so the keyboard is also hidden when the fragment is
        // recreated.
        if (isInsetsEnabled()) {
            hideKeyboard(activity)
        }

        if (savedInstanceState == null) {
            onFirstCreate()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        logLifecycleEvent("activity_created")
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        logLifecycleEvent("start")
        super.onStart()
    }

    override fun onResume() {
        logScreenView()
        logLifecycleEvent("resume")
        super.onResume()
    }

    override fun onStop() {
        logLifecycleEvent("stop")
        super.onStop()
    }

    override fun onPause() {
        logLifecycleEvent("pause")
        super.onPause()
    }

    override fun onDestroy() {
        logLifecycleEvent("destroy")
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logLifecycleEvent("attach")
    }

    override fun onDetach() {
        super.onDetach()
        logLifecycleEvent("detach")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLifecycleEvent("view_created")
        // onViewCreated runs again when a fragment's view is rebuilt, e.g. on return from the back
        // stack, so the host is asked again each time.
        if (!getOptions().isBottombarVisible) {
            requestHostBack()
        }
    }

    override fun onDestroyView() {
        logLifecycleEvent("destroy_view")
        // Removes this view's toolbar from the activity; setupToolbar installs it again.
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    /**
     * Dropped when the host is not a MessageLogger or there is no activity.
     */
    private fun logLifecycleEvent(event: String) {
        (activity as? MessageLogger)?.logMessage("$screenName.$event")
    }

    /**
     * Anonymous or local classes have no canonical name and are reported with an empty string.
     */
    private fun logScreenView() {
        (activity as? PaymentEventSink)?.sendStatusEvent("FragmentScreenView", javaClass.canonicalName.orEmpty())
    }

    //// TOOLBAR

    protected fun setupToolbar(
        toolbar: MaterialToolbar,
        title: String? = null,
        @StringRes titleRes: Int? = null,
        @DrawableRes iconRes: Int? = null,
        @ColorRes iconTintColorRes: Int? = null,
        enableArrowUp: Boolean = false
    ) {
        // With no AppCompatActivity host, the toolbar is left entirely unchanged.
        val activity = activity as? AppCompatActivity ?: return

        if (iconRes != null) {
            toolbar.setNavigationIcon(iconRes)
        }

        if (iconTintColorRes != null) {
            toolbar.setNavigationIconTint(
                ContextCompat.getColor(requireContext(), iconTintColorRes)
            )
        }

        if (titleRes != null) {
            toolbar.title = getString(titleRes)
        }

        // Applied after titleRes, so title takes precedence when both are passed.
        if (title != null) {
            toolbar.title = title
        }

        // The calls below are skipped if supportActionBar comes back null.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(enableArrowUp)
        activity.supportActionBar?.elevation = 0F

        // Must follow setSupportActionBar, which installs its own navigation click handling; this
        // listener replaces it.
        toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * Needs a live view, since viewLifecycleOwner throws outside the window from onCreateView to
     * onDestroyView.
     */
    fun <T> LiveData<T?>.observeInView(observer: (value: T) -> Unit) =
        observeNonNull(viewLifecycleOwner) { observer(it!!) }

    /**
     * The JvmName keeps this wrapper from clashing with the extension of the same name, which
     * compiles to the same JVM signature of (LiveData, Function1).
     */
    @JvmName("observeInViewOf")
    fun <T> observeInView(data: LiveData<T?>, observer: (value: T) -> Unit) = data.observeInView(observer)

    /**
     * Renamed for the same signature clash with the observeInViewChanges extension.
     */
    @JvmName("observeInViewChangesOf")
    fun <T> observeInViewChanges(data: LiveData<T>, observer: (value: T) -> Unit) = data.observeInViewChanges(observer)

    fun <T> LiveData<T>.observeInViewChanges(observer: (value: T) -> Unit) =
        observeWrapped(viewLifecycleOwner, observer)

    /**
     * The unchecked cast only changes the static type; generics are erased, so null values in the
     * data reach bindVisibility unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun LiveData<Boolean?>.observeVisibility(view: View) =
        (this as LiveData<Boolean>).bindVisibility(viewLifecycleOwner, view)
}
