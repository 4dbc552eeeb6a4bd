/*
 * Shows the void screen for one request whose id is kept in the fragment arguments. The view model
 * is built lazily from a component, and the component needs two things: dependencies found by
 * walking parent fragments, then the activity, then the application, and the request id. So the
 * fragment must be attached and have arguments before the view model is first touched.
 * onViewCreated sets up the toolbar and views, and the buttons forward to view model actions. Each
 * emission of resultFlow switches the layout to a loading state.
 */
package refund.voided

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.components3.ReviewComponent
import refund.RefundDependencies
import app.ext2.setClickAction
import app.ext2.setHtmlText
import app.ext2.withBundleArguments
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import refundui.R
import app.navigation3.AppRouter
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.refund.ui.databinding.RefundVoidFragmentBinding

class VoidFragment : BaseFragment(layoutResId = R.layout.refund_void_fragment) {

    /**
     * Built on first access. Building it runs findRouter and reads requestId, so it fails if the
     * fragment has no provider ancestor or has no arguments.
     */
    private val component: ReviewComponent by lazy {
        ReviewComponent.getFactory().create(findRouter(), requestId)
    }

    private val binding by viewBinding(RefundVoidFragmentBinding::bind)
    /**
     * Read from the fragment arguments on every access through RequestIdDelegate rather than
     * cached in a field.
     */
    private val requestId: Int by RequestIdDelegate(ARG_REQUEST_ID)
    /**
     * The first access creates the component through provideViewModel. That is why it must not be
     * read before the fragment is attached.
     */
    private val viewModel: VoidViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(VoidViewModel::class.java, ::provideViewModel),
            VoidViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initViews()

        // requestVoid fires resultFlow before starting its network call. Nothing here restores the
        // buttons, because the view model navigates to a result screen when the call ends.
        viewModel.resultFlow.observe(viewLifecycleOwner) {
            showLoadingState()
        }
    }

    private fun provideViewModel(): VoidViewModel = component.reviewRouter

    /**
     * Hides every control except the loader, so retry and cancel can't be pressed while a request
     * runs. It also swaps both texts to the processing strings.
     */
    private fun showLoadingState() {
        binding.run {
            retryButton.isVisible = false
            cancelButton.isVisible = false
            loaderView.isVisible = true
            statusText.isVisible = false
            titleText.isVisible = false
            detailText.text = getString(R.string.refund_void_processing_title)
            messageText.text = getString(R.string.refund_void_processing_message)
        }
    }

    private fun setupToolbar() {
        val binding = binding
        setupToolbar(
            binding.toolbar,
            title = getString(R.string.refund_void_title),
            iconRes = R.drawable.ic_toolbar_navigation,
            enableArrowUp = true,
        )
    }

    private fun initViews() {
        val binding = binding
        binding.run {
            retryButton.setClickAction {
                viewModel.requestVoid()
            }
            cancelButton.setClickAction {
                viewModel.onCancelClicked()
            }
            // The static message is set once here; showLoadingState later replaces it.
            messageText.text = getString(R.string.refund_void_message)
            statusText.text = getString(
                R.string.refund_void_refunded_total, viewModel.getFormattedPrice()
            )
            // getFormattedPrice returns null when the order currency or the void refunded total is
            // missing. In that case the status line is hidden, even though its text was still
            // formatted with the null value.
            statusText.isVisible = viewModel.getFormattedPrice() != null
            // The text is set as HTML, and a tap anywhere on the view opens the agreement screen.
            titleText.setHtmlText(getString(R.string.refund_void_bottom_description))
            titleText.setOnClickListener {
                viewModel.onSubmitClicked()
            }
        }
    }

    // Ищет провайдер зависимостей среди родительских фрагментов, затем в активити и приложении
    private fun findRouter(): RefundDependencies {
        // This log is used only in the exception message when no provider is found.
        val log = StringBuffer()
        var suitableParent: Fragment? = parentFragment
        if (suitableParent != null) {
            log.append("Searching suitable parent fragment from ${suitableParent::class.java.kotlin.simpleName} with steps:")
        } else {
            log.append("Fragment ${this@VoidFragment::class.java.kotlin.simpleName} has not parent fragment.")
        }
        // Stops at the nearest ancestor that implements RefundDependencies.Provider. If none
        // matches, suitableParent ends as null.
        while (suitableParent != null) {
            if (suitableParent is RefundDependencies.Provider) {
                break
            }
            suitableParent = suitableParent.parentFragment
            suitableParent?.let { printParentFragment ->
                log.append(" ${printParentFragment::class.java.kotlin.simpleName} ")
            }
        }

        // The log still ends with ':' only when a parent fragment existed and the loop appended no
        // ancestor names. That happens when the first parent matched or had no parent of its own.
        if (log.endsWith(':')) {
            log.append(" No steps, ${RefundDependencies.Provider::class.java.kotlin.simpleName} not found")
        }

        log.append("\n")

        val activity = activity
        val application = activity?.application

        log.append(
            "Fragment activity is ${activity?.let { it::class.java.kotlin.simpleName } ?: "not found"} and application ${
                application?.let { it::class.java.kotlin.simpleName } ?: "app class not found"
            }"
        )

        // Falls back in this order: nearest provider fragment, then activity, then application.
        // For example, in a non-provider activity under a provider application, the loop ends with
        // null, the activity check fails and the application is used. If none matches, it throws
        // IllegalStateException carrying the search log.
        val finalParent: Any = suitableParent
            ?: when {
                activity is RefundDependencies.Provider -> activity.cast()
                application is RefundDependencies.Provider -> application.cast()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${RefundDependencies.Provider::class.java.kotlin.simpleName} for $this, search log: \n $log"
                )
            }
        return (finalParent as RefundDependencies.Provider).getRefundDependencies()
    }

    // Читает и записывает значение в аргументы фрагмента по ключу
    private class RequestIdDelegate(private val key: String) : ReadWriteProperty<Fragment, Int> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // If the key is missing, get returns null and the cast to Int throws. Any other stored
            // type also makes the cast throw.
            return arguments.get(key) as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            val argument: Any? = value
            // The Bundle put method is chosen by the runtime type of the value. A type that
            // matches no branch throws IllegalStateException.
            when {
                argument is Int -> arguments.putInt(key, argument)
                argument is Float -> arguments.putFloat(key, argument)
                argument is Double -> arguments.putDouble(key, argument)
                argument == null || argument is String -> arguments.putString(key, argument)
                argument is Serializable -> arguments.putSerializable(key, argument)
                argument is Parcelable -> arguments.putParcelable(key, argument)
                else -> throw IllegalStateException(
                    "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                )
            }
        }
    }

    companion object {

        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"

        /**
         * Returns null for any data that is not an AppRouter.ActionRequest, so callers must handle
         * a missing fragment. Otherwise it stores request.id under ARG_REQUEST_ID.
         */
        fun newInstance(data: Any?): VoidFragment? {
            val request = data as? AppRouter.ActionRequest ?: return null

            return VoidFragment().withBundleArguments(ARG_REQUEST_ID to request.id)
        }
    }
}
