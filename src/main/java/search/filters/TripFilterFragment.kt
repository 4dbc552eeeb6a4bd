/*
 * Shows and edits the filters for one trip of a search: two time range bars with their airport
 * selections, a third range seek bar, airline and train pickers and a transfers radio group. On
 * pre-create it looks for a Host up the parent-fragment chain, then in the activity, then in the
 * application, and attaches itself; the view model is built lazily for the trip index stored in
 * the arguments. onViewCreated subscribes views to view model streams first and wires input
 * listeners second. Streams write into the views, and user input goes back through the view
 * model's filterBy and setTransfersCount calls. Range controls relabel while dragging but send
 * their range to the view model only when the finger lifts.
 */
package search.filters

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.text.Text
import datetime.toMinute
import app.ext2.withArguments
import app.search.filter.HasDuration
import app.search.filter.TransfersCountFilter.TransfersCount
import ui.multiselect.show
import resources.R
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.search.ui.databinding.FragmentTripFilterBinding
import ru.zenvinex.views.rangebar.RangeBar
import ru.zenvinex.views.rangeseekbar.RangeSeekBar
import app.ui.selection.showCarrierPicker
import app.ui.selection.showTransportPicker
import text.asText
import app.search.transport.TransportType
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel as getOrCreateViewModel
import kotlin.reflect.KProperty

/**
 * Implements View.OnClickListener so a single onClick can serve several labels, dispatching on the
 * clicked view's id.
 */
class TripFilterFragment : BaseFragment(R.layout.fragment_trip_filter), View.OnClickListener {

    companion object {
        private const val TRIP_INDEX_KEY = "TRIP_INDEX_KEY"

        /**
         * The index is stored in the arguments bundle, so it survives fragment recreation;
         * tripIndex reads it back under the same key.
         */
        fun create(tripIndex: Int): TripFilterFragment = TripFilterFragment().withArguments(TRIP_INDEX_KEY to tripIndex)
    }

    /**
     * The view model lambda reads this property, so it must be assigned before viewModel is first
     * read; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: TripFiltersViewModel.Factory


    /**
     * Lazy, so the factory and tripIndex are only touched on first use, which here is when the
     * observers are registered in onViewCreated.
     */
    private val viewModel: TripFiltersViewModel by lazy {
        getOrCreateViewModel(
            this,
            ViewModelFactory(TripFiltersViewModel::class.java)
            { viewModelFactory.create(tripIndex) },TripFiltersViewModel::class.java)
    }

    /**
     * Delegated through ArgumentDelegateProvider. The bundle is read on first access, which throws
     * if the fragment was not created with arguments.
     */
    private val tripIndex: Int by ArgumentDelegateProvider(TRIP_INDEX_KEY, this)

    /**
     * A getter, not a stored binding: every access calls bind(requireView()) again. It therefore
     * throws whenever the fragment has no view, such as before onCreateView or after
     * onDestroyView.
     */
    private val binding:FragmentTripFilterBinding get() = FragmentTripFilterBinding.bind(requireView())


    /**
     * GONE rather than INVISIBLE, so the hidden departure and arrival rows take no space and the
     * remaining filters move up.
     */
    private fun setRouteFieldsVisible(visible : Boolean) {

        val visibility = if(visible) VISIBLE else GONE

        binding.tvDepartureAirportName.visibility = visibility
        binding.tvDepartureTimePeriod.visibility = visibility

        binding.chosenDepartureAirports.visibility = visibility
        binding.flightTimeDivider.visibility = visibility
        binding.arrivalDivider.visibility = visibility
        binding.departureDivider.visibility = visibility
        binding.rsbDeparture.visibility = visibility

        binding.departureAirportsLabel.visibility = visibility
        binding.tvArrivalTimePeriod.visibility = visibility
        binding.tvArrivalAirportName.visibility = visibility
        binding.rsbArrival.visibility = visibility

        binding.arrivalAirportsLabel.visibility = visibility
        binding.chosenArrivalAirports.visibility = visibility
        
    }

