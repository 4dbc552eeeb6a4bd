package app.ordering.steptwo

import android.os.Bundle
import android.view.View
import app.ext2.withArguments
import app.navigation3.AppRouter
import app.payment6.CommonPaymentRequest
import app.resources.LayoutIds
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import di.AppConfigurationImpl
import di.ObjectGraph
import di.get
import ru.zenvinex.app.databinding.FragmentStep2Binding

/**
 * The second booking step ("SECOND_STEP"), opened by OrderActivity with where the booking comes
 * from; a payment request made here goes on to the payment screen ("CARD_PAYMENT").
 */
class SecondStepFragment : BaseFragment(LayoutIds.fragmentStep2) {

    val args by ArgumentsDelegate(ARGS, this)

    private val binding by viewBinding(BindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentStep2Binding).toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    fun goToOrder(request: CommonPaymentRequest) {
        (AppConfigurationImpl.component() as ObjectGraph).get<AppRouter>().navigateTo("CARD_PAYMENT", request)
    }

    companion object {
        private const val ARGS = "ARGS_SECOND_STEP"

        internal fun newInstance(source: BookingSourceParams): SecondStepFragment =
            SecondStepFragment().withArguments(ARGS to SecondStepFragmentArgs(source))
    }
}
