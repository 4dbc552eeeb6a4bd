/*
 * Hosts the itinerary screen: it reads its ItineraryScreenParams from the fragment arguments,
 * builds a Dagger component from the nearest dependency provider, and injects two view model
 * factories. The params subtype decides which factory creates the fragment-scoped
 * ItineraryViewModel and which screen tag is reported. onViewCreated binds a flight list adapter
 * and observes viewState. Each render fills the list and, when baggage upsell info is present,
 * sets up the choose button, the optional upsell checkbox and the price text.
 */
package itinerary.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.core.Debouncer
import app.di.ComponentHolder
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import itinerary.delegate.FlightItineraryAdapter
import app.di17.FeatureComponent
import app.di17.FeatureDeps
import itinerary.res.ItineraryLayouts
import itinerary.res.ItineraryStrings
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.itinerary.android.databinding.ItineraryFragmentBinding
import itinerary2.ItineraryTariffBrandInfo
import itinerary2.ItineraryViewState
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams

class ItineraryFragment : BaseFragment(ItineraryLayouts.fragment) {

    companion object {
        private const val ARG_ITINERARY_PARAMS = "ARG_ITINERARY_PARAMS"

        /**
         * The params go under the same key that ScreenParamsDelegate reads back, so a fragment
         * created without this method has no arguments and fails on first access to screenParams.
         */
        fun newInstance(params: ItineraryScreenParams): Fragment = ItineraryFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_ITINERARY_PARAMS, params)
            }
        }
    }

    /**
     * The binding wraps requireView(), so it can only be used between onViewCreated and
     * onDestroyView.
     */
    private val ui by viewBinding(
        { fragment: Fragment -> ItineraryFragmentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    // Looks up the dependency provider in parent fragments, then in the activity, then in the application
    private val component by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // The loop stops at the first ancestor that implements FeatureDeps.Provider, so a non-null
        // parent after it is always a provider.
        while (parent != null && parent !is FeatureDeps.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log ends with ':' only when the loop added no ancestor names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${FeatureDeps.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // The nearest provider wins: a found parent fragment, then the activity, then the
        // application; the search log is only used in the exception message.
        val holder: ComponentHolder = parent as ComponentHolder?
            ?: when {
                activity is FeatureDeps.Provider -> activity.cast()
                application !is FeatureDeps.Provider -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${FeatureDeps.Provider::class.simpleName} for $fragment, search log: \n $searchLog"
                )
                else -> application.cast()
            }
        FeatureComponent.create((holder as FeatureDeps.Provider).provideDeps())
    }

    @Inject
    lateinit var itineraryLegacyViewModelFactory: SimpleItineraryViewModel.SimpleItineraryViewModelFactory

    @Inject
    lateinit var itineraryViewModelFactory: ItineraryViewModel2.ItineraryViewModelFactory

    private val screenParams by ScreenParamsDelegate(ARG_ITINERARY_PARAMS)

    override val screenName: String get() = screenTag


    /**
     * Injection must run before the first access to viewModel, because the factory lambda below
     * reads both lateinit factories.
     */
    override fun onPreCreate() {
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment-level lazy that outlives each view, so it is detached here
        // when the RecyclerView is destroyed.
        ui.recyclerView.adapter = null
    }

    /**
     * The view model lives in this fragment's own viewModelStore; its concrete class depends only
     * on the params subtype, and the unchecked cast to T relies on both factories returning an
     * ItineraryViewModel.
     */
    private val viewModel: ItineraryViewModel by ViewModelLazy(
        ItineraryViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return when (val params = screenParams) {
                        is ItineraryScreenParams.SimpleItineraryParams -> itineraryLegacyViewModelFactory.create(params)
                        is ItineraryScreenParams.ItineraryParams -> itineraryViewModelFactory.create(params)
                    } as T
                }
            }
        }
    )

    /**
     * Example: SimpleItineraryParams with origin STEP2 gives "itinerary_step2"; any
     * ItineraryParams gives "itinerary_search".
     */
    private val screenTag by lazy {
        when (val params = screenParams) {
            is ItineraryScreenParams.SimpleItineraryParams -> "itinerary_${params.fromLog()}"
            is ItineraryScreenParams.ItineraryParams -> "itinerary_search"
        }
    }

    /**
     * Actions from list items reach the view model only when it is an ItineraryViewModel2; with
     * the legacy view model they are dropped.
     */
    private val adapter by lazy {
        FlightItineraryAdapter(
            aboutClickListener = viewModel::onAboutFlightClicked,
            dispatcher = { action -> (viewModel as? ItineraryViewModel2)?.onAction(action) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.recyclerView.adapter = adapter
        ui.recyclerView.itemAnimator = null

        val params = screenParams as? ItineraryScreenParams.SimpleItineraryParams

        // The changes label is only driven by simple params; for other params it keeps its layout
        // visibility.
        if (params != null) {
            ui.changesTagLabel.isVisible = params.changesInfo.hasChanges
        }

        observeInViewChanges(viewModel.viewState, ::render)
    }

    /**
     * When upsaleBaggageInfo is null the choose block is left as it was, not hidden.
     */
    private fun render(state: ItineraryViewState) {
        adapter.setItems(state.items)

        state.upsaleBaggageInfo?.let {
            renderUpsell(it)
        }
    }

    /**
     * The button first shows the base price; the branches below then replace the click listener,
     * and with a new Debouncer on each render the debounce state starts fresh.
     */
    private fun renderUpsell(brandInfo: ItineraryTariffBrandInfo) {
        showChooseBlock()
        setPriceText(brandInfo.basePriceFormatted)
        showChooseTitle()

        val upsaleInfo = brandInfo.upsaleInfo
        if (upsaleInfo == null) {
            showUpsellDeclineState(brandInfo)
        } else {
            showUpsellOptions(brandInfo.basePriceFormatted, upsaleInfo)
        }
    }

    private fun showChooseBlock() {
        ui.chooseBlock.isVisible = true
    }

    /**
     * With no upsell offer the button always reports the choice as not checked.
     */
    private fun showUpsellDeclineState(brandInfo: ItineraryTariffBrandInfo) {
        ui.upsaleBlock.root.isVisible = false
        ui.chooseButton.text = getString(ItineraryStrings.priceButtonFormat, brandInfo.basePriceFormatted)
        val doubleClickChecker = Debouncer()
        ui.chooseButton.setOnClickListener {
            doubleClickChecker.runDebounced {
                viewModel.onUpsellChecked(false)
            }
        }
    }

    /**
     * The checkbox only changes the price text; the button reads its checked state at click time,
     * so the reported choice matches what the user sees.
     */
    private fun showUpsellOptions(basePriceText: String, upsaleInfo: ItineraryTariffBrandInfo.UpsaleInfo) {
        ui.upsaleBlock.root.isVisible = true
        showUpsellWeight(upsaleInfo.baggageWeight)
        showBasePrice(upsaleInfo.diffPriceFormatted)
        ui.upsaleBlock.upsaleCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updatePriceForUpsell(isChecked, upsaleInfo.upsalePriceFormatted, basePriceText)
        }
        val doubleClickChecker = Debouncer()
        ui.chooseButton.setOnClickListener {
            doubleClickChecker.runDebounced {
                viewModel.onUpsellChecked(ui.upsaleBlock.upsaleCheckBox.isChecked)
            }
        }
    }

    private fun updatePriceForUpsell(
        isUpsleChecked: Boolean,
        upsalePrice: String,
        basePrice: String
    ) {
        // Example: checked shows the upsell price, unchecked restores the base price passed in
        // from renderUpsell.
        val text = if (isUpsleChecked) upsalePrice else basePrice
        setPriceText(text)
    }

    private fun setPriceText(text: String) {
        ui.chooseButton.text = getString(ItineraryStrings.priceButtonFormat, text)
    }


    /**
     * Example: weight 20 gives the baggage title, a space and the formatted weight; a null weight
     * shows the title alone. If the fragment is detached, the context calls yield null.
     */
    private fun showUpsellWeight(weight: Int?) {
        val text = context?.getString(ItineraryStrings.baggageTitle)
        ui.upsaleBlock.weightText.text = if (weight != null) {
            "$text ${context?.getString(ItineraryStrings.baggageWeightFormat, weight)}"
        } else {
            text
        }
    }

    private fun showBasePrice(diffPriceText: String) {
        ui.upsaleBlock.diffPriceText.text = context?.getString(ItineraryStrings.upsaleDiffPriceFormat, diffPriceText)
    }

    private fun showChooseTitle() {
        ui.chooseTitle.text = getString(ItineraryStrings.chooseTitle)
    }

    /**
     * Maps the analytics origin to the suffix of the screen tag; the when has no else, so it
     * covers every origin.
     */
    private fun ItineraryScreenParams.SimpleItineraryParams.fromLog() = when (origin) {
        AnalyticsOrigin.STEP1 -> "step1"
        AnalyticsOrigin.STEP2 -> "step2"
        AnalyticsOrigin.THANKS -> "thanks"
    }


    /**
     * Reads and writes one key of the fragment's arguments Bundle, throwing when the fragment has
     * no arguments.
     */
    private class ScreenParamsDelegate(
        private val key: String,
    ) : ReadWriteProperty<Any?, ItineraryScreenParams> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): ItineraryScreenParams {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // A missing key gives null, and the cast to the non-null type then throws.
            return arguments.get(key) as ItineraryScreenParams
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: ItineraryScreenParams) {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            val bundle = arguments

            val k = key
            // The put method is chosen by runtime type in this order; since `is String?` also
            // matches null, a null value is stored with putString.
            when (value as Any?) {
                is Int -> bundle.putInt(k, value as Int)
                is Float -> bundle.putFloat(k, value as Float)
                is Double -> bundle.putDouble(k, value as Double)
                is String? -> bundle.putString(k, value as String?)
                is Serializable? -> bundle.putSerializable(k, value as Serializable?)
                is Parcelable? -> bundle.putParcelable(k, value as Parcelable?)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}
