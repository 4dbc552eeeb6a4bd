package app.resources2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.checking.di.CheckingComponent
import app.checking.di.FlowDependencies
import app.dialogs.showFormSelectDialog
import app.ext2.DelegateProvider
import app.ext2.observeNonNull
import app.ext2.withBundleArguments
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlin.reflect.KProperty
import list.ext.makeReadOnly
import jaldano.CorrectionFormView
import jaldano.CorrectionPassengersViewModel
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.support_form.ui.databinding.FragmentRequestSupportBinding
import formtype.FormType
import app.support.form.OrderFormParams
import text.asResourceText
import zalraria.ZalraRiaFormView
import zalraria.ZalraRiaViewModel
import childticket.ChildTicketFormView
import childticket.ChildTicketFormViewModel
import feature.passengerform.FormDelegate
import rv0.SpecialServiceFormView
import rv0.SpecialServicePresenter

class RequestSupportFragment :
    BaseFragment(R.layout.fragment_request_support) {

    override val screenName: String = "request_support"

    /**
     * The viewModel factory reads viewModelProviderFactory, so this injection has to happen before
     * viewModel is first accessed. Otherwise the lateinit field throws
     * UninitializedPropertyAccessException. Reading daggerComponent here also runs the provider
     * search for the first time.
     */
    override fun onPreCreate() {
        daggerComponent.inject(this)
    }

    /**
     * This factory is used only inside the viewModel lazy. There it builds the view model from
     * requestId and args.
     */
    @Inject
    lateinit var viewModelProviderFactory: RequestSupportViewModel.Factory

    // Looks for the dependencies provider among the parent fragments, then the activity and the application
    private val daggerComponent: CheckingComponent by lazy {
        // The search order is parent fragments from nearest to farthest, then the activity, then
        // the application. The first FlowDependencies.ParentDependencies found wins. If none is found, an
        // IllegalStateException carrying the search log is thrown.
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        // The search starts at the direct parent fragment. When the loop ends, provider is either
        // null or the nearest ancestor that implements ParentDependencies.
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {
            // This prefix ends with ':', and the endsWith check after the loop depends on that.
            searchLog.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Each pass moves one level up and appends the ancestor's class name. With parents A, then
        // B, then C, where only C implements the interface, the log gets " B  C " after the
        // prefix.
        while (provider != null && provider !is FlowDependencies.ParentDependencies) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                searchLog.append(" ${provider::class.simpleName} ")
            }
        }
        // This is true only when the loop appended no names after the prefix.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${FlowDependencies.ParentDependencies::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // The activity and then the application are checked only when no ancestor fragment
        // matched. The activity takes precedence when both implement the interface.
        if (provider == null) {
            provider = when {
                activity is FlowDependencies.ParentDependencies -> activity.cast<FlowDependencies.ParentDependencies>()
                application is FlowDependencies.ParentDependencies -> application.cast<FlowDependencies.ParentDependencies>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${FlowDependencies.ParentDependencies::class.simpleName}" +
                        " for $fragment, search log: \n ${searchLog.toString()}"
                )
            }
        }
        // At this point provider is a ParentDependencies, from either the loop or the fallback.
        // Its flowDependencies seed a new CheckingComponent.
        CheckingComponent.create(provider.flowDependencies)
    }

    /**
     * The factory lambda calls create(requestId, args), so the first access reads both bundle
     * arguments and needs injection to have finished.
     */
    private val viewModel: RequestSupportViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(RequestSupportViewModel::class.java) { viewModelProviderFactory.create(requestId, args) },
            RequestSupportViewModel::class.java
        )
    }

    /**
     * key is always ARG_REQUEST_ID, so prop.name is never used as the key. This throws
     * RuntimeException if the fragment has no arguments bundle. It yields null when the key is
     * absent or holds null, and a non-Int value makes the cast throw.
     */
    private val requestId: Int? by object : DelegateProvider<Any?, Int?> {
        override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int?> {
            val key: String? = ARG_REQUEST_ID
            return lazy {
                val arguments = this@RequestSupportFragment.arguments
                    ?: throw RuntimeException("No arguments passed")
                arguments.get(key ?: prop.name) as Int?
            }
        }
    }

    /**
     * The key is always ARGS, so prop.name is never used. A missing arguments bundle throws
     * RuntimeException on first access.
     */
    private val args: OrderFormParams by object : DelegateProvider<Any?, OrderFormParams> {
        override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<OrderFormParams> {
            val key: String? = ARGS
            return lazy {
                val arguments = this@RequestSupportFragment.arguments
                    ?: throw RuntimeException("No arguments passed")
                // The ARGS entry must hold an OrderFormParams. Otherwise this cast throws on
                // first access.
                arguments.get(key ?: prop.name) as OrderFormParams
            }
        }
    }

    /**
     * The binding is created from the fragment's view, so ui must be used only while that view
     * exists.
     */
    private val ui by viewBinding(FragmentRequestSupportBinding::bind)

    /**
     * Here the toolbar and submit-field listener are wired, the view model's state is observed,
     * and then the text input and send button are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSubmitButton()
        observeState()
        initViews()
    }

    /**
     * This relies on showForm leaving at most one child in the frame. It returns null when the
     * container is empty or holds an unknown view.
     */
    private fun currentFormType(): FormType? =
        when (ui.frame.children.firstOrNull()) {
            is CorrectionFormView -> FormType.CORRECTION_FORM
            is ChildTicketFormView -> FormType.CHILD_TICKET
            is SpecialServiceFormView -> FormType.SPECIAL_SERVICE
            is ZalraRiaFormView -> FormType.ANIMAL_TRANSFER
            else -> null
        }

    private fun setupToolbar() {
        // The title is formatted with the order number taken from args.
        setupToolbar(
            ui.toolbar,
            title = getString(R.string.request_support_title, args.order.orderNumber),
            enableArrowUp = true
        )
    }

    private fun updateAutoVoidHint(state: RequestSupportViewState) {
        // The card shows only for the correction form when args allows voiding. For example, a
        // CHILD_TICKET state hides it even if voiding is available.
        ui.infoCard.isVisible = state.formType == FormType.CORRECTION_FORM && args.isVoidAvailable
        // The links are set again on every state update. Only a tap on the AUTO_VOID_LINK_ID link
        // triggers resubmitRequest.
        ui.infoCard.setSubtitleLinks(
            R.string.request_support_auto_void_hint,
        ) { linkId ->
            if (linkId == AUTO_VOID_LINK_ID) {
                viewModel.resubmitRequest()
            }
        }
    }

    private fun setupSubmitButton() {
        // The text input is made read-only in initViews and acts as the trigger for the form
        // picker.
        ui.textInput.setOnClickListener(::onSubmitClicked)
    }

    private fun onSubmitClicked(view: View) {
        // Nothing happens if no state has been emitted yet. The dialog lists availableForms and
        // passes the chosen item to selectFormType.
        viewModel.viewState.value?.let { viewState ->
            showFormSelectDialog(requireActivity(), viewState.availableForms, viewModel::selectFormType)
        }
    }

    private fun updateSpecialWarning(state: RequestSupportViewState) {
        val isSmartSplitAviaRailway = args.order.isSmartSplitAviaRailway

        // The first matching branch wins. ANIMAL_TRANSFER on an order that is both smart split and
        // only avia shows the smart-split warning. Any other combination hides the second card.
        when {
            state.formType == FormType.ANIMAL_TRANSFER && isSmartSplitAviaRailway -> {
                showSpecialWarning(R.string.request_support_animal_smart_split_warning, isLinkRequired = true)
            }
            state.formType == FormType.ANIMAL_TRANSFER && args.order.isOnlyAvia -> {
                showSpecialWarning(R.string.request_support_animal_only_avia_warning, isLinkRequired = true)
            }
            state.formType == FormType.SPECIAL_SERVICE && isSmartSplitAviaRailway -> {
                showSpecialWarning(R.string.request_support_special_service_smart_split_warning)
            }
            state.formType == FormType.CHILD_TICKET && isSmartSplitAviaRailway -> {
                showSpecialWarning(R.string.request_support_child_ticket_smart_split_warning)
            }

            else -> {
                ui.secondInfoCard.isVisible = false
            }
        }
    }

    private fun onConfirmClicked(view: View) {
        // The send button only forwards to the view model. Whether it is enabled comes from
        // isSendButtonEnabled in observeState.
        viewModel.onSendClicked()
    }

    private fun observeState() {
        // On each non-null state, the send button is enabled or disabled and the label is updated.
        // The form is swapped only when its type changed, and then both info cards are refreshed.
        viewModel
            .viewState
            .observeNonNull(getViewLifecycleOwner()) { state ->
                ui.button.isEnabled = state.isSendButtonEnabled
                // When formType is null, the label is an empty string.
                ui.textInput.text = state.formType?.form?.asResourceText(resources) ?: ""
                // Comparing with the form already in the frame avoids rebuilding and rebinding it
                // on every emission. For example, a CHILD_TICKET state while a ChildTicketFormView
                // is shown leaves the frame untouched.
                if (state.formType != null && state.formType != currentFormType()) {
                    showForm(state.formType, state.formDelegate)
                }
                updateAutoVoidHint(state)
                updateSpecialWarning(state)
            }
    }

    /**
     * Form views get this as their field-error callback. It scrolls vertically to the given offset
     * and always resets the horizontal position to 0.
     */
    private fun onChildFieldError(y: Int) {
        ui.scrollView.scrollTo(0, y)
    }

    private fun showSpecialWarning(messageRes: Int, isLinkRequired: Boolean = false) {
        // The second card is shown on every call. With isLinkRequired, a tap on the ANIMAL_LINK_ID
        // link calls navigateBack. Otherwise the message is set as a plain subtitle.
        ui.secondInfoCard.isVisible = true
        if (isLinkRequired) {
            ui.secondInfoCard.setSubtitleLinks(messageRes) { linkId ->
                if (linkId == ANIMAL_LINK_ID) {
                    viewModel.navigateBack()
                }
            }
        } else {
            ui.secondInfoCard.setSubtitle(messageRes)
        }
    }

    private fun initViews() {
        // The text field can't be edited and only opens the picker set in setupSubmitButton.
        ui.textInput.makeReadOnly()
        ui.button.setOnClickListener(::onConfirmClicked)
    }

    private fun showForm(formType: FormType, formDelegate: FormDelegate?) {
        // Each branch first checks that the delegate matches the form type. On a mismatch it
        // returns before touching the frame, so the old form stays and the next emission of that
        // type tries again.
        when (formType) {
            FormType.CORRECTION_FORM -> {
                val delegate = formDelegate as? CorrectionPassengersViewModel ?: return
                val view = CorrectionFormView(requireContext(), ::onChildFieldError)
                ui.frame.isVisible = true
                // Clearing the container first keeps the frame to a single child, which
                // currentFormType depends on.
                ui.frame.removeAllViews()
                ui.frame.addView(view.view)
                view.bind(viewLifecycleOwner, delegate)
            }
            FormType.CHILD_TICKET -> {
                val delegate = formDelegate as? ChildTicketFormViewModel ?: return
                val view = ChildTicketFormView(requireContext())
                ui.frame.isVisible = true
                ui.frame.removeAllViews()
                ui.frame.addView(view.view)
                view.bind(viewLifecycleOwner, delegate)
            }
            FormType.SPECIAL_SERVICE -> {
                val delegate = formDelegate as? SpecialServicePresenter ?: return
                val view = SpecialServiceFormView(requireContext(), ::onChildFieldError)
                ui.frame.isVisible = true
                ui.frame.removeAllViews()
                ui.frame.addView(view.view)
                view.bind(viewLifecycleOwner, delegate)
            }
            FormType.ANIMAL_TRANSFER -> {
                val delegate = formDelegate as? ZalraRiaViewModel ?: return
                val view = ZalraRiaFormView(requireContext(), ::onChildFieldError)
                ui.frame.isVisible = true
                ui.frame.removeAllViews()
                ui.frame.addView(view.view)
                view.bind(viewLifecycleOwner, delegate)
            }
            else -> Unit
        }
    }

    /**
     * The first two constants are the bundle keys read by the requestId and args delegates. The
     * last two are the link ids matched in the info-card callbacks.
     */
    companion object {
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        private const val ARGS = "ARGS_REQUEST_SUPPORT_FRAGMENT"
        private const val AUTO_VOID_LINK_ID = "void"
        private const val ANIMAL_LINK_ID = "animal"

        /**
         * Both values go into the arguments bundle under the keys the delegates read back.
         * requestId may be null, and reading it back then yields null.
         */
        fun newInstance(requestId: Int?, args: OrderFormParams) =
            RequestSupportFragment()
                .withBundleArguments(
                    ARG_REQUEST_ID to requestId,
                    ARGS to args
                )
    }
}
