/*
 * A fragment that lists baggage items, shows their total price, any booking error and a paying
 * tag, and forwards clicks to an AncillaryPaymentViewModel. onViewCreated runs initViews and then
 * observeState, so the adapter, the click listeners and the title exist before any state is
 * rendered. Each state update from the view model refreshes the list, the price block, the error
 * text and the button visibility. The view model is built from the features of a retained
 * component holder, so the holder's dependency lookup runs on the first access to the presenter,
 * which happens in initViews.
 */
package valmedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.cyrovia.CyroviaDependencies
import app.resources3.BaggageStrings
import app.resources3.LayoutIds2
import baggageadapter.BaggageAdapter
import app.di2.MainComponentHolder
import app.di2.ScreenDependencies
import ancillary5.BaggagesInfo
import ancillary5.BookingErrorType
import app.ancillary.AncillaryPaymentViewModel
import ancillary.view.AncillaryBaggagesViewState
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.colors.getColor
import di.ComponentHolder
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import pricecolors.getPriceColorRes
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.feature_cyrovia.databinding.CyroviaFragmentValmeDorBinding
import app.ext2.toSpanned

class ValmeDorFragment : BaseFragment() {

    override val screenName: String = "ancillary_baggage_postsale"

    /**
     * Retained view model that holds the screen component, so it is created once per fragment and
     * not on every view recreation. The provider is the nearest ancestor fragment implementing
     * ScreenDependencies.ScreenDependenciesHolder, then the activity, then the application; if none implements it,
     * an IllegalStateException carrying the search log is thrown.
     */
    private val component: MainComponentHolder by lazy {
        getOrCreateViewModel(
            ViewModelFactory(MainComponentHolder::class.java) {
                val fragment: Fragment = this
                var parent: Fragment? = fragment.parentFragment
                // Collects the names of the visited ancestors, and is used only in the exception
                // message when no provider is found.
                val searchLog = StringBuffer()
                if (parent != null) {
                    searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
                } else {
                    searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
                }
                // Walks up the parent fragments until one of them provides the screen dependencies
                while (parent != null && parent !is ScreenDependencies.ScreenDependenciesHolder) {
                    // The loop appends the name of each ancestor it moves to, including the holder
                    // that ends the search, but never a null.
                    parent = parent.parentFragment
                    if (parent != null) {
                        searchLog.append(" ${parent::class.simpleName} ")
                    }
                }
                // The log still ends with the colon when the loop added no ancestor name, which
                // happens when the first parent already stops the loop.
                if (searchLog.endsWith(':')) {
                    searchLog.append(" No steps, ${ScreenDependencies.ScreenDependenciesHolder::class.simpleName} not found")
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
                // A non-null parent here always implements ScreenDependencies.ScreenDependenciesHolder, because
                // the loop stops only on such a parent or on null.
                var provider: Any? = parent
                // With no holder among the ancestors, the activity is tried before the
                // application.
                if (provider == null) {
                    provider = if (activity is ScreenDependencies.ScreenDependenciesHolder) {
                        activity.cast()
                    } else {
                        if (application !is ScreenDependencies.ScreenDependenciesHolder) {
                            throw IllegalStateException(
                                "Can not find suitable dagger provider " +
                                    "${ScreenDependencies.ScreenDependenciesHolder::class.simpleName} for $fragment, search log: \n $searchLog"
                            )
                        }
                        application.cast()
                    }
                }
                // The provider is cast to ComponentHolder first, so a holder that does not also
                // implement ComponentHolder fails here with a ClassCastException.
                MainComponentHolder(
                    (provider as ComponentHolder as ScreenDependencies.ScreenDependenciesHolder).screenDependencies
                )
            },
            MainComponentHolder::class.java
        )
    }

    private val presenter: AncillaryPaymentViewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(AncillaryPaymentViewModel::class.java) {
                // A holder whose component is null makes the first access to the presenter throw
                // an IllegalStateException.
                component.component?.features ?: error("Component is not created")
            },
            AncillaryPaymentViewModel::class.java
        )
    }

    /**
     * Assigned in initViews, so the state observer calls it with a safe call.
     */
    private var adapter: BaggageAdapter? = null

    /**
     * Binds the view already inflated by onCreateView, so it must not be read before that view
     * exists.
     */
    private val ui by viewBinding(
        { fragment: Fragment -> CyroviaFragmentValmeDorBinding.bind(fragment.requireView()) },
        {}
    )
    /**
     * A getter, so it reads the current binding on every access instead of caching one.
     */
    private val totalPriceUi get() = ui.totalPriceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds2.cyroviaFragmentValmeDor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeState()
    }

    private fun observeState() {
        presenter.stateLiveData.observeInView { state ->

            adapter?.setItems(state.baggages)

            renderPrice(state)
            renderPaymentState(state.info)

            // The secondary button is shown only while the state asks for "show more".
            ui.secondaryButton.isVisible = state.isShowMoreVisible
        }

        // The header tag stays visible for as long as payingLiveData reports true.
        presenter.payingLiveData.observeInView { isPaying ->
            ui.headerBinding.tagLabel.isVisible = isPaying
        }
    }

    private fun initViews() {
        // The title string is formatted with the brand name in the instrumental case and converted
        // to spanned text.
        ui.firstTextView.text = getString(
            BaggageStrings.title,
            presenter.appBrand.getTitle(AppBrand.Case.INSTRUMENTAL)
        ).toSpanned()

        // This hides the pay button and both service rows of the price block, even though the pay
        // button still receives a listener below.
        hideServiceRows()

        ui.firstTextView.setOnClickListener(::onAddClick)
        ui.secondaryButton.setOnClickListener(::onSkipClick)

        val adapter = BaggageAdapter(
            onRalveNexChange = presenter::restoreSelectedBaggage,
            onReceiptClick = presenter::sendAncillaryPdf
        )

        ui.recyclerView.apply {
            this.adapter = adapter
        }
        // The same adapter instance goes to both the RecyclerView and the field, so setItems
        // updates what is shown.
        this.adapter = adapter

        // Without an item animator, setItems redraws changed rows without change animations.
        ui.recyclerView.itemAnimator = null

        totalPriceUi.payButton.setOnClickListener(::onPayClick)
        ui.primaryButton.setOnClickListener(::onContinueClick)
    }

    private fun renderPrice(state: AncillaryBaggagesViewState) {
        // When the fragment is detached or the total price is null, the method returns and the
        // text, color and button state from earlier stay as they were.
        val context = context ?: return
        val price = state.totalPrice ?: return

        totalPriceUi.totalPriceText.text =
            CyroviaDependencies.deps.paymentsRepository.formatPrice(price)
        totalPriceUi.totalPriceText.setTextColor(
            getColor(context, price.getPriceColorRes())
        )
        // The primary button is enabled only for a nonzero amount with no processProducts; for
        // example, 1500 with an empty list enables it, while 0 disables it.
        ui.primaryButton.isEnabled =
            price.amount != 0L && state.info.processProducts.isEmpty()
    }

    private fun renderPaymentState(state: BaggagesInfo) {
        // The price container and linearLayout are shown only when minBaggageToPurchase is
        // non-null.
        totalPriceUi.totalPriceContainer.isVisible = state.minBaggageToPurchase != null
        ui.linearLayout.isVisible = state.minBaggageToPurchase != null

        ui.secondTextView.isVisible = state.error != null

        // The text is set only when there is an error; PAYMENT_ERROR gets its own message, and
        // every other type gets the generic one.
        state.error?.let { error ->
            ui.secondTextView.text = if (error == BookingErrorType.PAYMENT_ERROR) {
                getString(BaggageStrings.paymentError)
            } else {
                getString(BaggageStrings.error)
            }
        }
    }

    private fun hideServiceRows() {
        ui.totalPriceBinding.payButton.visibility = View.GONE
        ui.totalPriceBinding.secondRow.visibility = View.GONE
        ui.totalPriceBinding.firstRow.visibility = View.GONE
    }

    /**
     * These handlers take a View so they can be passed as OnClickListener references, and they
     * ignore it; three of them only call tracking methods on the presenter.
     */
    private fun onAddClick(view: View) {
        presenter.trackWebViewAction()
    }

    private fun onSkipClick(view: View) {
        presenter.trackWebViewDone()
    }

    private fun onPayClick(view: View) {
        presenter.trackWebViewCancel()
    }

    /**
     * This is the only handler that starts payment, and it is attached to the primary button.
     */
    private fun onContinueClick(view: View) {
        presenter.payAncillary()
    }
}
