/*
 * A fragment shows the details of a seat selection order. It finds SearchDependencies by walking
 * up its parent fragments, then trying the activity, then the application, and stores them in a
 * SearchComponentHolder view model. PassengerListViewModel is built from that holder's component
 * features. Once the view exists, the fragment sets up the recycler and watches the view model's
 * items, smart-split flag and actions. It also routes header clicks back to the view model.
 */
package seatselection.details

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cyrovia.segment.createDelegates
import app.di2.SearchComponentHolder
import app.di2.SearchDependencies
import app.ext2.addSpacingDecoration
import app.ext2.setClickAction
import app.resources3.BaggageStrings
import app.resources3.LayoutIds2
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.feature_cyrovia.databinding.CyroviaFragmentOrderSeatSelectionDetailsBinding
import ru.zenvinex.feature_cyrovia.databinding.CyroviaSeatsSelectionSummaryHeaderBinding
import ui.booking.passenger.PassengerListViewModel
import ui.booking.passenger.PassengerListViewModel.Action2
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Экран с деталями заказа.
 */
class OrderSeatSelectionDetailsFragment : BaseFragment(LayoutIds2.fragmentOrderSeatSelectionDetails) {

    /**
     * Built lazily. Its factory calls findSearchDependencies, so the whole provider search runs
     * when this holder is first created.
     */
    private val dependencies by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(SearchComponentHolder::class.java) {
                SearchComponentHolder(findSearchDependencies())
            },
            SearchComponentHolder::class.java
        )
    }

    private val componentLazy by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(PassengerListViewModel::class.java) {
                // If the holder has no component, error throws IllegalStateException instead of
                // building the view model.
                dependencies.component?.features
                    ?: error("Component is not created")
            },
            PassengerListViewModel::class.java
        )
    }

    val ui by viewBinding(CyroviaFragmentOrderSeatSelectionDetailsBinding::bind)

    private val adapterLazy by lazy {
        createDelegates()
    }

    /**
     * Reading the lazy value here makes the holder, and the provider search, happen at this hook
     * rather than at the first observation in observeViewModel.
     */
    override fun onPreCreate() {
        dependencies
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()
        ui.summaryHeaderBinding.applyState()
    }

    /**
     * Ищет провайдер зависимостей среди родительских фрагментов, затем в активити и приложении.
     */
    private fun findSearchDependencies(): SearchDependencies {
        val fragment: Fragment = this
        // The search starts at the direct parent. The loop moves upward until an ancestor is a
        // SearchDependencies.Provider or the chain ends at null. For example, with non-provider
        // parent A under provider B, the log reads "from A with steps: B".
        var parent: Fragment? = fragment.parentFragment
        var provider: Any? = parent
        val log = StringBuffer()
        if (provider != null) {
            log.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            log.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        while (provider != null && provider !is SearchDependencies.Provider) {
            parent = parent?.parentFragment
            provider = parent
            if (provider != null) {
                log.append(" ${provider::class.simpleName} ")
            }
        }
        // The colon stays last only when the loop appended no ancestor names.
        if (log.endsWith(':')) {
            log.append(" No steps, ${SearchDependencies.Provider::class.simpleName} not found")
        }
        log.append("\n")
        val activity = fragment.activity
        val application: Application? = activity?.application
        log.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} " +
                "and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // The activity and then the application are tried only when no ancestor fragment is a
        // provider. If neither is one, the exception carries the accumulated search log.
        if (provider == null) {
            provider = when {
                activity is SearchDependencies.Provider -> activity.cast<SearchDependencies.Provider>()
                application is SearchDependencies.Provider -> application.cast<SearchDependencies.Provider>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${SearchDependencies.Provider::class.simpleName} " +
                        "for $fragment, search log: \n $log"
                )
            }
        }
        return provider.getSearchDependencies()
    }

    private fun setupRecycler() = with(ui) {
        // The animator is turned off because each update refreshes the whole list.
        recyclerView.itemAnimator = null
        recyclerView.addSpacingDecoration(
            context = requireContext()
        )
        recyclerView.adapter = adapterLazy
    }

    private fun observeViewModel() {
        // Every emission replaces the adapter's full item list and redraws all rows.
        componentLazy.items.observeInView { items ->
            adapterLazy.setItems(items)
            adapterLazy.notifyDataSetChanged()
        }

        // The tag label is shown only while smart split is true. GONE also removes its space from
        // the header.
        componentLazy.smartSplit.observeInView { isSmartSplit ->
            ui.summaryHeaderBinding.tagLabel.visibility = if (isSmartSplit) View.VISIBLE else View.GONE
        }

        componentLazy.actions.observeInView { action -> action.dispatchState() }
    }

    private fun Action2.dispatchState() {
        when (this) {
            // The OpenTagLabelBottomSheet action opens the bottom sheet popup.
            Action2.OpenTagLabelBottomSheet -> showErrorDialog()
        }
    }

    private fun CyroviaSeatsSelectionSummaryHeaderBinding.applyState() {
        // The first header icon calls goBack, and a tag label tap calls openTagLabelSheet on the
        // view model.
        firstIcon.setClickAction(componentLazy::goBack)
        tagLabel.setOnClickListener(::onTagLabelClicked)
    }

    private fun onTagLabelClicked(view: View) {
        componentLazy.openTagLabelSheet()
    }

    private fun showErrorDialog() {
        // The popup uses the root of the fragment view as its decor view, which is null if the
        // view is gone. The description is formatted with a second string resource as its
        // argument.
        BottomSheetPopup.Builder(
            context = requireContext(),
            decorView = getView()?.rootView
        ).apply {
            setTimeDescription(getString(BaggageStrings.popupTitle))
            setDescription(getString(BaggageStrings.popupDescription, getString(BaggageStrings.popupDescriptionArgument)))
        }.build().show()
    }

    companion object {

        fun newInstance(): OrderSeatSelectionDetailsFragment {
            return OrderSeatSelectionDetailsFragment()
        }
    }
}
