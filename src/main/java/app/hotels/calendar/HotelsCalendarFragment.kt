/*
 * Shows a hotel check-in and check-out calendar screen and wires it to HotelsCalendarViewModel.
 * Injection runs in onPreCreate through a component built from the nearest
 * CalendarDependencies.Provider, looked up among parent fragments, then the activity, then the
 * application. The injected factory then creates the view model from the request id and dates in
 * the arguments bundle, which newInstance fills from a router ActionRequest. Date taps go to the
 * view model. Its selected range and day count flow back to redraw the calendar and relabel the
 * apply button.
 */
package app.hotels.calendar

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ext2.setClickAction
import app.ext2.withArgumentsInit
import app.navigation3.AppRouter
import app.resources.LayoutIds
import app.resources.PluralResourceIds
import app.resources.StringResourceIds
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import components.ComponentHolder
import app.calendar.CalendarComponentHolder
import app.calendar.CalendarDependencies
import java.io.Serializable
import java.util.Date
import javax.inject.Inject
import ru.zenvinex.app.databinding.FragmentHotelsCalendarBinding
import ru.zenvinex.core.main.utils.cast
import by.kirich1409.viewbindingdelegate.viewBinding

class HotelsCalendarFragment : BaseFragment(
    LayoutIds.fragmentHotelsCalendar
) {

    override val screenName: String = SCREEN_NAME

    /**
     * Reading component here runs its lazy lookup; calendarViewModel must not be read before this,
     * because provideViewModel needs the lateinit factory it injects.
     */
    override fun onPreCreate() {
        component.inject(this)
    }

    @Inject
    lateinit var hotelsCalendarViewModelFactory: HotelsCalendarViewModel.ViewModelFactory

    /**
     * Built on first use in onViewCreated, with provideViewModel passed as the function that
     * creates the instance.
     */
    private val calendarViewModel: HotelsCalendarViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(HotelsCalendarViewModel::class.java, ::provideViewModel),
            HotelsCalendarViewModel::class.java
        )
    }

    private val ui: FragmentHotelsCalendarBinding by viewBinding(
        { fragment: Fragment ->
            FragmentHotelsCalendarBinding.bind(
                fragment.requireView()
            )
        },
        emptyVbCallback()
    )

    /**
     * Resolves the component lazily and records each parent fragment visited, so the exception
     * thrown when no provider exists says where it looked.
     */
    private val component: CalendarComponentHolder by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parentFragment != null) {
            searchLog.append("Searching suitable parent fragment from " + parentFragment::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Walk up the parent fragments until one provides the calendar dependencies
        while (parentFragment != null && parentFragment !is CalendarDependencies.Provider) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment != null) {
                searchLog.append(" " + parentFragment::class.simpleName + " ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + CalendarDependencies.Provider::class.simpleName + " not found")
        }
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append("\n").append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Fall back to the activity, then to the application
        val provider: Any = parentFragment ?: when {
            activity is CalendarDependencies.Provider -> activity.cast()
            application is CalendarDependencies.Provider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + CalendarDependencies.Provider::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        // The provider is cast to ComponentHolder first, so a provider that isn't one fails here
        // with a ClassCastException.
        val dependencies = (provider as ComponentHolder as CalendarDependencies.Provider).calendarDependencies()
        CalendarComponentHolder.create(dependencies)
    }

    /**
     * requestId is null only when there are no arguments, since Bundle.getInt gives 0 for a
     * missing key. A missing date, or one that isn't a Date, becomes null, and the view model
     * replaces it with today or the next day.
     */
    private fun provideViewModel(): HotelsCalendarViewModel {
        return hotelsCalendarViewModelFactory.create(
            requestId = arguments?.getInt(ARG_REQUEST_ID),
            dateCheckIn = arguments?.getSerializable(ARG_DATE_CHECK_IN) as? Date,
            dateCheckOut = arguments?.getSerializable(ARG_DATE_CHECK_OUT) as? Date
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.fennoRexView.selectionMode = 1
        // Each tapped date goes to the view model, which decides whether it starts a new range or
        // closes the open one.
        ui.fennoRexView.onDateSelectedListener = {
            calendarViewModel.onDateSelected(it)
        }
        ui.button.setClickAction(calendarViewModel::onApply)
        // Redraws the calendar from each CalendarLegacyState; the second date is null while only
        // one end has been picked.
        observeInView(calendarViewModel.selectedRange) {
            ui.fennoRexView.updateSelectedRange(it.selection.first, it.selection.second, it.fixedMode)
        }
        calendarViewModel.selectedDaysCount.observeInViewChanges(::setSelectedDaysCount)
    }

    /**
     * A null count means no usable range, so the button shows the unavailable text and is
     * disabled. Zero keeps the plain apply text but disables the button. A positive count appends
     * the plural days text, so 3 gives the apply text followed by the plural for 3, and enables
     * the button.
     */
    private fun setSelectedDaysCount(selectedDaysCount: Int?) {
        ui.button.run {
            selectedDaysCount?.let { daysCount ->
                var buttonText = this@HotelsCalendarFragment.context?.getString(StringResourceIds.applyDates)
                if (daysCount > 0) {
                    val daysSelectedText = this@HotelsCalendarFragment.context
                        ?.resources
                        ?.getQuantityString(PluralResourceIds.days, daysCount, daysCount)
                    buttonText = "$buttonText $daysSelectedText"
                    isEnabled = true
                } else {
                    isEnabled = false
                }
                setText(buttonText)
            } ?: run {
                setText(StringResourceIds.applyUnavailable)
                isEnabled = false
            }
        }
    }

    companion object {
        private const val SCREEN_NAME = "hotels_calendar"
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        const val ARG_DATE_CHECK_IN = "ARG_DATE_CHECK_IN"
        const val ARG_DATE_CHECK_OUT = "ARG_DATE_CHECK_OUT"
        /**
         * Arguments are filled only when data is an AppRouter.ActionRequest. If its payload is a
         * Map, it supplies the two dates under keys spelled like the ARG constants. A non-null
         * payload value that isn't Serializable throws ClassCastException.
         */
        fun newInstance(data: Any?) = HotelsCalendarFragment().withArgumentsInit {
            (data as? AppRouter.ActionRequest)?.let { request ->
                bundleOf(ARG_REQUEST_ID to request.requestId).apply {
                    (request.payload as? Map<*, *>)?.let { payload ->
                        putSerializable(ARG_DATE_CHECK_IN, payload["ARG_DATE_CHECK_IN"] as Serializable?)
                        putSerializable(ARG_DATE_CHECK_OUT, payload["ARG_DATE_CHECK_OUT"] as Serializable?)
                    }
                }
            }
        }
    }
}
