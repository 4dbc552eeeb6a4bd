/*
 * Shows the search filter screen: the current sort variant, a flight count line, a train baggage
 * switch, transport-type checkboxes and a pager of trips with optional tabs. A CheckoutViewModel
 * is built first from a dependencies provider found among the parent fragments, the activity or
 * the application, and its component then supplies the FiltersViewModel, injects this fragment and
 * attaches child TripFilterFragments. The component must therefore exist before injection, attach
 * calls or the first use of viewModel, or those calls throw. Once the view exists, observers push
 * view-model state into the views, and sort, clear, reset, switch and checkbox input goes back to
 * the view model.
 */
package search.filters

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ext2.combinePairs
import app.ext2.setClickAction
import app.trips.ui.TripsPagerAdapter
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import api.contract.AppConfiguration2
import filterdialog.createSortDialog
import search.filters.component.CheckoutViewModel
import search.filters.component.ScreenDependencies
import javax.inject.Inject
import ru.zenvinex.core.main.utils.cast
import app.search.filter.Sorting
import ru.zenvinex.search.ui.R
import ru.zenvinex.search.ui.databinding.FragmentSearchFiltersBinding
import value.types.TransportType

/**
 * As TripFilterFragment.Host, this fragment routes attach calls from child filter fragments to the
 * shared component.
 */
class SearchFiltersFragment : BaseFragment(R.layout.fragment_search_filters), TripFilterFragment.Host {

    override val screenName: String = "filter"

    /**
     * Bound to the current view on each access; touching it before a view exists
     * throws, because requireView() fails.
     */
    private val binding: FragmentSearchFiltersBinding get() = FragmentSearchFiltersBinding.bind(requireView())

