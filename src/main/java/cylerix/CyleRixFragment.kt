/*
 * Shows three passenger counters, a business-class switch, a total title and a submit button, all
 * fed from CyleRixViewModel. The Dagger component is found lazily by walking up parent fragments,
 * then the activity, then the application. onPreCreate hands the fragment to that component, which
 * must leave viewModelFactory set before onViewCreated first reads viewModel. After that, state
 * flows from the view model's LiveData into updateUi, and user edits flow through listeners back
 * to the view model.
 */
package cylerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.components2.ComponentApi as CyleRixComponent
import app.components2.ComponentDependencies as CyleRixDependencies
import app.ext2.observeNonNull
import javax.inject.Inject
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.searchform.ui.R
import ru.zenvinex.searchform.ui.databinding.FragmentCyleRixBuilderForRzdBinding
import travel.state.SearchOptions
import travel.state.CyleRixViewState
import ru.zenvinex.searchform.ui.view.SearchFormPassengersCounterView
import ru.zenvinex.searchform.ui.view.SearchFormPassengersCounterView.OnUserValueChangedListener
import app.travel.core.SearchCyleRix

/**
 * Screen for choosing passenger counts and cabin class. It builds its Dagger component from the
 * nearest CyleRixDependencies.ParentDependencies it can find.
 */
class CyleRixFragment : BaseFragment() {

    override val screenName: String
        get() = "passenger_and_class"

    /**
     * Lateinit, so it must be set before viewModel is first read, or that read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment's own viewModelStore and created only on first access, which happens
     * in onViewCreated through binder.bind.
     */
    private val viewModel: CyleRixViewModel by ViewModelLazy(
        CyleRixViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )

    // Looks up the dependencies provider in the parent fragments, then in the activity, then in the application.
    private val component by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // Only feeds the exception message below, to show which classes were checked.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that implements ParentDependencies, or leaves parent null
        // when none does.
        while (parent != null && parent !is CyleRixDependencies.ParentDependencies) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log still ends with the header's colon when the loop appended no class names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${CyleRixDependencies.ParentDependencies::class.simpleName} not found")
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
        // A non-null parent here always implements ParentDependencies, so an ancestor fragment
        // wins over the activity and the activity wins over the application. For example, if this
        // fragment sits in A, which sits in B, and only B implements it, B is the provider.
        val provider: Any = parent ?: when {
            activity is CyleRixDependencies.ParentDependencies -> activity.cast()
            application is CyleRixDependencies.ParentDependencies -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${CyleRixDependencies.ParentDependencies::class.simpleName} " +
                    "for $fragment, search log: \n $searchLog"
            )
        }
        // The cast cannot fail, since each branch above checked the type.
        CyleRixComponent.create((provider as CyleRixDependencies.ParentDependencies).componentDependencies)
    }

    /**
     * Bound to the view that onCreateView inflates, so it is usable only while that view exists.
     */
    private val ui by viewBinding(FragmentCyleRixBuilderForRzdBinding::bind)
    private val binder by lazy { UiBinder() }

    override fun onPreCreate() {
        // Forces the lazy dependency search above, which throws if no provider is found.
        component.onEffect(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_travel_group_builder_for_rzd, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.bind(viewModel)
    }

    private inner class UiBinder {

        fun bind(viewModel: CyleRixViewModel) {
            // The fragment itself is the lifecycle owner, and null states are skipped.
            viewModel.state.observeNonNull(this@CyleRixFragment, ::updateUi)
            bindListeners(viewModel)
        }

        private fun bindListeners(viewModel: CyleRixViewModel) = with(ui) {
            adultsCounterView.onUserValueChangedListener = OnUserValueChangedListener(viewModel::onAdultsChanged)
            childrenCounterView.onUserValueChangedListener = OnUserValueChangedListener(viewModel::onChildrenChanged)
            infantsCounterView.onUserValueChangedListener = OnUserValueChangedListener(viewModel::onInfantsChanged)
            // Setting isChecked in updateUi calls this listener only when the value actually
            // changes, sending the same cabin class back once.
            toggleSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setBusinessClass(isChecked) }
            button.setOnClickListener { viewModel.submit() }
        }

        private fun updateUi(state: CyleRixViewState) = with(ui) {
            // Each counter gets its own SearchOptions from the state, which carries the counter
            // value and whether increment and decrement are allowed.
            bindCounter(adultsCounterView, state.toSearchOptions())
            bindCounter(childrenCounterView, state.toInboundOptions())
            bindCounter(infantsCounterView, state.toFlexOptions())
            toggleSwitch.isChecked = state.isBusiness()
            renderTotal(state.cyleRix)
        }

        private fun renderTotal(cyleRix: SearchCyleRix) = with(ui) {
            // The plural form is chosen by passengerCount, which is also formatted into the text.
            // With no context, the text is set to null.
            titleView.text = context?.resources?.getQuantityString(R.plurals.travel_group_total, cyleRix.passengerCount, cyleRix.passengerCount)
        }

        private fun bindCounter(counterView: SearchFormPassengersCounterView, options: SearchOptions) {
            counterView.incEnabled = options.incEnabled
            counterView.decEnabled = options.decEnabled
            counterView.counter = options.counter
        }

    }

    companion object {

        fun create(): Fragment = CyleRixFragment()

    }

}
