/*
 * Shows the outcome of a refund or exchange request. newInstance stores the request id and a
 * RefundState in the arguments Bundle, and the delegate properties read them back on every access.
 * onViewCreated sets the toolbar title, then fills the image, texts and main button from the
 * state. Button taps go to a lazily created view model; its component is built from dependencies
 * found by walking parent fragments, then the activity, then the application, plus the request id
 * and state. The arguments must therefore be present before any of these lazy values is first
 * touched.
 */
package refund.result

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import ap0.Icons
import ap0.LayoutIds
import ap0.RefundStrings
import refund.RefundDependencies
import app.components3.PaymentComponent
import app.ext2.setClickAction
import app.ext2.withBundleArguments
import app.navigation3.AppRouter
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import refund.result2.AutoRefundExpire
import refund.result2.AutoRefundSuccess
import refund.result2.ExchangeErrorResult
import refund.result2.ExchangeState
import refund.result2.RefundCompletedState
import refund.result2.RefundCreatedState
import refund.result2.RefundErrorResult
import refund.result2.RefundState
import refund.result2.UnexpectedErrorResult
import refund.result2.VoidRefundedTotalState
import refund.result2.VoidRequestedState
import app.refund.model.CancellationKind
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.refund.ui.databinding.RefundResultFragmentBinding
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Показывает пользователю результат запроса на возврат или обмен
 */
class RefundResultFragment : BaseFragment(LayoutIds.refundResultFragment) {

    /**
     * The binding is valid only while the fragment's view exists, so every show* method must run
     * after onViewCreated.
     */
    private val ui by viewBinding(RefundResultFragmentBinding::bind)

    /**
     * Each read goes to the Bundle again. It throws if no arguments were set, and the cast fails
     * if the key is absent.
     */
    private val requestId by BundleIntArgDelegate(ARG_REQUEST_ID)
    private val result by BundleResultArgDelegate(ARG_RESULT)