    /**
     * The factory walks up the parent fragments and stops at the first one that is a
     * DependenciesProvider. If none is found, it tries the activity and then the application, and
     * otherwise throws. searchLog is used only in that exception message.
     */
    private val filterComponentViewModel: CheckoutViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(CheckoutViewModel::class.java) {
                // Looks up the dependencies provider in parent fragments, then in the activity, then in the application
                val fragment: Fragment = this@SearchFiltersFragment
                var parent: Fragment? = fragment.parentFragment
                var provider: Any? = parent
                val searchLog = StringBuffer()
                if (provider != null) {
                    searchLog.append("Searching suitable parent fragment from " + provider::class.simpleName + " with steps:")
                } else {
                    searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
                }
                // Example: for a chain of this, A, then B, where only B is a provider, provider
                // starts at A, moves to B and stops. If no ancestor qualifies, the loop ends with
                // provider null.
                while (provider != null && provider !is ScreenDependencies.DependenciesProvider) {
                    parent = parent?.parentFragment
                    provider = parent
                    if (provider != null) {
                        searchLog.append(" " + provider::class.simpleName + " ")
                    }
                }
                if (searchLog.endsWith(':')) {
                    searchLog.append(" No steps, " + ScreenDependencies.DependenciesProvider::class.simpleName + " not found")
                }
                searchLog.append("\n")
                val activity = fragment.activity
                val application = activity?.application
                searchLog.append(
                    "Fragment activity is " +
                        (if (activity != null) activity::class.simpleName else "not found") +
                        " and application " +
                        (if (application != null) application::class.simpleName else "app class not found")
                )
                // This fallback runs only when the parent chain was exhausted without a match.
                if (provider == null) {
                    provider = when {
                        activity is ScreenDependencies.DependenciesProvider -> activity.cast()
                        application is ScreenDependencies.DependenciesProvider -> application.cast()
                        else -> throw IllegalStateException(
                            "Can not find suitable dagger provider " + ScreenDependencies.DependenciesProvider::class.simpleName +
                                " for " + fragment + ", search log: \n " + searchLog.toString()
                        )
                    }
                }
                // Every path that reaches this line leaves provider as a DependenciesProvider, so
                // the cast holds.
                CheckoutViewModel((provider as ScreenDependencies.DependenciesProvider).dependency)
            },
            CheckoutViewModel::class.java
        )
    }

    /**
     * This works only after filterComponentViewModel has created its component; otherwise the
     * factory fails with "Component is not created".
     */
    private val viewModel: FiltersViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(FiltersViewModel::class.java) {
                filterComponentViewModel.getComponent()?.filtersViewModel
                    ?: error("Component is not created")
            },
            FiltersViewModel::class.java
        )
    }

    private val adapter by lazy {
        TripsPagerAdapter(childFragmentManager, requireContext())
    }

    /**
     * Only these two checkbox ids map to transport types; the listener ignores any other id.
     */
    private val typeByCheckBoxId = mapOf(
        R.id.airplaneCheckBox to TransportType.AIRPLANE,
        R.id.trainCheckBox to TransportType.TRAIN
    )

    /**
     * The list is recomputed from the current view tree on each access, so it always reflects the
     * live binding.
     */
    private val checkBoxes: List<CheckBox>
        get() = binding.vehicleTypeFilter.root.allViews.filterIsInstance<CheckBox>().toList()

    @Inject
    lateinit var appConfigurationRepo: AppConfiguration2

    private val checkBoxListener = CheckBoxListener()

    /**
     * CARRIER_NAME is the only variant whose label depends on configuration, and it reads
     * appConfigurationRepo, which injection must have set.
     */
    private fun Sorting.SortVariant.stringRes(): Int {
        return when (this) {
            Sorting.SortVariant.PRICE -> R.string.sort_by_price
            Sorting.SortVariant.DEPARTURE_TIME -> R.string.sort_by_departure_time
            Sorting.SortVariant.ARRIVAL_TIME -> R.string.sort_by_arrival_time
            Sorting.SortVariant.TRAVEL_TIME -> R.string.sort_by_travel_time
            Sorting.SortVariant.TRANSFERS_COUNT -> R.string.sort_by_transfers_count
            Sorting.SortVariant.CARRIER_NAME -> if (appConfigurationRepo.appConfig.isCarrierNameSortEnabled) R.string.sort_by_carrier_name else R.string.sort_by_carrier_name_default
        }
    }

    /**
     * Injection fills appConfigurationRepo, which stringRes and onSortButtonClicked later read.
     */
    override fun onPreCreate() {
        filterComponentViewModel.getComponent()?.inject(this) ?: error("Component is not created")
    }

    override fun attach(target: TripFilterFragment) {
        filterComponentViewModel.getComponent()?.attach(target) ?: error("Component is not created")
    }

    /**
     * Transport modes are cleared only when the fragment is destroyed for good. During a
     * configuration change the selection is kept, while a null activity still leads to clearing.
     */
    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) {
            viewModel.clearTransportModes()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created lazily on first use here, with childFragmentManager, so the trip
        // pages belong to this fragment.
        binding.viewPager.adapter = adapter
        observeViewState()
        observeFilters()
        with(binding) {
            button.setClickAction(::onSortButtonClicked)
            titleText.setClickAction(viewModel::clearFilters)
            secondaryButton.setClickAction(viewModel::resetFilters)
        }
    }

    private fun observeViewState() {
        observeInViewChanges(viewModel.getFilters()) { filters -> binding.subtitleText.setText(filters.variant.stringRes()) }
        observeInViewChanges(viewModel.getTrainFilterState()) { (filter, enabled) ->
            updateBaggageSwitch(
                filter.enabled, enabled
            )
        }
        observeInViewChanges(viewModel.getPriceLabel()) { setFlightCount(it) }
        // Example: a count of 2 links the tabs to the pager and shows them, while 1 or 0 unlinks
        // them and hides the tab row.
        observeInViewChanges(viewModel.getExtrasCount()) { count ->
            adapter.setTripCount(count)
            if (count > 1) {
                binding.tabLayout.setupWithViewPager(binding.viewPager)
                binding.tabLayout.visibility = View.VISIBLE
            } else {
                binding.tabLayout.setupWithViewPager(null)
                binding.tabLayout.visibility = View.GONE
            }
        }
    }

    private fun observeFilters() {
        // The observer gets a pair of visibility and available modes. A checkbox is shown only
        // when its mapped type is among the available modes.
        observeInViewChanges(
            viewModel.getRzdFilterVisible().combinePairs(viewModel.getAvailableTransportModes()),
            observer = { (visible, transportModes) ->
                binding.vehicleTypeFilter.root.isVisible = visible
                checkBoxes.forEach {
                    it.isVisible = typeByCheckBoxId[it.id] in transportModes
                }
            })
        // The flag is cleared while boxes are checked from code, so CheckBoxListener does not send
        // those changes back to the view model. It is set again afterwards so that user taps are
        // forwarded.
        observeInViewChanges(viewModel.getSelectedTransportModes(), observer = { modes ->
            checkBoxListener.suppressed = false
            checkBoxes.forEach {
                it.isChecked = typeByCheckBoxId[it.id] in modes
            }
            checkBoxListener.suppressed = true
        })
        observeInViewChanges(viewModel.getShowNewFilterMarker()) { isVisible ->
            binding.vehicleTypeFilter.newFilterMarker.isVisible = isVisible
        }
        // The same listener instance is shared by every checkbox, so its suppressed flag governs
        // them all.
        binding.vehicleTypeFilter.root.allViews.filterIsInstance<CheckBox>().forEach {
            it.setOnCheckedChangeListener(checkBoxListener)
        }
    }

    private fun setFlightCount(flightCount: Pair<Int, String>) {
        // A count of zero uses its own string. Otherwise the plural is chosen by the count, with
        // the count and the second value as format arguments, for example (3, text) gives the
        // plural form for 3.
        binding.infoText.setText(if (flightCount.first == 0) getString(R.string.flight_count_zero) else {
            resources.getQuantityString(
                R.plurals.flight_count,
                flightCount.first,
                flightCount.first,
                flightCount.second
            )
        })
    }

    private fun onSortButtonClicked() {
        // The dialog does not open until the filters LiveData holds a value.
        val filters = viewModel.getFilters().value ?: return
        requireActivity().createSortDialog(
            filters.variant,
            viewModel::selectVariant,
            appConfigurationRepo.appConfig.isCarrierNameSortEnabled
        )
    }

    /**
     * The change listener is installed only when the switch is visible, and the checked state is
     * applied before that.
     */
    private fun updateBaggageSwitch(filterOnlyBaggage: Boolean, visible: Boolean) {
        binding.filterSwitch.visibility = if (visible) View.VISIBLE else View.GONE
        binding.filterSwitch.isChecked = filterOnlyBaggage
        if (visible) {
            binding.filterSwitch.setOnCheckedChangeListener { _, b ->
                viewModel.setTrainFilter(b)
            }
        }
    }

    private inner class CheckBoxListener : CompoundButton.OnCheckedChangeListener {
        var suppressed = true

        /**
         * Rather than applying the single change, this rebuilds the full set from every checked
         * box. Example: airplane checked and train unchecked sends {AIRPLANE}.
         */
        override fun onCheckedChanged(view: CompoundButton, b: Boolean) {
            if (!suppressed) return
            if (!typeByCheckBoxId.keys.contains(view.id)) return
            viewModel.setTransportModes(checkBoxes.filter { it.isChecked }
                .map { typeByCheckBoxId.getValue(it.id) }.toSet())
        }
    }

    companion object {

        /**
         * Takes no arguments, because all state comes from the dependencies component and the view
         * models.
         */
        fun newInstance(): Fragment = SearchFiltersFragment()
    }
}