    /**
     * Whatever is found by findHost receives this fragment in onPreCreate, before the view exists.
     */
    interface Host {
        fun attach(fragment: TripFilterFragment)
    }

    /**
     * The nearest ancestor fragment that implements Host wins, then the activity, then the
     * application; if none is found it throws IllegalStateException. Along the way it builds a log
     * of every class it checks, for use in that exception's message.
     */
    private fun findHost(): Host {
        // Search host in fragment hierarchy
        var maybeHost: Any? = parentFragment
        val searchLogBuilder: StringBuffer = StringBuffer()
        if (maybeHost != null) {
            searchLogBuilder.append("Searching suitable parent fragment from ")
                .append(maybeHost::class.simpleName).append(" with steps:")
        } else {
            searchLogBuilder.append("Fragment ").append(this::class.simpleName).append(" has not parent fragment.")
        }
        // Each step moves one level up the chain. The cast holds because parentFragment only ever
        // returns a Fragment, and the loop ends on the first Host or at the top.
        while (maybeHost != null && maybeHost !is Host) {
            maybeHost = (maybeHost as Fragment).parentFragment
            if (maybeHost != null) {
                searchLogBuilder.append(" ").append(maybeHost::class.simpleName).append(" ")
            }
        }
        // A trailing ':' means the loop never appended a step, which happens when there was a
        // direct parent and it already implemented Host, or when the chain above it ended at once.
        if (searchLogBuilder.endsWith(':')) {
            searchLogBuilder.append(" No steps, ").append(Host::class.simpleName).append(" not found")
        }

        // Search host in activity hierarchy
        searchLogBuilder.append("\n")
        val activity: FragmentActivity? = this.activity
        val application: Application? = activity?.application
        searchLogBuilder.append("Fragment activity is ")
            .append(if (activity != null) activity::class.simpleName else "not found")
            .append(" and application ")
            .append(if (application != null) application::class.simpleName else "app class not found")
        // The activity and the application are only consulted when the fragment chain produced no
        // Host.
        if (maybeHost == null) {
            maybeHost = when (activity) {
                is Host -> activity.cast<Host>()
                else -> when (application) {
                    is Host -> application.cast<Host>()
                    else -> {
                        val message = "Can not find suitable ${Host::class.simpleName} " +
                                "instance in hierarchy for $this, search log: \n ${searchLogBuilder.toString()}"
                        throw IllegalStateException(message)
                    }
                }
            }
        }
        return maybeHost
    }
    /**
     * Attachment runs on every creation, including recreation. Without a Host anywhere in the
     * hierarchy the fragment fails at this point.
     */
    override fun onPreCreate() {
        findHost().attach(this)
    }



    /**
     * provideDelegate runs while the fragment is being constructed, when no arguments exist yet.
     * It therefore returns a Lazy that reads the bundle on first get. A null key falls back to the
     * property's own name.
     */
    private class ArgumentDelegateProvider(
        private val key: String?,
        private val fragment: Fragment
    ) {
        operator fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Int> = lazy {
            (fragment.arguments ?: throw RuntimeException("No arguments passed")).get(key ?: prop.name) as Int
        }
    }

    /**
     * firstLabel opens the airline picker through onClick; the group is hidden when the selection
     * reports isShown false.
     */
    private fun observeAirlines() {
        observeInView(viewModel.airlineSelection) { airlines ->
            binding.thirdLabel.text = airlines.formatSelectionText()
            binding.airlineFilterGroup.visibility = if (airlines.isShown) VISIBLE else GONE
        }
        binding.firstLabel.setOnClickListener(this)
    }

