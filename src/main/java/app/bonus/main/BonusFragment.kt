/*
 * Shows the user's bonus cards in a horizontally snapping list, with the current percent, a spend
 * or next-level line, an optional warning and a referral share button, all driven by
 * BonusViewModel. onPreCreate injects the fields through a component built from the nearest
 * dependencies provider, and only after that can the lazy view model be created. onViewCreated
 * first configures the views, then subscribes each view model stream to a renderer;
 * handleViewState redraws the header from a BonusViewState. Scrolling feeds back into the view
 * model: the first fully visible card position is passed to updateState, and the resulting state
 * scrolls the list to state.position.
 */
package app.bonus.main

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bonus.state.BonusViewState
import bonus.viewmodel.BonusViewModel
import api.contract.AppConfiguration2
import app.core.DateUtils
import app.ext2.applyColorScheme
import app.ext2.setClickAction
import app.format.PriceFormatter
import app.injection4.SearchComponent
import app.injection4.SearchDependencies
import app.localization2.LocalizationSettingProvider
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringRes
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import app.ui.helpers.PriceFormatter as NumberFormatter
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import ru.zenvinex.bonus.databinding.BonusFragmentMainBinding
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.cast

/**
 * Implements the refresh listener itself, so pull-to-refresh re-runs the connection check and
 * load.
 */
