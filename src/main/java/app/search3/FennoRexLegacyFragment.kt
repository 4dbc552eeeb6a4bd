/*
 * Shows a price calendar screen where the user picks a departure date and, optionally, a return
 * date. The arguments that create() builds carry a request id and FennoRexParams, and
 * provideViewModel turns them into a FlightSearchViewModel. That view model's factory is injected
 * in onPreCreate from a component found by searching parent fragments, then the activity, then the
 * application, so injection has to happen before viewModel is first read. Tab changes, date taps,
 * scrolling, the back button, the confirm button and overscroll are forwarded to the view model.
 * Its header and calendar live data come back through updateView and updateCalendar. On first
 * creation, applyInitialState renders the same views straight from the arguments.
 */
package app.search3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import app.calendar.view.findDayByDate
import com.google.android.material.tabs.TabLayout
import app.core.DateUtils
import datetime.JodaDates
import di.FennoRexLegacyComponent
import di.FennoRexLegacyDependencies
import app.ext2.bundleOf
import app.ext2.withArgumentsInit
import app.search.calendar.SingleSelectCalendarArgs
import app.search.calendar.TwoWayCalendarArgs
import java.util.Date
import javax.inject.Inject
import app.navigation3.AppRouter
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.fennorex.ui.legacy.R
import adapters.PriceCalendarAdapter
import ru.zenvinex.fennorex.ui.legacy.databinding.FragmentPriceLegacyCalendarBinding
import ru.zenvinex.fennorex.ui.legacy.databinding.ViewTabDateBackLegacyBinding
import ru.zenvinex.fennorex.ui.legacy.databinding.ViewTabDateLegacyBinding
import calendar.model.CalendarLegacyState
import calendar.model.CalendarSelectionState

class FennoRexLegacyFragment : BaseFragment(R.layout.fragment_price_legacy_calendar) {

    override val screenName: String = "price_calendar"

    /**
     * Set by component.inject in onPreCreate; provideViewModel reads it, so it must be assigned
     * before viewModel is first accessed.
     */
    @Inject
    lateinit var fennoRexViewModelFactory: FlightSearchViewModel.Factory

    /**
     * Built on first access rather than at construction, because provideViewModel needs both the
     * injected factory and the fragment arguments.
     */
    private val viewModel: FlightSearchViewModel by lazy {
        getViewModel(
            this,
            ViewModelFactory(FlightSearchViewModel::class.java, ::provideViewModel),
            FlightSearchViewModel::class.java
        )
    }

    private fun provideViewModel(): FlightSearchViewModel {
        // The arguments must hold FennoRexParams; otherwise this throws. create() stores null
        // params when the payload is neither FennoRexParams nor the form's calendar args, and
        // no arguments at all for data that is not an ActionRequest.
        val params = arguments?.getParcelable<FennoRexParams>(ARG_PARAMS)!!
        // dateThere and dateBack are the start dates of the parameter periods converted to Date;
        // dateBack stays null for a one-way search.
        return fennoRexViewModelFactory.create(
            requestId = arguments?.getInt(ARG_REQUEST_ID),
            cityFrom = params.fromAirportCode,
            cityTo = params.toAirportCode,
            dateThere = params.dateTo.start.toDate(),
            dateBack = params.dateBack?.start?.toDate(),
            source = params.source,
        )
    }