    /**
     * Built on first access, which happens on the first button tap, so the component and
     * dependency lookup stay deferred until then.
     */
    private val viewModelLazy = lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(RefundResultViewModel::class.java, ::provideViewModel),
            RefundResultViewModel::class.java
        )
    }

    /**
     * Created once per fragment instance. Building it reads both arguments and calls
     * provideComponent, so it can throw if either argument or the provider is missing.
     */
    private val componentLazy = lazy {
        PaymentComponent.getFactory().create(
            provideComponent(), requestId, result
        )
    }

    private fun getComponentHolder() = componentLazy.value

    private fun getViewModel(): RefundResultViewModel {
        return viewModelLazy.value
    }


    /**
     * Used for AutoRefundExpire: the attention icon, with the expire title text in subtitleText
     * and the expire message in titleText.
     */
    private fun showAcceptedStatus() = with(ui) {
        imageView.setImageResource(Icons.attention)
        subtitleText.text = getString(RefundStrings.autoRefundExpireTitle)
        titleText.text = getString(RefundStrings.autoRefundExpireMessage)
        actionButton.text = getString(RefundStrings.buttonOk)
    }

    /**
     * Used for AutoRefundSuccess: the success icon, with the success title, message and button
     * label.
     */
    private fun showRejectedStatus() = with(ui) {
        imageView.setImageResource(Icons.success)
        subtitleText.text = getString(RefundStrings.autoRefundSuccessTitle)
        titleText.text = getString(RefundStrings.autoRefundSuccessMessage)
        actionButton.text = getString(RefundStrings.autoRefundSuccessButton)
    }

    /**
     * Shared tail of the paid and voluntary screens. It leaves titleText alone, so the caller's
     * title survives, and it sets infoText even when timeDescription is null, which leaves the
     * view empty.
     */
    private fun showRefundStatus(
        isPaid: Boolean,
        timeDescription: String?
    ) = with(ui) {
        subtitleText.text =
            if (isPaid) getString(RefundStrings.refundPaidTitle) else getString(RefundStrings.refundRequestedTitle)
        imageView.setImageResource(Icons.pending)
        infoText.text = timeDescription
        actionButton.text = getString(RefundStrings.buttonDone)
    }

    /**
     * This is the only method here that makes secondaryButton visible, so the chat action is
     * reachable only from the error states.
     */
    private fun showChatPrompt() = with(ui) {
        imageView.setImageResource(Icons.error)
        subtitleText.text = getString(RefundStrings.errorTitle)
        titleText.text = getString(RefundStrings.errorMessage)
        actionButton.text = getString(RefundStrings.buttonOk)
        secondaryButton.visibility = View.VISIBLE
    }

    /**
     * Used for ExchangeState. Any kind other than VOLUNTARY gets the involuntary message, and
     * titleText is set before the shared tail, which does not overwrite it.
     */
    private fun showVoluntaryRefund(
        email: String?,
        kind: CancellationKind,
        timeDescription: String?
    ) = with(ui) {
        titleText.text = if (kind == CancellationKind.VOLUNTARY) {
            getString(RefundStrings.voluntaryRefundMessage, email)
        } else {
            getString(RefundStrings.involuntaryRefundMessage, email)
        }
        showRefundStatus(isPaid = false, timeDescription = timeDescription)
    }

    /**
     * Used for RefundCompletedState; the same shared tail with isPaid set to true picks the paid
     * subtitle.
     */
    private fun showPaidRefund(email: String?, timeDescription: String?) = with(ui) {
        titleText.text = getString(RefundStrings.refundPaidMessage, email)
        showRefundStatus(isPaid = true, timeDescription = timeDescription)
    }

    /**
     * Unlike the shared tail, a null email or time is replaced with an empty string before it
     * reaches the views.
     */
    private fun showPartialRefund(email: String?, timeDescription: String?) = with(ui) {
        imageView.setImageResource(Icons.attention)
        subtitleText.text = getString(RefundStrings.voidRequestedTitle)
        titleText.text = getString(RefundStrings.voidRequestedMessage, email ?: "")
        infoText.text = timeDescription ?: ""
        actionButton.text = getString(RefundStrings.buttonDone)
    }

    /**
     * The total is turned into whole units before formatting, e.g. 9950 gives 99.5, which rounds
     * to 100. A null total is passed to the format string as null.
     */
    private fun showVoidRefund(voidRefundedTotal: Long?) = with(ui) {
        imageView.setImageResource(Icons.success)
        subtitleText.text = getString(RefundStrings.voidRefundedTitle)
        titleText.text = getString(RefundStrings.voidRefundedMessage, voidRefundedTotal?.formatPrice())
        actionButton.text = getString(RefundStrings.buttonDone)
    }

    /**
     * Both listeners are attached once per view. Either tap builds the view model on first use.
     */
    private fun initViews() = with(ui) {
        actionButton.setClickAction {
            getViewModel().submitRefund()
        }

        secondaryButton.setClickAction {
            getViewModel().openRefundChat()
        }
    }

    /**
     * Used for RefundCreatedState: the attention icon, the created title and message, and a blank
     * infoText when no time is given.
     */
    private fun showErrorState(email: String?, timeDescription: String?) = with(ui) {
        imageView.setImageResource(Icons.attention)
        subtitleText.text = getString(RefundStrings.refundCreatedTitle)
        titleText.text = getString(RefundStrings.refundCreatedMessage, email)
        infoText.text = timeDescription ?: ""
        actionButton.text = getString(RefundStrings.refundCreatedButton)
    }

    private fun setupToolbar(state: RefundState) {
        // Only the two exchange states get the exchange title; every other state, including the
        // other errors, gets the refund title.
        val isExchange =
            state is ExchangeState ||
                    state is ExchangeErrorResult

        setupToolbar(
            toolbar = ui.toolbar,
            title = if (isExchange) {
                getString(RefundStrings.exchangeToolbarTitle)
            } else {
                getString(RefundStrings.refundToolbarTitle)
            }
        )
    }

    /**
     * The toolbar and listeners are set before the state branch, so they apply to every state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(result)
        initViews()

        // Object states are matched by equality and the others by type. The three error results
        // all share the chat prompt.
        when (val state = result) {
            is RefundCompletedState -> showPaidRefund(
                state.email,
                state.timeDescription
            )

            is ExchangeState -> showVoluntaryRefund(
                email = state.email,
                kind = state.exchangeCategory,
                timeDescription = state.timeDescription
            )

            AutoRefundExpire -> showAcceptedStatus()
            AutoRefundSuccess -> showRejectedStatus()
            is RefundCreatedState -> showErrorState(
                state.email,
                state.timeDescription
            )

            is VoidRequestedState -> showPartialRefund(
                state.email,
                state.timeDescription
            )

            is VoidRefundedTotalState -> showVoidRefund(state.voidRefundedTotal)
            is RefundErrorResult,
            ExchangeErrorResult,
            UnexpectedErrorResult -> showChatPrompt()
        }
    }


    // Looks for a dependencies provider among parent fragments, then the activity, then the application
    private fun provideComponent(): RefundDependencies {
        // The walk starts at the direct parent, so the nearest ancestor that implements the
        // provider wins.
        var parent: Fragment? = parentFragment
        // The log is used only in the exception message and records which ancestors were visited.
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + this::class.simpleName + " has not parent fragment.")
        }
        // Stops at the first provider ancestor, or at null once the top of the fragment chain is
        // passed.
        while (parent != null && parent !is RefundDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" " + parent::class.simpleName + " ")
            }
        }
        // True only when the log still ends with the header colon, that is, when the walk added no
        // ancestor names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + RefundDependencies.Provider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val hostActivity: Activity? = activity
        val application: Application? = hostActivity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (hostActivity != null) hostActivity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // A fragment ancestor takes priority over the activity, and the activity over the
        // application. If none of them provides, the method throws with the search log.
        val provider: Any = parent ?: when {
            hostActivity is RefundDependencies.Provider -> hostActivity.cast()
            application is RefundDependencies.Provider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + RefundDependencies.Provider::class.simpleName +
                    " for " + this + ", search log: \n " + searchLog.toString()
            )
        }
        // Every branch above yields a provider: parent is non-null only when the loop stopped on
        // one.
        return (provider as RefundDependencies.Provider).getRefundDependencies()
    }

    /**
     * Passed as the creator to ViewModelFactory, so the view model comes from the component's
     * paymentRouter.
     */
    private fun provideViewModel() = getComponentHolder().paymentRouter

    companion object {
        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        private const val ARG_RESULT = "ARG_RESULT"

        /**
         * Returns null for anything that is not an ActionRequest. Otherwise it stores the id and
         * data under the two keys that the delegates read back.
         */
        fun newInstance(data: Any?): RefundResultFragment? {
            if (data !is AppRouter.ActionRequest) return null

            return RefundResultFragment()
                .withBundleArguments(
                    ARG_REQUEST_ID to data.id,
                    ARG_RESULT to data.data
                )
        }
    }

    private class BundleIntArgDelegate(private val key: String) : ReadWriteProperty<Fragment, Int> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // A missing key yields null, and the non-null cast then throws, so a caller must
            // always supply the id.
            return arguments.get(key) as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // The value is widened to Any? so that its runtime type picks the Bundle putter; types
            // not listed must be Parcelable or check throws.
            when (val argValue: Any? = value) {
                is Int -> arguments.putInt(key, argValue)
                is Float -> arguments.putFloat(key, argValue)
                is Double -> arguments.putDouble(key, argValue)
                is String? -> arguments.putString(key, argValue)
                is Serializable? -> arguments.putSerializable(key, argValue)
                else -> {
                    check(argValue is Parcelable?) {
                        "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                    }
                    arguments.putParcelable(key, argValue)
                }
            }
        }
    }

    private class BundleResultArgDelegate(private val key: String) : ReadWriteProperty<Fragment, RefundState> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): RefundState {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // A missing key fails the cast here, the same way as for the id.
            return arguments.get(key) as RefundState
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: RefundState) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // Serializable is tested before Parcelable, so a state implementing both is stored
            // with putSerializable.
            when (val argValue: Any? = value) {
                is Int -> arguments.putInt(key, argValue)
                is Float -> arguments.putFloat(key, argValue)
                is Double -> arguments.putDouble(key, argValue)
                is String? -> arguments.putString(key, argValue)
                is Serializable? -> arguments.putSerializable(key, argValue)
                else -> {
                    check(argValue is Parcelable?) {
                        "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                    }
                    arguments.putParcelable(key, argValue)
                }
            }
        }
    }

}
