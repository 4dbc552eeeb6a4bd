/*
 * Shows a price calendar screen as Compose content inside a fragment. Before the view model is
 * first used, the fragment builds a CalendarComponent from the nearest provider of calendar
 * dependencies and injects the view model factory. The view model is created lazily from a request
 * id and a CalendarItem2 that create() packs into the arguments from an ActionRequest. Once the
 * view exists, the binding root renders FennoRexContent from the view model's uiState and sends UI
 * events back to onTriggerEvent.
 */
package app.calendar.event

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import app.search.calendar.CalendarItem2
import app.fennorex.FennoRexContent
import app.calendar.CalendarComponentHolder as CalendarComponent
import app.calendar.CalendarDependencies
import app.ext2.AndroidVersions
import app.ext2.bundleOf
import app.ext2.withArgumentsInit
import javax.inject.Inject
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import app.navigation3.AppRouter.ActionRequest
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.fennorex.ui.databinding.FragmentFennoRexBinding
import app.designsystem.AppTheme

class FennoRexFragment : BaseFragment(R.layout.fragment_price_calendar) {

    /**
     * Set by component.inject in onPreCreate; as a lateinit property it throws if read before
     * that.
     */
    @Inject
    lateinit var fennoRexViewModelFactory: FennoRexViewModel.Factory

    override val screenName: String = "price_calendar"

    /**
     * Created on first access through a factory that calls provideViewModel, which reads the
     * injected factory, so this must not be read before onPreCreate has run.
     */
    private val viewModel: FennoRexViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(FennoRexViewModel::class.java, ::provideViewModel),
            FennoRexViewModel::class.java
        )
    }

    /**
     * Looks for dependencies in the nearest ancestor fragment that implements
     * HasArrivalInfoHolder, then the activity, then the application; searchLog only feeds the
     * exception message.
     */
    private val component: CalendarComponent by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var holder: Any? = parentFragment
        val searchLog = StringBuffer()
        if (holder != null) {
            searchLog.append("Searching suitable parent fragment from " + holder::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Walk up the parent fragments until one of them provides the dependencies
        while (holder != null && holder !is CalendarDependencies.HasArrivalInfoHolder) {
            parentFragment = parentFragment?.parentFragment
            holder = parentFragment
            if (holder != null) {
                searchLog.append(" " + holder::class.simpleName + " ")
            }
        }
        // True only when a parent existed and the loop appended no class name, including when the
        // direct parent is itself the holder.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + CalendarDependencies.HasArrivalInfoHolder::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Fall back to the activity, then to the application
        if (holder == null) {
            // Reached only when no ancestor fragment qualified; the activity wins over the
            // application.
            holder = if (activity is CalendarDependencies.HasArrivalInfoHolder) {
                activity.cast()
            } else {
                if (application !is CalendarDependencies.HasArrivalInfoHolder) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider " +
                            CalendarDependencies.HasArrivalInfoHolder::class.simpleName +
                            " for " + fragment + ", search log: \n " + searchLog.toString()
                    )
                }
                application.cast()
            }
        }
        // The cast holds here because a non-null holder either passed the loop check or was one of
        // the checked activity or application.
        CalendarComponent.create((holder as CalendarDependencies.HasArrivalInfoHolder).calendarDependencies())
    }

    /**
     * Binds lazily to requireView, so it is usable only while the fragment's view exists.
     */
    private val binding by viewBinding(
        { fragment: Fragment -> FragmentFennoRexBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Must run before anything reads viewModel, since provideViewModel depends on the injected
     * factory.
     */
    override fun onPreCreate() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so a
            // recreated view starts a fresh composition.
            root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            root.setContent {
                val state by viewModel.uiState
                AppTheme {
                    // Nothing is drawn while uiState is null; a non-null state splits into the
                    // calendar state and its data.
                    state?.let { (calendarState, calendarData) ->
                        val insets = getNavigationBarsInsets()
                        FennoRexContent(
                            calendarState,
                            calendarData,
                            viewModel::onTriggerEvent,
                            bottomSheetWindowInsets = insets
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun getNavigationBarsInsets(): WindowInsets {
        // On Android R and later, insets come from the current window metrics as pixel values and
        // are copied into a Compose WindowInsets; older versions use the Compose navigation bar
        // insets.
        return if (AndroidVersions.isROrLater()) {
            val insets = ContextCompat.getSystemService(requireContext(), WindowManager::class.java)!!
                .currentWindowMetrics
                .windowInsets
                .getInsets(android.view.WindowInsets.Type.navigationBars())
            with(insets) { WindowInsets(left, top, right, bottom) }
        } else {
            WindowInsets.navigationBars
        }
    }

    @Suppress("DEPRECATION")
    private fun getParams(): CalendarItem2? {
        return if (AndroidVersions.isTiramisuOrLater()) {
            // The `!!` throws if the arguments are missing or hold no ARG_PARAMS value, so a
            // screen created without a CalendarItem2 payload fails here.
            arguments?.getParcelable(ARG_PARAMS, CalendarItem2::class.java)!!
        } else {
            arguments?.getParcelable<CalendarItem2>(ARG_PARAMS)!!
        }
    }

    private fun provideViewModel(): FennoRexViewModel {
        // getInt gives 0 when the key is absent and null only when there are no arguments.
        return fennoRexViewModelFactory.create(
            arguments?.getInt(ARG_REQUEST_ID),
            requireNotNull(getParams())
        )
    }

    companion object {

        fun create(data: Any?): FennoRexFragment {
            // If data is not an ActionRequest the lambda yields null; a payload that is not a
            // CalendarItem2 stores null params, which getParams later rejects.
            return FennoRexFragment().withArgumentsInit {
                val request = data as? ActionRequest
                request?.let {
                    val params = it.payload as? CalendarItem2
                    bundleOf(
                        ARG_REQUEST_ID to it.requestId,
                        ARG_PARAMS to params
                    )
                }
            }
        }

        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        private const val ARG_PARAMS = "ARG_PARAMS"
    }
}
