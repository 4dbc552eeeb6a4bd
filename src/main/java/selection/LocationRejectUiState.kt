package selection

import androidx.annotation.StringRes

/**
 * The onboarding's location-reject screen: the language and currency lists to pick from and the
 * current choice (the language as its name's string id, the currency as "sign, code").
 */
data class LocationRejectUiState(
    val languagesUiState: List<LocationItem> = emptyList(),
    val currencyUiState: List<LocationItem> = emptyList(),
    @StringRes val selectedLanguage: Int? = null,
    val selectedCurrencyAndSign: String = "",
)
