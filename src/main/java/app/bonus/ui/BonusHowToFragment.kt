/*
 * Shows a screen explaining how bonuses are earned, with one row per way, filled from an account
 * bonus view model. Injection in onPreCreate uses a component built from dependencies found on the
 * nearest ancestor fragment, else the activity, else the application. The view model is built
 * lazily from the injected provider, so injection must come before its first read. Once the view
 * exists, the toolbar is set up and loading and bonus state are observed, and each bonus state
 * appends rows to the content layout.
 */
package app.bonus.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.account.presentation.AccountBonusViewModel
import app.bonus.res.LayoutIds
import app.bonus.res.StringRes
import app.bonus.res.ViewIds
import app.ext2.setClickAction
import app.ext2.toSpanned
import app.injection4.OrderComponent
import app.injection4.OrderDependencies
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import javax.inject.Inject
import ru.zenvinex.api.remote.models.bonus.Bonus
import ru.zenvinex.bonus.databinding.BonusFragmentHowtoBinding
import ru.zenvinex.core.main.utils.cast

class BonusHowToFragment : BaseFragment(LayoutIds.bonusHowToFragment) {

    companion object {
        fun newInstance() = BonusHowToFragment()
    }

    override val screenName = "bonus_how_to"

    @Inject
    lateinit var bonusHowToViewModelProvider: dagger.Lazy<AccountBonusViewModel>

    /**
     * Built once, on first access. The loop climbs parentFragment until it reaches a fragment
     * implementing the builder interface or runs out, so afterwards parent is either that fragment
     * or null.
     */
    private val parentComponent: OrderComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        // Describes the lookup so that a failure can report where it searched
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        while (parent != null && parent !is OrderDependencies.OrderDependenciesBuilder) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // A trailing colon means no ancestor beyond the first parent was appended to the log.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${OrderDependencies.OrderDependenciesBuilder::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Falls back to the activity and then the application when no parent fragment provides the dependencies
        val holder: Any = parent ?: when {
            activity is OrderDependencies.OrderDependenciesBuilder -> activity.cast()
            application is OrderDependencies.OrderDependenciesBuilder -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " +
                    "${OrderDependencies.OrderDependenciesBuilder::class.simpleName} for $fragment, " +
                    "search log: \n $searchLog"
            )
        }
        // Whichever holder was chosen supplies the dependencies, and a new component is created
        // once per fragment instance.
        OrderComponent.create((holder as OrderDependencies.OrderDependenciesBuilder).getOrderDependencies())
    }

    /**
     * Injection has to happen here, before viewModel is read. The lazy factory calls get on the
     * lateinit provider, which would throw if it were still uninitialized.
     */
    override fun onPreCreate() {
        parentComponent.inject(this)
    }

    /**
     * The factory lambda defers to the injected Dagger lazy provider, so get runs only when the
     * factory is asked to build the model.
     */
    private val viewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(AccountBonusViewModel::class.java) {
                bonusHowToViewModelProvider.get()
            },
            AccountBonusViewModel::class.java
        )
    }

    /**
     * Binds the already inflated fragment view, so ui works only while the view exists; otherwise
     * requireView throws.
     */
    private val ui: BonusFragmentHowtoBinding by viewBinding(
        { fragment: Fragment -> BonusFragmentHowtoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion fails fast if the layout has no toolbar with this id.
        val toolbar = view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!
        setupToolbar(toolbar, enableArrowUp = true)

        bindObservers()
    }

    /**
     * Loading state toggles the loader, and each bonus emission renders rows.
     */
    private fun bindObservers() {
        observeInView(viewModel.loadingState) { ui.loaderView.isVisible = it }
        observeInView(viewModel.bonusState) { baseState ->
            renderBonuses(baseState.bonus)
        }
    }

    /**
     * Each call appends rows after any already in contentLayout, and nothing here removes earlier
     * ones.
     */
    private fun renderBonuses(bonus: Bonus) {
        // Returns without rendering while the fragment has no activity.
        val context = activity ?: return
        ui.scrollView.isVisible = true
        BonusViewHowto.builder(context)
            .setTitle(StringRes.appInstallTitle)
            .setAmount(bonus.appInstallBonusAmount)
            .setChecked(bonus.isAppInstallGained).view
            .let { ui.contentLayout.addView(it) }
        BonusViewHowto.builder(context)
            .setTitle(StringRes.fullProfileTitle)
            .setAmount(bonus.fullProfileBonusAmount)
            .setChecked(bonus.isFullProfile).view
            .let { ui.contentLayout.addView(it) }
        // The first-purchase row appears only for a positive amount, so 0 skips it. Its check is
        // the negation of isFirstBuy, so a true flag leads to setChecked(false), which hides both
        // icons.
        bonus.firstBuyBonusAmount.takeIf { it > 0 }?.let {
            BonusViewHowto.builder(context)
                .setTitle(StringRes.firstBuyTitle)
                .setAmount(it)
                .setChecked(!bonus.isFirstBuy).view
                .let { view -> ui.contentLayout.addView(view) }
        }
        // setPercent multiplies by 100, so a percent of 0.05 is shown as 5%.
        BonusViewHowto.builder(context)
            .setTitle(StringRes.percentTitle)
            .setPercent(bonus.percent.toDouble())
            .showInfinity()
            .view
            .let { ui.contentLayout.addView(it) }
        // The cross-sale rate is percent times the multiplier; for example, 0.05 × 2 = 0.1, shown
        // as 10%.
        BonusViewHowto.builder(context)
            .setTitle(StringRes.crossSaleTitle)
            .setPercent((bonus.percent * bonus.crossaleMultiplier).toDouble())
            .showInfinity()
            .view
            .let { ui.contentLayout.addView(it) }
        // The invite row is added only when the view model reports a Russian locale. It is made
        // clickable and focusable so that taps reach the click action that opens the referral
        // link.
        if (viewModel.isRussianLocale()) {
            val inviteView = BonusViewHowto.builder(context)
                .setTitleText(getString(StringRes.inviteFriendText).toSpanned())
                .setAmount(bonus.referralInviteBonusAmount)
                .showInfinity()
                .view.apply {
                    isClickable = true
                    isFocusable = true
                }
            inviteView.setClickAction(viewModel::openReferralLink)
            ui.contentLayout.addView(inviteView)
        }
    }

}
