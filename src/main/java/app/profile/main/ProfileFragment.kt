/*
 * Shows the account profile screen, with a signed-in block (name, email, card and passenger
 * counts, bonus card) or a sign-in view when signed out. The fragment finds a
 * ProfileDependencies.Provider among its ancestor fragments, its activity or its application,
 * builds a ProfileComponent from it, injects itself, and then gets AccountPresenter through a
 * ViewModelFactory. After the view exists, it wires clicks to presenter calls and observes
 * presenter streams. The handlers for those streams switch placeholders, shimmer and visibility.
 * Resume, pull-to-refresh and the error snackbar's retry all ask the presenter to reload, and the
 * binding is reset when the view is destroyed.
 */
package app.profile.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account3.AccountPresenter
import appinfo.AppInfo
import app.booking.handleRateApp
import app.ext2.applyColorScheme
import app.ext2.setClickAction
import app.ext2.setVisible
import app.ext2.showSnackbarFromRes
import app.ext2.showToastRes
import app.injection.ProfileComponent
import app.injection.ProfileDependencies
import app.locale.checks.RussianLocaleCheck
import app.localization2.LocalizationSettingProvider
import app.profile.model.ProfileBonus
import app.resources.R
import app.shimmer.hideShimmer
import app.shimmer.showShimmer
import app.support.Profile
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import app.ui.helpers.PriceFormatter
import javax.inject.Inject
import javax.inject.Provider
import ru.zenvinex.app.databinding.FragmentProfileBinding
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import core.result.Resource as State
import core.result.Resource.Companion.isLoading
import ru.zenvinex.core.main.utils.cast

