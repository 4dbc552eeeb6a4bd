/*
 * Shows a calendar for picking exchange dates and hands the choice to ExchangeCalendarViewModel.
 * newInstance packs the request id and the initial CalendarSelection into arguments. The view
 * model is built lazily from those arguments and from a RefundDependencies found by walking up
 * through parent fragments, then the activity, then the application. onViewCreated limits the
 * calendar to the coming months, applies the initial selection and enables the confirm button only
 * while the selection is complete; tapping the button passes the selection to the view model.
 */
package app.refund.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.DateUtils
import app.ext2.lazyIntArgument
import app.ext2.getSerializableArgument
import app.ext2.withBundleArguments
import app.navigation3.AppRouter
import app.components3.CalendarComponent
import refund.RefundDependencies
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.zenvinex.core.main.model.CalendarSelection
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.refund.ui.R
import ru.zenvinex.refund.ui.databinding.RefundExtangeCalendarFragmentBinding
import java.util.Date

class ExchangeCalendarFragment : BaseFragment(R.layout.refund_extange_calendar_fragment) {

    private val binding by viewBinding(RefundExtangeCalendarFragmentBinding::bind)

    private val requestId: Int by lazyIntArgument(ARG_REQUEST_ID)

    /**
     * getOrCreateViewModel receives provideViewModel through the factory, so the component and the
     * dependency lookup are built only when the helper creates an instance.
     */
    private val viewModel: ExchangeCalendarViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(ExchangeCalendarViewModel::class.java, ::provideViewModel),
            ExchangeCalendarViewModel::class.java,
        )
    }

    private fun provideViewModel(): ExchangeCalendarViewModel =
        CalendarComponent.getFactory().create(
            deps = findDependencies(),
            requestId = requestId,
            params = getSerializableArgument<CalendarSelection>(ARG_EXCHANGE_CALENDAR_PARAMS),
        ).component

    // Looks for a dependencies provider in the parent fragments, then in the activity, then in the application
    private fun findDependencies(): RefundDependencies {
        var parent: Fragment? = parentFragment
        // Records each fragment class visited, so the exception below can show where the search
        // went.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${this::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that is a provider; if no ancestor is one, parent ends as
        // null.
        while (parent != null && parent !is RefundDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${RefundDependencies.Provider::class.simpleName} not found")
        }
        val activity = activity
        val application = activity?.application
        searchLog.append("\n").append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} and application " +
                "${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // A non-null parent here is always a provider because of the loop's exit condition.
        // Otherwise the activity is tried before the application, and if neither is a provider the
        // code throws with the search log.
        val provider: Any = parent ?: if (activity is RefundDependencies.Provider) {
            activity.cast()
        } else if (application is RefundDependencies.Provider) {
            application.cast()
        } else {
            throw IllegalStateException(
                "Can not find suitable dagger provider ${RefundDependencies.Provider::class.simpleName} " +
                    "for $this, search log: \n $searchLog"
            )
        }
        return (provider as RefundDependencies.Provider).getRefundDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The range starts at the beginning of today and ends MAX_CALENDAR_MONTH_COUNT (12) months
        // later, computed by DateUtils.plusMonths.
        val today = DateUtils.startOfDay(Date())

        binding.calendarView.setDateRange(
            startDate = today,
            endDate = DateUtils.plusMonths(today, MAX_CALENDAR_MONTH_COUNT),
            singleSelection = viewModel.isSingleDateSelection,
        )

        // Registered before the initial dates are applied, so any callback that setSelectedDates
        // fires already updates the confirm button.
        binding.calendarView.onSelectedDatesListener = { fromDate, toDate ->
            updateConfirmButton(fromDate, toDate)
        }
        binding.calendarView.setSelectedDates(viewModel.initialDates)
        binding.confirmButton.setOnClickListener {
            viewModel.onDatesSelected(binding.calendarView.getSelectedDates())
        }
    }

    private fun updateConfirmButton(fromDate: Date?, toDate: Date?) {
        // A single selection needs only fromDate; a range needs both ends, so a range with only a
        // start date keeps the button disabled.
        binding.confirmButton.isEnabled = if (viewModel.isSingleDateSelection) {
            fromDate != null
        } else {
            fromDate != null && toDate != null
        }
    }
    companion object {
        private const val MAX_CALENDAR_MONTH_COUNT = 12

        private const val ARG_EXCHANGE_CALENDAR_PARAMS = "ARG_EXCHANGE_CALENDAR_PARAMS"
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"

        /**
         * Returns null when data is not an AppRouter.ActionRequest; request.data that is not a
         * CalendarSelection is stored as a null argument.
         */
        fun newInstance(data: Any?): ExchangeCalendarFragment? {
            val request = data as? AppRouter.ActionRequest ?: return null
            return ExchangeCalendarFragment().withBundleArguments(
                ARG_REQUEST_ID to request.id,
                ARG_EXCHANGE_CALENDAR_PARAMS to request.data as? CalendarSelection,
            )
        }
    }
}
