package app.whatsnew.ui

/** The what's-new sheet's state: loading, failed, or the entries to show. */
sealed interface WhatsNewUiState {
    data object Loading : WhatsNewUiState
    data object Error : WhatsNewUiState
    data class Success(val items: List<WhatsNewUiItem>) : WhatsNewUiState
}

/** One what's-new entry. */
data class WhatsNewUiItem(val title: String, val subtitle: String, val descriptions: List<String>)
