/*
 * Once the view exists, the fragment binds the layout and wires the toolbar, the pull-to-refresh
 * and the empty page's button to LinkedAccountsViewModel. The model's accounts choose between the
 * list and the empty page, and its loading state drives the refresh spinner.
 */
package bankcards

import account.session.AccountView
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import api.contract.AppConfiguration2
import app.linkedaccounts.LinkedAccountsViewModel
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import app.navigation3.AppRouter
import app.resources.LayoutIds
import app.ui2.BaseFragment
import android.view.ViewGroup
import di.get
import di.graphViewModel
import payment3.BankCardUiModel
import ru.zenvinex.app.databinding.FragmentBankCardListBinding
import ui.bankcard.BankCardViewHolder

/**
 * The account's saved bank cards. A tap opens the card, the empty page's button adds one, and
 * pulling the list down reloads the profile.
 */
class BankCardListFragment : BaseFragment(LayoutIds.fragment_bank_card_list) {

    /**
     * Created on first use in onViewCreated, from the graph's AccountView, AppConfiguration2 and
     * AppRouter.
     */
    private val viewModel: LinkedAccountsViewModel by lazy {
        graphViewModel { LinkedAccountsViewModel(get<AccountView>(), get<AppConfiguration2>(), get<AppRouter>()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentBankCardListBinding.bind(view)
        // The Int that BankCardViewHolder reports for a tap goes straight to openAccountAt.
        val adapter = CardsAdapter(viewModel::openAccountAt)
        ui.toolbar.setNavigationOnClickListener { navigateBack() }
        ui.recyclerView.adapter = adapter
        ui.refreshLayout.setOnRefreshListener { viewModel.enableAccountLinking() }
        ui.emptyPageView.setOnButtonClickListener { viewModel.openBankCard() }
        // A null value counts as not loading, so the spinner stops.
        viewModel.loading.observe(viewLifecycleOwner) { ui.refreshLayout.isRefreshing = it == true }
        viewModel.accounts.observe(viewLifecycleOwner) { cards ->
            adapter.setItems(cards)
            // A null list and an empty list both show the empty page; exactly one of the two views
            // is visible.
            ui.emptyPageView.isVisible = cards.isNullOrEmpty()
            ui.recyclerView.isVisible = !cards.isNullOrEmpty()
        }
    }

    /**
     * Every row uses the same view holder and the same click callback.
     */
    private class CardsAdapter(private val onCardClick: (Int) -> Unit) : ItemAdapter<BankCardUiModel>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<BankCardUiModel> =
            BankCardViewHolder(parent, onCardClick)
    }
}
