/*
 * Shows the settings screen and wires each block to one of three view models. The locale view
 * model drives the three selectors and the language, country and currency pickers. The
 * notification view model drives the three switches, system settings and the theme. The account
 * links view model drives the links block. onPreCreate must fill the provider fields before
 * anything reads the lazy view models. Results from sign-in screens reach the account links view
 * model through onActivityResult.
 */
package app.injection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import app.accountlinks.AccountLinksViewModel
import app.accountlinks.LocaleSettingsViewModel
import app.accountlinks.NotificationSettingsViewModel
import app.ext2.toNightModeValue
import app.feature2.FeatureComponent
import app.feature2.FeatureDependencies
import app.resources.LayoutIds
import app.settings.SettingsAction
import app.settings.SettingsLocalizationViewState
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import javax.inject.Inject
import text.asText
import ru.zenvinex.app.databinding.FragmentSettingsBinding
import ui.dialog.showCountryPicker
import ui.dialog.showCurrencyPicker
import ui.dialog.showLanguagePicker
import ui.dialog.showThemePicker
import javax.inject.Provider

/**
 * The app's settings ("SETTINGS"): notifications and theme, linked social accounts and the locale, each kept
 * by its own view model.
 */
class SettingsFragment : BaseFragment(LayoutIds.fragmentSettings) {

    /**
     * This field is filled in onPreCreate by the settings component. Every get builds a new view
     * model, so the fragment reads them only through the lazy properties below.
     */
    @Inject
    lateinit var localizationSettingsViewModelProvider: Provider<LocaleSettingsViewModel>

    @Inject
    lateinit var settingsViewModelProvider: Provider<NotificationSettingsViewModel>

    @Inject
    lateinit var socialNetworkSettingsViewModelProvider: Provider<AccountLinksViewModel>

    override val screenName: String = "settings"

    /**
     * The view model is created on first read and then kept. It is fetched through a
     * ViewModelFactory that calls the matching provider.
     */
    private val localeViewModel by lazy { viewModel(LocaleSettingsViewModel::class.java, localizationSettingsViewModelProvider) }
    private val notificationsViewModel by lazy { viewModel(NotificationSettingsViewModel::class.java, settingsViewModelProvider) }
    private val accountLinksViewModel by lazy { viewModel(AccountLinksViewModel::class.java, socialNetworkSettingsViewModelProvider) }

    private fun <T : androidx.lifecycle.ViewModel> viewModel(type: Class<T>, provider: Provider<T>): T =
        getOrCreateViewModel(ViewModelFactory(type) { provider.get() }, type)

    /** The dependencies come from the nearest host that provides them: activity, then application. */
    override fun onPreCreate() {
        super.onPreCreate()
        // The activity is asked first, then its application, and a null activity is skipped.
        // firstNotNullOf throws NoSuchElementException when neither implements
        // DependenciesProvider.
        val host = listOf(activity, activity?.application).firstNotNullOf { it as? FeatureDependencies.DependenciesProvider }
        // A new component is built on every call, and it fills the three provider fields before
        // any view model is read.
        FeatureComponent.create(host.getDependencies20()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentSettingsBinding.bind(view)
        ui.toolbar.setNavigationOnClickListener { navigateBack() }
        // A null loading value hides the loader.
        localeViewModel.getLoadingState().observe(viewLifecycleOwner) { ui.loaderView.isVisible = it == true }
        // Holds the last shown item so the selector taps below use its dispatcher. Until the first
        // item arrives, taps do nothing.
        var localeItem: SettingsLocalizationViewState? = null
        localeViewModel.getSettingsItems().observe(viewLifecycleOwner) { item ->
            localeItem = item
            ui.firstSelector.selectorText = item.selectedLanguage.asText(requireContext())
            ui.secondSelector.selectorText = item.selectedCountry.asText(requireContext())
            ui.thirdSelector.selectorText = item.selectedCurrency.asText(requireContext())
        }
        // A selector's tap goes through the shown item's dispatcher; the view model answers with the choices, shown in a picker.
        ui.firstSelector.setOnClickListener { localeItem?.actionDispatcher?.invoke(SettingsAction.LanguageClick) }
        ui.secondSelector.setOnClickListener { localeItem?.actionDispatcher?.invoke(SettingsAction.CountryClick) }
        ui.thirdSelector.setOnClickListener { localeItem?.actionDispatcher?.invoke(SettingsAction.CurrencyClick) }
        // The event splits into the current language and the list of choices. The picked language
        // is passed, together with current, to changeLanguage.
        localeViewModel.getLanguageChangeEvent().observe(viewLifecycleOwner) { (current, languages) ->
            requireActivity().showLanguagePicker(languages, current) { localeViewModel.changeLanguage(current, it) }
        }
        localeViewModel.getCountryChangeEvent().observe(viewLifecycleOwner) { (current, countries) ->
            requireActivity().showCountryPicker(countries, current) { localeViewModel.changeCountry(current, it) }
        }
        // A currency list with no selected entry opens no picker.
        localeViewModel.getCurrencies().observe(viewLifecycleOwner) { currencies ->
            val current = currencies.firstOrNull { it.isSelected } ?: return@observe
            requireActivity().showCurrencyPicker(currencies, current) { localeViewModel.changeCurrency(current, it) }
        }
        with(notificationsViewModel) {
            // A null value shows the switch as off.
            bookingPushesEnabled.observe(viewLifecycleOwner) { ui.firstSwitch.isChecked = it == true }
            roamingEnabled.observe(viewLifecycleOwner) { ui.secondSwitch.isChecked = it == true }
            marketingPushEnabled.observe(viewLifecycleOwner) { ui.thirdSwitch.isChecked = it == true }
            // Taps call the toggles without reading the switch, so isChecked changes only through
            // the observed values above.
            ui.firstSwitch.setOnClickListener { toggleOrdersNotifications() }
            ui.secondSwitch.setOnClickListener { toggleRoamingNotifications() }
            ui.thirdSwitch.setOnClickListener { toggleMarketingPushes() }
            ui.fourthSelector.setOnClickListener { openSystemSettings() }
            // The theme row: its picker's choice is stored, and the app's night mode follows the stored theme.
            ui.fourthContainer.setOnClickListener { requireActivity().showThemePicker { changeTheme(it) } }
            // Each emitted theme, including the first one after the view is created, resets the
            // app-wide night mode.
            theme.observe(viewLifecycleOwner) { AppCompatDelegate.setDefaultNightMode(it.toNightModeValue()) }
        }
        ui.accountLinksBlock.onLinkClicked = { accountLinksViewModel.linkAccount(this, it) }
        ui.accountLinksBlock.onUnlinkClicked = { accountLinksViewModel.unlinkAccount(it) }
        // A null list shows an empty block.
        accountLinksViewModel.accountLinks.observe(viewLifecycleOwner) { ui.accountLinksBlock.setItems(it.orEmpty()) }
        // The links are requested after the observer is attached, and again on every view
        // creation.
        accountLinksViewModel.updateSocialNetworks()
    }

    /** A link's sign-in screen answers here: its result goes to the account links' authorizers. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on unfiltered, whatever its request or result code.
        accountLinksViewModel.onActivityResult(requestCode, resultCode, data)
    }
}