    /**
     * Fills in the arrival row: the time label and range bar come from one stream, the airport
     * name and chosen-airports text from two others.
     */
    private fun observeArrivalFilters() {
        observeInView(viewModel.priceFilter) {
            setTimeText(binding.tvArrivalTimePeriod, it.minuteInterval)
            binding.rsbArrival.setRange(it.stepInterval.first, it.stepInterval.last)
        }
        observeInView(viewModel.titleSubtitle) {
            binding.tvArrivalAirportName.text = it.formatAirport()
        }
        observeInView(viewModel.stationSelection){binding.chosenArrivalAirports.text  = it.formatSelectionText()
        }
    }

    /**
     * Fills in the departure row the same way as the arrival row, using the departure streams.
     */
    private fun observeDepartureFilters() {
        observeInView(viewModel.priceSummary) {
            binding.tvDepartureAirportName.text = it.formatAirport()
        }
        observeInView(viewModel.timeFilter) {
            setTimeText(binding.tvDepartureTimePeriod, it.minuteInterval)
            binding.rsbDeparture.setRange(it.stepInterval.first, it.stepInterval.last)
        }
        observeInView(viewModel.airportSelection) {binding.chosenDepartureAirports.text = it.formatSelectionText()
        }
    }

    /**
     * The whole set of departure and arrival rows is hidden only when the transport state is
     * exactly ONLY_RZD.
     */
    private fun observeRzdOnly() {
        observeInView(viewModel.transportState,{
            setRouteFieldsVisible(it != TransportType.ONLY_RZD)
        })
    }

    /**
     * The checked-change listener is removed before a button is checked and added back afterwards.
     * Without that, a value pushed from the view model would fire setTransfersCount and send the
     * same value straight back.
     */
    private fun observeTransfers() = with(binding.transfersFilter) {
        observeInView(viewModel.routeOptions) {
            root.setOnCheckedChangeListener(null)
            // ZERO, ONE and TWO map to the first three buttons; null or any other count checks the
            // fourth button.
            when (it.toNullable()) {
                TransfersCount.ZERO -> firstRadioButton
                TransfersCount.ONE -> secondRadioButton
                TransfersCount.TWO -> thirdRadioButton
                else -> fourthRadioButton
            }.isChecked = true
            root.setOnCheckedChangeListener(onTransfersCheckedChangeListener)
        }
    }

    /**
     * eighthLabel opens the train picker through onClick; the trains group follows isShown like
     * the airline group.
     */
    private fun observeTrains() {
        observeInView(viewModel.trainSelection) { trains ->
            binding.sixthLabel.text = trains.formatSelectionText()
            binding.trainsFilterGroup.visibility = if (trains.isShown) VISIBLE else GONE
        }
        binding.eighthLabel.setOnClickListener(this)
    }

    private fun observePriceFilters() {
        // Sets the seek bar's bounds from 0 to it.count(), passing 5 as the third argument.
        observeInView(viewModel.constraintState) {
            binding.seekBar.setRangeValues(0, it.count(), 5)
        }
        // Moves both thumbs to the stored interval and writes its label; the seek bar's listener
        // is not detached here.
        observeInView(viewModel.sortFilter) {

            binding.seekBar.selectedMinValue = it.minuteInterval.first
            binding.seekBar.selectedMaxValue = it.minuteInterval.last
            binding.fifteenthLabel.text = it.minuteInterval.getTimeRange(requireContext()).formatAirport()
        }
    }

    /**
     * A duration of 0 shows the empty-selection string; otherwise the number itself is shown, so 3
     * displays as "3".
     */
    private fun HasDuration.formatSelectionText(): String {
        return if (this.duration == 0) getString(R.string.filter_empty_selection)
        else this.duration.toString()
    }

    private fun Text.formatAirport(): String {
        return asText(requireContext())
    }