class BonusFragment : BaseFragment(LayoutIds.bonus_fragment_main), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): BonusFragment = BonusFragment()
    }

    override val screenName = "bonus"

    @Inject
    lateinit var appConfigurationRepo: AppConfiguration2

    @Inject
    lateinit var getLocalizationStateUseCase: LocalizationSettingProvider

    @Inject
    lateinit var currencyTool: PriceFormatter

    @Inject
    lateinit var bonusViewModelProvider: Provider<BonusViewModel>

    // Looks up the dependencies provider in the parent fragments, then the activity, then the application
    private val daggerComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that is a provider, or at null when none is, so after the
        // loop parent is non-null only if it is a provider.
        while (parent != null && parent !is SearchDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log still ends with the colon only when no further ancestor was appended during the
        // walk.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${SearchDependencies.Provider::class.simpleName} not found")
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
        // The order of precedence is provider fragment, then activity, then application; if none
        // of them is a provider, the exception carries the whole search log.
        val provider = parent ?: when {
            activity is SearchDependencies.Provider -> activity.cast<SearchDependencies.Provider>()
            application is SearchDependencies.Provider -> application.cast<SearchDependencies.Provider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${SearchDependencies.Provider::class.simpleName}" +
                    " for $fragment, search log: \n $searchLog"
            )
        }
        SearchComponent.create(provider.provideSearchDependencies())
    }

    /**
     * Must not be touched before onPreCreate, because the factory reads the lateinit
     * bonusViewModelProvider, which is empty until injection.
     */
    private val viewModel: BonusViewModel by lazy {
        val factory = ViewModelFactory(BonusViewModel::class.java) { bonusViewModelProvider.get() }
        getOrCreateViewModel(factory, BonusViewModel::class.java)
    }

    override fun onPreCreate() {
        // Fills every @Inject field; the view model and setupToolbar both depend on them.
        daggerComponent.inject(this)
    }

    /**
     * The adapter lives as long as the fragment, not the view, so onDestroyView releases its
     * holders.
     */
    private val adapter = BonusCardAdapter()

    private val ui by viewBinding(BonusFragmentMainBinding::bind)
    /**
     * Both bindings resolve through ui, so they are only valid while the fragment's view exists.
     */
    private val blockUi by viewBinding { _: BonusFragment -> ui.bonusBlock }
    private val errorUi by viewBinding { _: BonusFragment -> ui.errorView }

    override fun onRefresh() {
        viewModel.checkConnectionAndLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.clearHolders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun handleViewState(state: BonusViewState) {
        // Runs on every state emission, including those caused by the user's own scrolling, which
        // keeps the list and the header on the same card.
        blockUi.recyclerView.scrollToPosition(state.position)
        updatePercentView(state)
        updateBonusText(state)
        updateUnableToUseText(state)
        ui.btnShareWithFriend.text = getString(StringRes.bonus_screen_referral_link_text, state.referralBonusAmount)
        // A referral amount of 0 hides the button, although its text is still set.
        ui.btnShareWithFriend.isVisible = state.referralBonusAmount != 0L
    }

    private fun updatePercentView(state: BonusViewState) {
        // The user's own card uses the secondary colour and every other card the primary, applied
        // to both the percent and the order text.
        val colorRes = if (state.isUserCard) ColorRes.kitColorSecondary else ColorRes.kitColorPrimary
        context?.let { ContextCompat.getColor(it, colorRes) }?.let { color ->
            blockUi.tvPersent.animateTextSwitcherColor(color)
            blockUi.tvBonusOrder.animateTextColor(color)
        }
        val percent = NumberFormatter.formatPercent(state.percentAmount)
        // setText runs the switcher's in/out animation, while setCurrentText swaps the text
        // instantly; the scroll listener sends animate = false.
        if (state.animate) {
            blockUi.tvPersent.setText(percent)
        } else {
            blockUi.tvPersent.setCurrentText(percent)
        }
    }

    private fun updateBonusText(state: BonusViewState) {
        // The amount is always formatted in the currency of the current localization setting, not
        // a currency stored on the card.
        val price = Price(
            state.spentAmount,
            getLocalizationStateUseCase().currencyCode
        )
        val formatted = currencyTool.formatPrice(price)
        val text = getString(
            if (state.isNeedSpent) StringRes.bonus_screen_text_spend else StringRes.bonus_screen_text_next_level,
            formatted
        )
        if (state.animate) {
            blockUi.secondarySwitcher.setText(text)
        } else {
            blockUi.secondarySwitcher.setCurrentText(text)
        }
    }

    private fun updateUnableToUseText(state: BonusViewState) {
        // The payload is type-checked against the warning type. A Date or Long that does not match
        // leaves the warning row as it was.
        if (state.warningType == "expired_bonuses") {
            (state.warningPayload as? Date)?.let {
                showUnableToUseMessage(StringRes.bonus_screen_expired_text, DateUtils.formatDate(it, "dd MMM"))
            }
        } else if (state.warningType == "need_more_bonuses") {
            (state.warningPayload as? Long)?.let {
                showUnableToUseMessage(StringRes.bonus_screen_spend_text, NumberFormatter.formatAmount(it))
            }
        } else {
            // Any other warning type, null included, hides the row.
            blockUi.llUnableToUse.isGone = true
        }
    }

    private fun setupRecyclerView() {
        blockUi.recyclerView.setHasFixedSize(true)
        applyRecyclerPadding()
        LinearSnapHelper().attachToRecyclerView(blockUi.recyclerView)
        blockUi.recyclerView.adapter = adapter
        blockUi.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pull-to-refresh is allowed only while the list is idle, so horizontal drags and
                // snapping cannot start a refresh.
                setRefreshEnabled(newState == RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The value is -1 while no card is fully on screen, for example mid-snap, and then
                // nothing is reported.
                val currentLastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (currentLastVisibleItem >= 0) {
                    adapter.requestFocusAt(currentLastVisibleItem)
                    viewModel.updateState(currentLastVisibleItem, false)
                }
            }
        })
    }

    private fun setupToolbar() {
        // When the config flag is off, the whole app bar is hidden rather than just the back
        // arrow.
        if (appConfigurationRepo.appConfig.isVisibleBonusesMainFlow) {
            setupToolbar(ui.toolbar, enableArrowUp = true)
        } else {
            ui.appBarLayout.isGone = true
        }
    }

    private fun observeViewModel() {
        // Each stream is bound to one renderer: items feed the adapter, loading drives the
        // spinner, state redraws the header, errors swap the content, and details text controls
        // selectability.
        observeInView(viewModel.bonusItems, adapter::setItems)
        observeInView(viewModel.loading, ui.swipeRefreshLayout::setRefreshing)
        observeInView(viewModel.state, ::handleViewState)
        observeInView(viewModel.errorVisible, ::showError)
        observeInView(viewModel.detailsText, adapter::setSelectable)
    }

    private fun TextSwitcher.animateTextSwitcherColor(colorValue: Int) {
        // Colours every child, both the shown and the standby view, so the text keeps the new
        // colour after the next switch; each child must be a TextView.
        for (i in 0 until childCount) {
            val textView = getChildAt(i) as TextView
            textView.animateTextColor(colorValue)
        }
    }

    private fun TextView.animateTextColor(colorValue: Int) {
        // Blends from the current default colour to the target over 100 ms; each frame's ARGB Int
        // is applied directly as the text colour.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), textColors.defaultColor, colorValue)
        colorAnimation.addUpdateListener { animation ->
            setTextColor(animation.animatedValue as Int)
        }
        colorAnimation.duration = 100L
        colorAnimation.start()
    }

    private fun showError(isError: Boolean) {
        // The error view and the bonus container are always opposite, so only one is visible.
        errorUi.root.isVisible = isError
        ui.bonusContainer.isVisible = !isError
    }

    private fun showUnableToUseMessage(textRes: Int, arg: String) {
        // Without an attached context nothing happens and the row stays as it was.
        context?.let {
            blockUi.llUnableToUse.isVisible = true
            blockUi.subtitleView.text =
                    it.getString(textRes).format(arg)
        }
    }

    private fun initViews() {
        setupToolbar()
        setupRecyclerView()
        ui.swipeRefreshLayout.applyColorScheme()
        ui.swipeRefreshLayout.setOnRefreshListener(this)
        // Clicks are forwarded straight to view model actions, and navigation is decided there.
        blockUi.tvPointsUsageHistory.setClickAction(viewModel::openBonusHistory)
        blockUi.tvHowToCollectPoints.setClickAction(viewModel::openBonusEarn)
        blockUi.tvMoreAboutBonuses.setClickAction(viewModel::openWebViewActions)
        ui.btnShareWithFriend.setClickAction(viewModel::openReferralLink)
    }

    // Centers a single card in the list by padding both sides
    private fun applyRecyclerPadding() {
        // Example: with a 1080 px wide screen and an 800 px viewport, the padding is (1080 - 800)
        // / 2 = 140 px on each side.
        val viewPortWidth = resources.getDimensionPixelOffset(DimenRes.recyclerDimenViewPortWidth)
        activity?.let { activity ->
            val screenWidth = activity.windowManager?.defaultDisplay?.let { display ->
                val size = Point()
                display.getSize(size)
                size.x
            } ?: return@let
            val padding = (screenWidth - viewPortWidth) / 2
            blockUi.recyclerView.setPadding(padding, 0, padding, 0)
        }
    }

    private fun setRefreshEnabled(enabled: Boolean) {
        ui.swipeRefreshLayout.isEnabled = enabled
        // The spinner is also cleared on every scroll state change, even while a load is running.
        ui.swipeRefreshLayout.isRefreshing = false
    }
}
