/*
 * User actions on the main screen: the old-Android banner tap or dismissal, or choosing a history
 * entry.
 */
package app.mainscreen.state

sealed interface MainScreenEvent {

    data object OldAndroidVersionBannerClick : MainScreenEvent

    data object DismissOldAndroidVersionBanner : MainScreenEvent

    data class HistoryItemClick(val index: Int) : MainScreenEvent
}