    /**
     * Views not matched by id are ignored; the range bars and seek bar commit through
     * rangeTouchListener instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            binding.departureAirportsLabel.id -> showAirportPicker(true)
            binding.arrivalAirportsLabel.id -> showAirportPicker(false)
            binding.firstLabel.id -> showAirlinePicker()
            binding.eighthLabel.id -> showTrainPicker()
            else -> return
        }
    }

    /**
     * Observers are registered before setupListeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRzdOnly()
        observeDepartureFilters()
        observeArrivalFilters()
        observePriceFilters()
        observeAirlines()
        observeTransfers()
        observeTrains()
        setupListeners()
    }

    /**
     * Range bar thumb indices are turned into minutes with toMinute before they reach the view
     * model.
     */
    private fun updateArrivalTime(lowerIndex:Int, upperIndex:Int) {
        viewModel.filterByArrivalRange(lowerIndex.toMinute(),upperIndex.toMinute())
    }

    private fun updateDepartureTime(lowerIndex:Int, upperIndex:Int) {
        viewModel.filterByDepartureRange(lowerIndex.toMinute(),upperIndex.toMinute())
    }

    private fun updatePriceRange(minValue: Int, maxValue: Int) {
        viewModel.filterByMinutesRange(IntRange(minValue,maxValue))
    }
    /**
     * Does nothing if the fragment has no activity. The return inside run leaves showAirlinePicker
     * when there is no current selection yet.
     */
    private fun showAirlinePicker(){
        activity?.run {
            val selection = viewModel.airlineSelection.value ?: return
            showCarrierPicker(selection){viewModel.filterByAirlines(it)}
        }
    }

    /**
     * One picker serves both directions: the flag picks the departure or arrival selection and is
     * passed back to filterByAirports. Nothing opens while that selection is null.
     */
    private fun showAirportPicker(departure:Boolean){
        activity?.run {
            val selection = if(departure) viewModel.airportSelection.value else viewModel.stationSelection.value
            if (selection != null) {
                show(departure, selection) { viewModel.filterByAirports(departure, it) }
            }
        }
    }

    private fun showTrainPicker() {
        activity?.run {
            val selection = viewModel.trainSelection.value ?: return
            // Null entries coming back from the picker are dropped before the list is handed to
            // filterByTrains.
            showTransportPicker(selection) { viewModel.filterByTrains(it.filterNotNull())}
        }
    }

    private fun setTimeText(view: TextView, textRange: IntRange) {
        view.text = textRange.timeRange.formatAirport()
    }

    /**
     * The two range bars share a single change listener and a single touch listener, which work
     * out which bar fired by comparing view identity.
     */
    private fun setupListeners() {

        arrayOf(binding.departureAirportsLabel, binding.arrivalAirportsLabel).forEach {
            it.setOnClickListener(this)
        }
        arrayOf(binding.rsbDeparture, binding.rsbArrival).forEach {
            it.setOnRangeBarChangeListener(rangeBarChangeListener)
            it.setOnTouchListener(rangeTouchListener)
        }

        binding.seekBar.run {
            // Notifying while dragging lets rangeSeekBarChangeListener relabel the seek bar during
            // a drag; the range is only committed on touch release.
            setNotifyWhileDragging(true)
            setOnRangeSeekBarChangeListener(rangeSeekBarChangeListener)
            setOnTouchListener(rangeTouchListener)
        }
    }

