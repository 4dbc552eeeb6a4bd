package airline

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import component.Component as TelmeRoComponent
import component.Dependencies as TelmeRoDependencies
import app.ext2.bundleOf
import app.ext2.getIntArgumentOrNull
import app.ext2.withArgumentsInit
import javax.inject.Inject
import telmero.R
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory as ViewModelProviderFactory
import app.ui2.ViewModelHelper.obtainViewModel
import airline.AirlineAdapterFactory.createAirlineAdapter
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.core.main.model.AirlineInterface
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.telmero.ui.databinding.FragmentAirlinesListBinding

class AirlinesListFragment : BaseFragment(R.layout.fragment_airlines_list) {

    /**
     * Read once on first use. It throws when the fragment has no arguments, and is null when the
     * map key is absent.
     */
    private val airlinesMap: HashMap<String, AirlineJson>? by lazy {
        val args = arguments ?: throw RuntimeException("No arguments passed")
        args.get(AIRLINES_MAP) as HashMap<String, AirlineJson>?
    }

    @Inject
    lateinit var airlinesViewModelFactory: AirlinesViewModel.ViewModelFactory

    private var searchWatcher: TextWatcher? = null

    /**
     * The factory lambda runs only on first access, so airlinesViewModelFactory must already be
     * injected by then.
     */
    private val viewModel: AirlinesViewModel by lazy {
        obtainViewModel(
            this,
            ViewModelProviderFactory(AirlinesViewModel::class.java) { airlinesViewModelFactory.create(airlinesMap) },
            AirlinesViewModel::class.java
        )
    }

    private val binding by viewBinding(FragmentAirlinesListBinding::bind)
    private val adapter by lazy { createAirlineAdapter(::returnResult) }

    // Looks for the dependencies provider in the parent fragments, then the activity, then the application
    private val component: TelmeRoComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walks up the parentFragment chain until an ancestor implements the provider interface or
        // the chain ends, logging each ancestor's class name.
        while (parent != null && parent !is TelmeRoDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // A log still ending in ':' means the walk appended no ancestor names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${TelmeRoDependencies.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // A provider parent fragment wins over the activity, and the activity wins over the
        // application. If none qualifies, this throws with the search log.
        val provider: Any = parent ?: if (activity is TelmeRoDependencies.Provider) {
            activity.cast()
        } else if (application is TelmeRoDependencies.Provider) {
            application.cast()
        } else {
            throw IllegalStateException(
                "Can not find suitable dagger provider ${TelmeRoDependencies.Provider::class.simpleName}" +
                    " for $fragment, search log: \n $searchLog"
            )
        }
        TelmeRoComponent.create((provider as TelmeRoDependencies.Provider).component)
    }

    override val screenName: String get() = "airlines"

    override fun onPreCreate() {
        component.bindPresenter(this)
    }

    /**
     * Detaches the search listeners so the view being destroyed stops forwarding text to the view
     * model.
     */
    override fun onDestroyView() {
        binding.editSearch.removeTextChangedListener(searchWatcher)
        binding.editSearch.setOnEditorActionListener(null)
        searchWatcher = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts before the search watcher is attached.
        observeAirlines()
        initViews()
    }

    private fun initViews() {
        binding.airlinesList.adapter = adapter

        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every change sends the whole current text. The view model debounces it.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) =
                viewModel.onQueryChanged(sequence.toString())

            override fun afterTextChanged(editable: Editable?) = Unit
        }
        with(binding.editSearch) {
            addTextChangedListener(searchWatcher)
        }
        binding.editSearch.requestFocus()
    }

    /**
     * Each emission is a complete replacement list, so the whole adapter is refreshed.
     */
    private fun observeAirlines() = observeInView(viewModel.airlinesLiveData) {
        adapter.setItems(it)
        adapter.notifyDataSetChanged()
    }

    private fun returnResult(airline: AirlineInterface) {
        // A missing request id makes selectAirline return without routing.
        viewModel.selectAirline(getIntArgumentOrNull(ARG_REQUEST_ID), airline.code)
    }

    companion object {
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"

        private const val AIRLINES_MAP = "AIRLINES_MAP"

        /**
         * Both values go into the arguments bundle, which is read back lazily above.
         */
        fun newInstance(requestId: Int, airlineMap: HashMap<String, AirlineJson>) = AirlinesListFragment().withArgumentsInit {
            bundleOf(AIRLINES_MAP to airlineMap, ARG_REQUEST_ID to requestId)
        }
    }
}
