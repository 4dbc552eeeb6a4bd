/*
 * Declares callbacks for subscription UI events such as placement changes, toggles, button taps,
 * dialog choices and text input, most of which carry the SearchQuery they concern. The nested
 * enums name where an event came from, and three of them pair each constant with a fixed text
 * label. The interface holds no state and sets no order of calls.
 */
package app.subscriptions

import app.interval.SearchQuery

interface SubscriptionListener {

    fun onPlacementChanged(
        type: SubscriptionPlacement,
        query: SearchQuery,
    )

    fun onSubscriptionToggled(
        source: SubscriptionSource,
        query: SearchQuery,
        enabled: Boolean,
    )

    fun onDialogShown()

    fun onPlacementOpened(query: SearchQuery)

    fun onPlacementClosed(query: SearchQuery)

    fun onPlacementRefreshed(query: SearchQuery)

    fun onPlacementMoved(
        type: SubscriptionPlacement,
        query: SearchQuery,
    )

    fun onButtonClicked(
        type: SubscriptionButton,
        query: SearchQuery,
    )

    /**
     * Names the screen an event came from; setSourceEnabled and setSourceSelected also take it to
     * say which source their flag applies to.
     */
    enum class SubscriptionSource {
        SEARCH,
        SERP,
        BELL,
        PROFILE,
        PRICE_SUBSCRIPTIONS
    }

    enum class DialogChoice(val label: String) {
        CANCEL("Отменить"),
        STAY("Оставить");
    }

    enum class SubscriptionButton(val label: String) {
        GALLERY("gallery button"),
        HEADER("header button"),
        UNKNOWN("unknown subscription type")
    }

    enum class SubscriptionPlacement(val label: String) {
        BOTTOM_SHEET("bottomsheet button"),
        HEADER("header button"),
        OUTPUT_PAGE("output_page"),
        ACCOUNT_PAGE("account_page")
    }

    fun onSourceTapped(query: SearchQuery, source: SubscriptionSource)
    fun onSourceViewed(source: SubscriptionSource, query: SearchQuery)
    fun handleDialogChoice(choice: DialogChoice, source: SubscriptionSource, query: SearchQuery)
    fun onDismissed()
    /**
     * The text parameter is nullable, so implementations must accept a missing value.
     */
    fun onTextSubmitted(s: String?, source: SubscriptionSource, query: SearchQuery)

    fun setSourceEnabled(source: SubscriptionSource, isEnabled: Boolean)
    fun setSourceSelected(source: SubscriptionSource, isSelected: Boolean)
    fun onSheetClosed()
    fun onRetry()
    fun onStateReset()
    fun onItemsChanged()
    fun onRefresh()
}
