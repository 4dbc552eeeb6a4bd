/*
 * Shows the iDEAL issuer banks of the current order and hands the chosen one back through the view
 * model. newInstance accepts only an AppRouter.ActionRequest whose data is a Price, and stores
 * that request under ARG_REQUEST. The lazy view model reads the request back and passes on its id
 * and price. The view fills the issuer adapter from the view model's banks, shows the selected
 * bank's name, and the button confirms the choice and goes back.
 */
package idealbanks

import android.os.Bundle
import android.view.View
import app.ext2.withArguments
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.payment.BankSelectionViewModel
import app.resources.LayoutIds
import app.ui2.BaseFragment
import booking.BookingState
import di.get
import di.graphViewModel
import issuer.createIssuerAdapter
import ru.zenvinex.app.databinding.FragmentIdealBankChoosingBinding
import ru.zenvinex.core.main.model.Price

/**
 * The iDEAL issuers of the current order. The chosen bank goes back to the router under the
 * request's id.
 */
class IdealBanksFragment : BaseFragment(LayoutIds.FRAGMENT_IDEAL_BANK_CHOOSING) {

    /**
     * Lazy, so the arguments are first read in onViewCreated, after newInstance has set them; the
     * cast to Price holds because newInstance refuses any other data.
     */
    private val viewModel: BankSelectionViewModel by lazy {
        val request = requireArguments().getSerializable(ARG_REQUEST) as AppRouter.ActionRequest
        graphViewModel {
            BankSelectionViewModel(get<BookingState>(), get<AppRouter>(), get<PriceFormatter>(), request.id, request.data as Price)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentIdealBankChoosingBinding.bind(view)
        val adapter = createIssuerAdapter(viewModel::selectBank)
        ui.recyclerView.adapter = adapter
        ui.button.setOnClickListener {
            // Confirmation runs before navigateBack, so the selection is handed over while this
            // screen is still attached.
            viewModel.confirmSelectedBank()
            navigateBack()
        }
        viewModel.selectedBankName.observe(viewLifecycleOwner) { ui.textView.text = it }
        viewModel.banks.observe(viewLifecycleOwner) { banks ->
            adapter.items = banks
            // The whole list is replaced on each update, so every row is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_REQUEST = "ARG_REQUEST"

        /** Opens only for a request carrying the order's price. */
        fun newInstance(data: Any?): IdealBanksFragment? = (data as? AppRouter.ActionRequest)
            ?.takeIf { it.data is Price }
            ?.let { IdealBanksFragment().withArguments(ARG_REQUEST to it) }
    }
}