    /**
     * Only ACTION_UP commits the thumbs' current values to the view model. Returning false in
     * every case lets the bar still handle the touch itself, so dragging keeps working.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val rangeTouchListener = View.OnTouchListener { v, event ->
        if (event.action != MotionEvent.ACTION_UP) {
            return@OnTouchListener false
        }
        if (v === binding.rsbDeparture) {
            val rangeBar = binding.rsbDeparture
            updateDepartureTime(rangeBar.leftIndex, rangeBar.rightIndex)
        } else if (v === binding.rsbArrival) {
            val rangeBar = binding.rsbArrival
            updateArrivalTime(rangeBar.leftIndex, rangeBar.rightIndex)
        } else if (v === binding.seekBar) {
            val seekBar = binding.seekBar
            updatePriceRange(seekBar.selectedMinValue.toInt(), seekBar.selectedMaxValue.toInt())
        }
        false
    }

    /**
     * Any id other than the first three buttons, including the fourth, is sent as null.
     */
    private val onTransfersCheckedChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, i ->
            viewModel.setTransfersCount(
                when (i) {
                    binding.transfersFilter.firstRadioButton.id -> TransfersCount.ZERO
                    binding.transfersFilter.secondRadioButton.id -> TransfersCount.ONE
                    binding.transfersFilter.thirdRadioButton.id -> TransfersCount.TWO
                    else -> null
                }
            )
        }

    /**
     * Only the label changes here; the value reaches the view model through rangeTouchListener on
     * release. A null maxValue throws at the !! operator.
     */
    private val rangeSeekBarChangeListener =
        RangeSeekBar.OnRangeSeekBarChangeListener<Int> { _, minValue, maxValue ->
            binding.fifteenthLabel.text = IntRange(minValue, maxValue!!).getTimeRange(requireContext()).formatAirport()
        }

    /**
     * Relabels the matching time row while its thumbs move, and sends nothing to the view model.
     */
    private val rangeBarChangeListener =
        RangeBar.OnRangeBarChangeListener { rangeBar, leftThumbIndex, rightThumbIndex ->
            when (rangeBar) {
                binding.rsbDeparture -> {
                    setTimeText(binding.tvDepartureTimePeriod, IntRange(leftThumbIndex, rightThumbIndex))
                }
                binding.rsbArrival -> {
                    setTimeText(binding.tvArrivalTimePeriod, IntRange(leftThumbIndex, rightThumbIndex))
                }
            }
        }

    // The view model's outputs and the binding's views under the names this fragment reads them by.
    private val TripFiltersViewModel.priceFilter get() = arrivalTime
    private val TripFiltersViewModel.titleSubtitle get() = arrivalTitle
    private val TripFiltersViewModel.stationSelection get() = arrivalAirports
    private val TripFiltersViewModel.priceSummary get() = departureTitle
    private val TripFiltersViewModel.timeFilter get() = departureTime
    private val TripFiltersViewModel.airportSelection get() = departureAirports
    private val TripFiltersViewModel.routeOptions get() = transfersCount
    private val TripFiltersViewModel.sortFilter get() = travelTime
    /**
     * The null produced by the fourth radio button is passed through unchanged.
     */
    private fun TripFiltersViewModel.setTransfersCount(count: TransfersCount?) = openTripDetails(count)
    private val FragmentTripFilterBinding.airlineFilterGroup get() = groupPrimary
    private val FragmentTripFilterBinding.trainsFilterGroup get() = groupSecondary
    private val FragmentTripFilterBinding.rsbDeparture get() = priceRangeBar
    private val FragmentTripFilterBinding.rsbArrival get() = durationRangeBar
    private val FragmentTripFilterBinding.departureDivider get() = firstDivider
    private val FragmentTripFilterBinding.arrivalDivider get() = firstSeparator
    private val FragmentTripFilterBinding.flightTimeDivider get() = secondSeparator
    private val FragmentTripFilterBinding.tvDepartureAirportName get() = secondLabel
    private val FragmentTripFilterBinding.tvDepartureTimePeriod get() = fourthLabel
    private val FragmentTripFilterBinding.chosenDepartureAirports get() = fifthLabel
    private val FragmentTripFilterBinding.departureAirportsLabel get() = seventhLabel
    private val FragmentTripFilterBinding.tvArrivalAirportName get() = ninthLabel
    private val FragmentTripFilterBinding.tvArrivalTimePeriod get() = tenthLabel
    private val FragmentTripFilterBinding.arrivalAirportsLabel get() = eleventhLabel
    private val FragmentTripFilterBinding.chosenArrivalAirports get() = twelfthLabel
}