    // Looks up the dependencies provider among parent fragments, then the activity, then the application
    private val component: FennoRexLegacyComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // The log is used only in the exception message below, to show which ancestors were
        // checked.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the first ancestor that is a provider, or when the chain runs out, so a
        // non-null parent after the loop is always a provider.
        while (parent != null && parent !is FennoRexLegacyDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" " + parent::class.simpleName + " ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + FennoRexLegacyDependencies.Provider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found")
        )
        // A provider fragment wins over the activity and application even when those are providers
        // too; for example, a host fragment implementing Provider inside a providing activity
        // supplies the dependencies.
        val provider: Any = parent ?: when {
            activity is FennoRexLegacyDependencies.Provider ->
                activity.cast<FennoRexLegacyDependencies.Provider>()
            application is FennoRexLegacyDependencies.Provider ->
                application.cast<FennoRexLegacyDependencies.Provider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + FennoRexLegacyDependencies.Provider::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        FennoRexLegacyComponent.create(
            (provider as FennoRexLegacyDependencies.Provider).provideFennoRexLegacyDependencies()
        )
    }

    /**
     * Injection here fills fennoRexViewModelFactory, which the lazy viewModel depends on.
     */
    override fun onPreCreate() {
        component.inject(this)
    }

    /**
     * Bound to the fragment view, so it is usable only between onViewCreated and onDestroyView.
     */
    private val ui by viewBinding(FragmentPriceLegacyCalendarBinding::bind)

    // Common tab item content
    private val firstTabContent get() = run {
        // This assumes the tab layout declares tab 0 and tab 1 with custom views. It is bound on
        // each read, so it always follows the current view.
        ViewTabDateLegacyBinding.bind(ui.tabs.getTabAt(0)!!.customView!!)
    }

    // Return date tab item content
    private val dynamicTabContent get() = run {
        ViewTabDateBackLegacyBinding.bind(ui.tabs.getTabAt(1)!!.customView!!)
    }

    /**
     * Only real selections reach the view model; reselect and unselect events are ignored. Calling
     * Tab.select() in updateTabSelection also lands here when the tab changes, because the
     * listener is registered first.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.setTab(tab.position)
        }
    }

    // Reports the dates of the months currently visible in the calendar
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // A real first..last pair never equals -1..0, so the first onScrolled call always reports.
        private var lastRange = IntRange(-1, 0)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val adapter = recyclerView.adapter as PriceCalendarAdapter
            val range = IntRange(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
            )

            // Dates are sent only when the visible positions change, so scrolling inside the same
            // months sends nothing new. For example, positions 2..3 send at most two dates, one
            // per month.
            if (range != lastRange) {
                lastRange = range
                val dates = mutableListOf<Date>()

                range.forEach {
                    // getOrNull drops out-of-range positions such as -1, and months without a
                    // first-day price are skipped, so the list can be shorter than the range.
                    adapter.items.getOrNull(it)?.findFirstDayPrice()?.parsedDate?.let { date -> dates.add(date) }
                }

                viewModel.setAvailableMonths(dates)
            }
        }
    }

    /**
     * Listeners are registered before the initial state is applied, and the observers attach last,
     * so live data updates overwrite what applyInitialState drew.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabListener()
        setupCalendarListeners()
        setupPageListener()

        dynamicTabContent.backButton.setOnClickListener {
            viewModel.resetRoundtrip()
        }

        ui.button.setOnClickListener {
            viewModel.emitRequestId()
        }

        // After recreation, the screen is rebuilt only from the view model's live data.
        if (savedInstanceState == null) {
            applyInitialState()
        }
        observeInViewChanges(viewModel.headerLiveData, ::updateView)
        observeInViewChanges(viewModel.uiLiveData, ::updateCalendar)
    }

    /**
     * The listener objects are fragment fields that outlive the view, so they are detached here
     * before the view is released.
     */
    override fun onDestroyView() {
        ui.calendar.removeOnScrollListener(scrollListener)
        ui.tabs.removeOnTabSelectedListener(tabSelectedListener)
        super.onDestroyView()
    }

    private fun setupPageListener() {
        OverScrollDecoratorHelper.setUpOverScroll(ui.calendar, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
            .apply {
                val translationLimit =
                    resources.getDimensionPixelSize(R.dimen.price_calendar_legacy_bottom_slide_limit)
                        .toFloat()
                // translationLimit is in pixels. Back navigation fires only when the overscroll
                // translation exceeds it while the reported state equals 3.
                setOverScrollUpdateListener { _, state, translation ->
                    if (translationLimit < translation && state == 3) {
                        viewModel.navigateBack()
                    }
                }
            }
    }

    private fun setupTabListener() {
        ui.tabs.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun setupCalendarListeners() {
        // Every tapped date is passed to setDateBack, whichever tab is active.
        ui.calendar.onDateSelectedListener = { date ->
            viewModel.setDateBack(date)
        }
        ui.calendar.addOnScrollListener(scrollListener)
    }

    // =============================================================================================
    // Rendering
    // =============================================================================================

    @SuppressLint("RestrictedApi")
    private fun updateSelectionMode(isRoundtrip: Boolean) {
        // In round-trip mode the back button shows and the calendar uses selection mode 1.
        // Otherwise the button is hidden, the return tab text takes the hint colour and the mode
        // is 0.
        dynamicTabContent.apply {
            if (isRoundtrip) {
                backButton.visibility = View.VISIBLE
                dateText.setCompatDrawableStart(0)
                ui.calendar.selectionMode = 1
            } else {
                backButton.visibility = View.GONE
                dateText.setTextColor(
                    ContextCompat.getColor(
                        dateText.context,
                        R.color.price_calendar_legacy_tab_text_hint
                    )
                )
                ui.calendar.selectionMode = 0
            }
        }
    }

    /**
     * Builds the confirm button label. With daysBetween = 5 it is the select-date string plus a
     * space plus the days plural for 5. With zero or fewer days only the base string is shown.
     */
    private fun updateDateRange(dateThere: Date, dateBack: Date?) {
        var baseText = context?.getString(R.string.price_calendar_legacy_select_date)

        val daysBetween = DateUtils.daysBetween(dateThere, dateBack)
        if (daysBetween > 0) {
            val dateRange =
                context?.resources?.getQuantityString(
                    R.plurals.price_calendar_legacy_days_count,
                    daysBetween,
                    daysBetween
                )

            baseText += " $dateRange"
        }

        ui.button.text = baseText
    }

    /**
     * With tab 0 the first tab is primary and the return tab secondary. With tab 1 the first tab
     * is secondary, and the return tab is primary if a back date exists, otherwise hint coloured.
     */
    private fun updateTabSelection(tabNo: Int, hasBackDate: Boolean) {
        ui.tabs.getTabAt(tabNo)?.select()
        firstTabContent.root.setTextColor(
            ContextCompat.getColor(
                firstTabContent.root.context,
                if (tabNo == 0) R.color.price_calendar_legacy_tab_text_primary else R.color.price_calendar_legacy_tab_text_secondary
            )
        )
        dynamicTabContent.dateText.apply {
            val colorRes = when (tabNo) {
                1 -> if (hasBackDate) R.color.price_calendar_legacy_tab_text_primary else R.color.price_calendar_legacy_tab_text_hint
                else -> R.color.price_calendar_legacy_tab_text_secondary
            }
            setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * A null title falls back to the default string for that tab.
     */
    private fun updateTabTitles(firstTab: String?, secondTab: String?) {
        firstTabContent.root.text = firstTab
            ?: context?.getString(R.string.price_calendar_legacy_first_tab_title)
        dynamicTabContent.dateText.text = secondTab
            ?: context?.getString(R.string.price_calendar_legacy_second_tab_title)
    }

    /**
     * Passes the view model's selected range, fixed mode and prices to the calendar in one call.
     */
    private fun updateCalendar(state: CalendarLegacyState) {
        ui.apply {
            calendar.updateSelectedRange(
                state.selection.first,
                state.selection.second,
                state.fixedMode,
                state.prices
            )
        }
    }

    /**
     * Titles use TABS_DATE_FORMAT. The tab colours, the selection mode and the button text are all
     * derived from the same header state.
     */
    private fun updateView(state: CalendarSelectionState) {
        updateTabTitles(
            DateUtils.formatDate(state.dateThere, TABS_DATE_FORMAT),
            state.dateBack?.let { DateUtils.formatDate(it, TABS_DATE_FORMAT) }
        )
        updateTabSelection(state.tab, state.dateBack != null)
        updateSelectionMode(state.isRoundtrip)
        updateDateRange(state.dateThere, state.dateBack)
    }

    /**
     * Draws the screen from the arguments alone, before any live data arrives. Without params it
     * does nothing.
     */
    private fun applyInitialState() {
        arguments?.let { bundle ->
            val params = bundle.getParcelable<FennoRexParams>(ARG_PARAMS)
            if (params != null) {
                val months =
                    (ui.calendar.adapter as PriceCalendarAdapter).items
                // The departure date is matched as a yyyy-MM-dd string against the adapter's
                // months; if no month contains it, no scroll happens.
                val first = months.findDayByDate(JodaDates.formatWithPattern(params.dateTo.start, "yyyy-MM-dd"))
                if (first != null) {
                    ui.calendar.scrollToPosition(first.monthIndex)
                }

                // A missing back date means tab 0 and one-way mode. A present back date means tab
                // 1 and round-trip mode.
                val tab = if (params.dateBack == null) 0 else 1
                val isRidership = params.dateBack != null

                // Fill tab textes
                updateTabTitles(
                    firstTab = JodaDates.formatWithPattern(params.dateTo.start, TABS_DATE_FORMAT),
                    secondTab = params.dateBack?.start?.let { JodaDates.formatWithPattern(it, TABS_DATE_FORMAT) },
                )

                updateTabSelection(
                    tab,
                    params.dateBack?.start != null
                )
                updateSelectionMode(isRidership)

                val dateThere = params.dateTo.start.toDate()
                val dateBack = params.dateBack?.start?.toDate()
                updateDateRange(dateThere, dateBack)

                // visibleIndex comes from the view model's calcTabType for the chosen tab and trip
                // type.
                ui.calendar.updateSelectedRange(
                    dateFrom = dateThere,
                    dateTo = dateBack,
                    visibleIndex = viewModel.calcTabType(tab, isRidership),
                )
            }
        }
    }

    companion object Factory {

        /**
         * Passed to both DateUtils.formatDate and JodaDates.formatWithPattern for tab titles.
         */
        private const val TABS_DATE_FORMAT = "dd MMMM"
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * Only an ActionRequest produces arguments. Its payload is kept as the FennoRexParams
         * provideViewModel requires: as it is, or made from the search form's TwoWayCalendarArgs or
         * SingleSelectCalendarArgs (a multi-city trip's date).
         */
        fun create(data: Any?) = FennoRexLegacyFragment().withArgumentsInit {
            if (data is AppRouter.ActionRequest) {
                bundleOf(
                    ARG_REQUEST_ID to data.requestId,
                    ARG_PARAMS to when (val args = data.payload) {
                        is TwoWayCalendarArgs -> FennoRexParams(args.departure.code, args.arrival.code, args.thereDate,
                            args.backDate, args.currentSearchQuery, args.initialTargetDate, args.source)
                        is SingleSelectCalendarArgs -> FennoRexParams(args.departure.code, args.arrival?.code.orEmpty(),
                            args.preSelectedDate, null, args.currentSearchQuery, source = args.source)
                        else -> args as? FennoRexParams
                    }
                )
            } else {
                // Without arguments, provideViewModel fails as soon as the view model is
                // requested.
                null
            }
        }
    }
}
