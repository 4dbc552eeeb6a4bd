/*
 * A base class for bottom-sheet dialog fragments. It forwards ResourceHelper lookups to a
 * context-backed delegate. Each lifecycle step is logged through the host activity when that
 * activity is a MessageLogger, and a screen view is reported on resume when the host is a
 * PaymentEventSink. When the dialog is shown, its sheet opens expanded. setupToolbar installs a
 * toolbar as the activity's support action bar, and onDestroyView removes it again.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.analytics8.MessageLogger
import app.analytics8.PaymentEventSink
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForProvider
import app.ext2.observeNonNull
import app.ext2.observeWrapped
import app.navigation3.ScreenEvents
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import text.ViewIds
import ui.dimen.Dimen

open class BaseBottomSheetFragment @JvmOverloads constructor(
    @LayoutRes layoutId: Int = 0
) : BottomSheetDialogFragment(layoutId), ResourceHelper, ScreenEvents {

    /**
     * The context is passed as a lambda rather than read here, because requireContext() throws
     * while the fragment is being constructed and not yet attached.
     */
    private val delegate: ResourceHelper = ResourceHelper.createResourceHelperForProvider { requireContext() }

    /** Closes the sheet (ScreenEvents' own dismiss does nothing). */
    override fun dismiss() = super<BottomSheetDialogFragment>.dismiss()

    /**
     * Prefix for every lifecycle log message, such as "MySheet.resume" for a class named MySheet;
     * subclasses may override it.
     */
    open val screenName: String get() = javaClass.simpleName

    private val options: FragmentOptions = FragmentOptions(isBottombarVisible = true)

    /**
     * Every ResourceHelper member below only forwards to the delegate, so results come from this
     * fragment's context and need the fragment to be attached.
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

    protected open fun navigateBack() {
        // Goes through the back dispatcher, so any enabled OnBackPressedCallback runs before the
        // default back handling; does nothing when there is no activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Hook called first in onCreate, before the superclass onCreate runs.
     */
    protected open fun onPreCreate() {

    }

    /**
     * Called only when savedInstanceState is null, so it runs on a fresh creation but not when the
     * fragment is recreated from saved state.
     */
    protected open fun onFirstCreate() {

    }

    //// LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        logLifecycleEvent("create")

        setHasOptionsMenu(true)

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
        // Runs on every resume, so coming back to the sheet from another screen reports the view
        // again.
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
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is configured in the show listener because at this point the dialog has just
        // been built and the fragment's content is not in it yet.
        dialog.setOnShowListener { di -> configureSheet(di) }
        return dialog
    }

    // Opens the sheet fully expanded, with a peek height of the whole screen.
    private fun configureSheet(di: DialogInterface) {
        // Both casts use as?, so if the dialog is not a BottomSheetDialog, or the view is missing
        // or not a FrameLayout, the sheet keeps its default behaviour.
        val bottomSheet = (di as? BottomSheetDialog)?.findViewById<View>(ViewIds.bottomSheet) as? FrameLayout
        bottomSheet?.let {
            // Uses the system display metrics, so the value is the full device display height in
            // pixels, e.g. 2400 on a 2400-pixel-tall display, not this window's height.
            BottomSheetBehavior.from(it).peekHeight = Resources.getSystem().displayMetrics.heightPixels
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        logLifecycleEvent("destroy_view")
        // Clearing the support action bar keeps the activity from holding the toolbar of this
        // fragment's destroyed view; setupToolbar sets it again.
        super.onDestroyView()
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    /**
     * Dropped without notice when the host is not a MessageLogger or the fragment is detached.
     */
    private fun logLifecycleEvent(event: String) {
        (activity as? MessageLogger)?.logMessage("$screenName.$event")
    }

    /**
     * canonicalName is null for anonymous and local classes, which are then reported with an empty
     * string.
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
        // Without an AppCompatActivity host, nothing is applied, not even the icon or title on the
        // toolbar itself.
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

        // Set after titleRes, so when both are given the plain title wins.
        if (title != null) {
            toolbar.title = title
        }

        // The two calls that follow act on supportActionBar and are skipped if it is null.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(enableArrowUp)
        activity.supportActionBar?.elevation = 0F

        // Set after setSupportActionBar because the action bar installs its own navigation click
        // handling; this replaces it so the icon calls navigateBack.
        toolbar.setNavigationOnClickListener { navigateBack() }
    }

    /**
     * viewLifecycleOwner throws when there is no view, so call this between onCreateView and
     * onDestroyView.
     */
    protected fun <T> LiveData<T?>.observeInView(observer: (value: T) -> kotlin.Unit) =
        observeNonNull(viewLifecycleOwner) { observer(it!!) }

    /**
     * Same lifecycle rule, but the value type is not forced to be nullable, and the observer is
     * passed to observeWrapped as it is.
     */
    protected fun <T> LiveData<T>.observeInViewChanges(observer: (value: T) -> kotlin.Unit) =
        observeWrapped(viewLifecycleOwner, observer)
}