class ProfileFragment :
    BaseFragment(R.layout.fragment_profile),
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var profileViewModelProvider: Provider<AccountPresenter>

    @Inject
    lateinit var appEnvironmentRepository: AppInfo

    @Inject
    lateinit var getLocalizationStateUseCase: LocalizationSettingProvider

    override val screenName = "profile"

    /**
     * Reads the lateinit profileViewModelProvider, so the first access must come after onPreCreate
     * has run inject; an earlier access throws UninitializedPropertyAccessException.
     */
    private val viewModel: AccountPresenter by lazy {
        getViewModel(
            this, ViewModelFactory(AccountPresenter::class.java) { profileViewModelProvider.get() },
            AccountPresenter::class.java
        )
    }

    /**
     * The binding is built from requireView(), so it can only be created while the fragment has a
     * view; onDestroyView resets it.
     */
    private val ui: ViewBindingWrapper<FragmentProfileBinding> by ViewBindingDelegate {
        FragmentProfileBinding.bind(requireView())
    }

    /**
     * Built on first use from onPreCreate. searchLog exists only to make the exception message
     * readable when no provider is found.
     */
    private val parentComponent: ProfileComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the fragment hierarchy until a dependencies provider is found
        while (parent != null && parent !is ProfileDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // True only when a parent existed but the loop appended no ancestor names, for example
        // when the direct parent is itself the provider.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${ProfileDependencies.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // Order of preference is nearest provider ancestor, then activity, then application.
        // Example: a host fragment that is not a provider and sits directly in a provider activity
        // ends the loop with parent null, so the activity is chosen.
        val provider: Any = parent
            ?: if (activity is ProfileDependencies.Provider) {
                activity.cast()
            } else if (application is ProfileDependencies.Provider) {
                application.cast()
            } else {
                throw IllegalStateException(
                    "Can not find suitable dagger provider ${ProfileDependencies.Provider::class.simpleName} " +
                        "for $fragment, search log: \n $searchLog"
                )
            }
        ProfileComponent.create((provider as ProfileDependencies.Provider).getProfileDependencies())
    }

    override fun onFirstCreate() {
        viewModel.onAccountUpdated()
    }

    override fun onPreCreate() {
        // Fills the three @Inject fields, which viewModel and initViews depend on.
        parentComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning from a sub-screen reloads the
        // data and the subscription count.
        viewModel.loadOrRefresh()
        viewModel.loadSubscriptionsCount()
    }

    override fun onDestroyView() {
        // Cleared before super so that no binding to the old view survives; the binding guards in
        // the handlers then return early.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews and bindViewModel return early if ui.binding is null, so the binding has to exist
        // first.
        ui.ensureInitialized()
        initViews()
        bindViewModel()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    // region Bindings
    private fun bindViewModel() {
        val binding = ui.binding ?: return
        // The loggedIn handler decides which block is visible, while ticketState and bonusState
        // only fill in the authorized block.
        observeInView(viewModel.loggedIn, ::handleSignIn)
        observeInView(viewModel.ticketState, ::bindProfile)
        observeInView(viewModel.bonusState, ::handleBonus)
        observeInView(viewModel.screenState, ::handleAccountDataLoading)
        observeInView(viewModel.vipAvailable) { binding.vipStatus.setVisible(it) }
        observeInView(viewModel.subscriptionCount, ::bindBraraRia)
        observeInView(viewModel.bonusForTicket) { bonusUiModel ->
            binding.signInView.setBonus(bonusUiModel, checkLocalizationState())
        }
        observeInView(viewModel.logoutInProgress) { inProgress ->
            binding.progress.isVisible = inProgress
        }
        // hasPendingBonuses drives the swipe spinner directly, so the spinner can show without a
        // manual pull.
        observeInViewChanges(viewModel.hasPendingBonuses, binding.swipeRefresh::setRefreshing)
        observeInView(viewModel.errorEvents, ::handleError)
        // rateAppResult values are passed to the activity's handleRateApp extension.
        observeInView(viewModel.rateAppResult, requireActivity()::handleRateApp)
    }

    private fun bindAccount(profile: Profile) {
        with(ui.binding ?: return) {
            // When both name parts are empty, the result is " ", which isBlank treats as no name,
            // so the placeholder string is shown.
            val fullName = "${profile.firstName} ${profile.lastName}"
            val email = profile.email

            if (fullName.isBlank()) {
                authorizedBlock.username.text = getString(R.string.profile_no_name)
            } else {
                authorizedBlock.username.text = fullName
            }
            authorizedBlock.userEmail.text = email

            val cards = profile.cards
            // Counts are written only when the list has items. Otherwise the badge keeps its last
            // value, which setAuthorizedPlaceholders resets to 0 during loading or error.
            if (!cards.isNullOrEmpty()) {
                authorizedBlock.bankCards.countValue = cards.size
            }

            val notebook = profile.passengers
            if (!notebook.isNullOrEmpty()) {
                authorizedBlock.notebook.countValue = notebook.size
            }
        }
    }

    private fun bindBraraRia(subscriptionResponse: Int) {
        with(ui.binding ?: return) {
            // A count of 0 or below hides the entry; the count is still written either way.
            unauthorizedBlock.braraRia.isVisible = subscriptionResponse > 0
            unauthorizedBlock.braraRia.countValue = subscriptionResponse
        }
    }

    private fun bindProfile(resource: State<Profile>) {
        // Loading and error both fall back to placeholders, and any other state leaves the views
        // unchanged.
        when (resource) {
            is State.LoadingState,
            is State.ErrorState -> setAuthorizedPlaceholders(true)
            is State.SuccessState -> {
                setAuthorizedPlaceholders(false)
                bindAccount(resource.value)
            }
            else -> Unit
        }
    }

    private fun handleAccountDataLoading(loadingState: Int) {
        with(ui.binding ?: return) {
            // Only 0, 1 and 2 are handled; other values leave the shimmer as it is. Case 2 keeps
            // the skeleton visible but stops its animation.
            when (loadingState) {
                0 -> authorizedBlock.shimmerSkeleton.showShimmer()
                1 -> authorizedBlock.shimmerSkeleton.hideShimmer()
                2 -> {
                    authorizedBlock.shimmerSkeleton.isVisible = true
                    authorizedBlock.shimmerSkeleton.stopShimmer()
                }
            }
        }
    }

    private fun handleBonus(bonusState: State<ProfileBonus>) {
        with(ui.binding ?: return) {
            // The bonus entry is removed from layout only while bonus data is loading.
            authorizedBlock.userBonuses.isGone = bonusState.isLoading()

            when (bonusState) {
                is State.LoadingState,
                is State.ErrorState -> {
                    setBonusMockVisible(true)
                    authorizedBlock.bonusCard.setCardBackgroundColor(getColor(R.color.bonus_blue))
                }
                is State.SuccessState -> {
                    setBonusMockVisible(visible = false)
                    authorizedBlock.bonusesValue.text =
                        getString(R.string.profile_bonuses_bonus, PriceFormatter.formatAmount(bonusState.value.amount))

                    val (rankText, rankBackground) = bonusState.value.getBonusLabelAndColor()
                    authorizedBlock.bonusesRank.setText(rankText)
                    authorizedBlock.bonusCard.setCardBackgroundColor(rankBackground)
                }
                is State.EmptyState -> {
                    authorizedBlock.bonusCard.setCardBackgroundColor(getColor(R.color.bonus_blue))
                }
                else -> Unit
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. "gold" and "platinum" get their own label and colour,
     * and any other rank value falls back to blue.
     */
    private fun ProfileBonus.getBonusLabelAndColor(): Pair<Int, Int> =
        if (rank == "gold") {
            R.string.profile_bonuses_gold to getColor(R.color.bonus_gold)
        } else if (rank == "platinum") {
            R.string.profile_bonuses_platinum to getColor(R.color.bonus_platinum)
        } else {
            R.string.profile_bonuses_blue to getColor(R.color.bonus_blue)
        }

    private fun setBonusMockVisible(visible: Boolean) {
        with(ui.binding ?: return) {
            authorizedBlock.mockBonusRank.isVisible = visible
            authorizedBlock.mockBonusValue.isVisible = visible
            // isInvisible keeps the real labels' layout space, so switching to the mocks does not
            // shift the card.
            authorizedBlock.bonusesRank.isInvisible = visible
            authorizedBlock.bonusesValue.isInvisible = visible
        }
    }

    private fun handleError(errorType: Int) {
        // Error codes other than 0 and 1 are ignored. The snackbar's retry calls loadOrRefresh,
        // the same request made in onResume.
        when (errorType) {
            0 -> showToastRes(activity, R.string.profile_error)
            1 -> view.showSnackbarFromRes(R.string.profile_loading_error, duration = 0, actionTitleResId = R.string.retry) {
                viewModel.loadOrRefresh()
            }
        }
    }

    /**
     * true shows the mock views, hides the real name and email while keeping their space, and
     * zeroes both counters. false reverses the visibility but leaves the counters for bindAccount
     * to fill.
     */
    private fun setAuthorizedPlaceholders(signedIn: Boolean) {
        with(ui.binding ?: return) {
            authorizedBlock.mockEmail.isVisible = signedIn
            authorizedBlock.mockName.isVisible = signedIn
            authorizedBlock.mockNotebook.isVisible = signedIn
            authorizedBlock.mockCards.isVisible = signedIn

            authorizedBlock.username.isInvisible = signedIn
            authorizedBlock.userEmail.isInvisible = signedIn

            if (signedIn) {
                authorizedBlock.bankCards.countValue = 0
                authorizedBlock.notebook.countValue = 0
            }
        }
    }

    private fun handleSignIn(signedIn: Boolean) {
        with(ui.binding ?: return) {
            // Pull-to-refresh works only while signed in, and any running spinner is cleared on
            // every sign-in change.
            swipeRefresh.isEnabled = signedIn
            swipeRefresh.isRefreshing = false
            signInView.isVisible = !signedIn
            if (!signedIn) {
                // Runs only when the sign-in view becomes visible.
                signInView.syncCarouselHeight()
            }

            authorizedBlock.authorizedBlock.isVisible = signedIn
            logout.isGone = !signedIn
        }
    }
    // endregion

    private fun initViews() {
        val binding = ui.binding ?: return
        // The title string takes the brand title returned by AppInfo.
        binding.titleView.text = getString(R.string.title_mytickets, appEnvironmentRepository.brand.getTitle())
        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_progress)
        binding.swipeRefresh.applyColorScheme()
        // Pulls go to onRefresh, which calls viewModel.refresh.
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.logout.setClickAction { viewModel.confirmLogout() }
        binding.unauthorizedBlock.braraRia.setClickAction { viewModel.openPriceSubscriptions() }
        binding.authorizedBlock.userBonuses.setClickAction { viewModel.openBonuses() }
        binding.unauthorizedBlock.openCareService.setClickAction { viewModel.openProfileSupport() }
        binding.unauthorizedBlock.rateApp.setClickAction { viewModel.rateApp() }
        binding.unauthorizedBlock.settings.setClickAction { viewModel.openSettings() }
        binding.authorizedBlock.personalData.setClickAction { viewModel.openPersonalData() }
        binding.authorizedBlock.bankCards.setClickAction { viewModel.openBankCards() }
        binding.authorizedBlock.notebook.setClickAction { viewModel.openNotebook() }
        binding.vipStatus.setClickAction { viewModel.openVipStatus() }
        binding.signInView.onSignedInClicked = { viewModel.openAccountSection() }
        binding.legalInformation.setClickAction { viewModel.openLegalInformation() }
    }

    private fun checkLocalizationState(): Boolean {
        // A new check is created on each call; the result is passed to the sign-in view together
        // with each bonus update.
        return RussianLocaleCheck(getLocalizationStateUseCase).isRussianLocale()
    }
}
