/*
 * Records subscription and notification UI callbacks as analytics events, building one event per
 * callback from its arguments. Handlers that concern the account page also read the currency and
 * account id from the injected AccountView at call time. Some callbacks go through logTimedEvent
 * and others through logEvent, both inherited from BaseAnalyticsTracker. No state is kept between
 * calls, so the callbacks can arrive in any order.
 */
package analytics

import account.session.AccountView
import app.interval.SearchQuery
import app.subscription.AccountDirectionClickEvent
import app.subscription.AccountPageLoadSuccessEvent
import app.subscription.AccountSearchTicketsClickEvent
import app.subscription.AccountUnsubscribeStartEvent
import app.subscription.NotificationsSubmitEvent
import app.subscription.BraraRiaNotificationTapEvent
import app.subscription.BraraRiaTapEvent
import app.subscription.RequireAuthorizationSubmitEvent
import app.subscription.SerpSubscribeClickEvent
import app.subscription.SerpUnsubscribeStartEvent
import app.subscription.SubscribeErrorEvent
import app.subscription.SubscribeSuccessEvent
import app.subscription.UnsubscribePopupSelectEvent
import app.subscription.UnsubscribePopupShowEvent
import app.subscription.UnsubscribeSuccessEvent
import app.subscription.ViewAllowNotificationsAlertEvent
import app.subscription.ViewPriceSubscriptionsEvent
import app.subscription.ViewRequireAuthorizationAlertEvent
import app.subscription.ViewUnsubscribeDialogClosedEvent
import app.subscription.ViewUnsubscribeDialogEvent
import app.subscriptions.SubscriptionListener
import eventlogger.AnalyticsEventLogger

/**
 * The account view is the only stored dependency, and only the account-page handlers read it.
 */
internal class CalreNo(private val account: AccountView, analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger),
    SubscriptionListener {

    override fun handleDialogChoice(action: SubscriptionListener.DialogChoice, source: SubscriptionListener.SubscriptionSource, searchQuery: SearchQuery) {
        logTimedEvent(UnsubscribePopupSelectEvent(action, source, searchQuery))
    }

    override fun onPlacementOpened(searchQuery: SearchQuery) {
        // Currency and id are read on each call rather than captured at construction, so the event
        // holds whatever the view returns at that moment; the id is converted with toString before
        // it is sent.
        logTimedEvent(AccountUnsubscribeStartEvent(account.currency, account.accountId.toString(), searchQuery))
    }

    override fun onSourceTapped(searchQuery: SearchQuery, source: SubscriptionListener.SubscriptionSource) {
        // The arguments reach the event in a different order than the callback takes them: search
        // query first, then source.
        logTimedEvent(UnsubscribePopupShowEvent(searchQuery, source))
    }

    override fun onTextSubmitted(errorMessage: String?, type: SubscriptionListener.SubscriptionSource, searchQuery: SearchQuery) {
        // A null error message is forwarded as null; this handler applies no default.
        logTimedEvent(SubscribeErrorEvent(errorMessage, type, searchQuery))
    }

    override fun onDismissed() {
        logTimedEvent(AccountSearchTicketsClickEvent(account.currency, account.accountId.toString()))
    }

    override fun setSourceEnabled(source: SubscriptionListener.SubscriptionSource, isEnabled: Boolean) {
        // The flag is passed along with the source; this and the other flag-only callbacks use
        // logEvent rather than logTimedEvent.
        logEvent(RequireAuthorizationSubmitEvent(source, isEnabled))
    }

    override fun setSourceSelected(source: SubscriptionListener.SubscriptionSource, isSelected: Boolean) {
        logEvent(NotificationsSubmitEvent(source, isSelected))
    }

    override fun onSheetClosed() {
        logTimedEvent(AccountPageLoadSuccessEvent(account.currency, account.accountId.toString()))
    }

    override fun onRetry() {
        // Callbacks without arguments send an event with no fields, so it records only that the
        // callback fired.
        logEvent(ViewAllowNotificationsAlertEvent())
    }

    override fun onSourceViewed(subscriptionType: SubscriptionListener.SubscriptionSource, searchQuery: SearchQuery) {
        logTimedEvent(SubscribeSuccessEvent(subscriptionType, searchQuery))
    }

    override fun onPlacementChanged(unsubscribeType: SubscriptionListener.SubscriptionPlacement, searchQuery: SearchQuery) {
        logTimedEvent(SerpUnsubscribeStartEvent(unsubscribeType, searchQuery))
    }

    override fun onRefresh() {
        logEvent(ViewUnsubscribeDialogClosedEvent())
    }

    override fun onSubscriptionToggled(source: SubscriptionListener.SubscriptionSource, searchQuery: SearchQuery, isSubscribed: Boolean) {
        // The toggle flag is sent as given, so one event type covers both values of isSubscribed.
        logEvent(BraraRiaTapEvent(source, searchQuery, isSubscribed))
    }

    override fun onItemsChanged() {
        logEvent(ViewRequireAuthorizationAlertEvent())
    }

    override fun onDialogShown() {
        logEvent(ViewUnsubscribeDialogEvent())
    }

    override fun onButtonClicked(subscriptionType: SubscriptionListener.SubscriptionButton, searchQuery: SearchQuery) {
        // Takes the button type, not the source enum used by most other handlers.
        logTimedEvent(SerpSubscribeClickEvent(subscriptionType, searchQuery))
    }

    override fun onStateReset() {
        logEvent(ViewPriceSubscriptionsEvent())
    }

    override fun onPlacementClosed(searchQuery: SearchQuery) {
        logTimedEvent(AccountDirectionClickEvent(account.currency, account.accountId.toString(), searchQuery))
    }

    override fun onPlacementRefreshed(searchQuery: SearchQuery) {
        logEvent(BraraRiaNotificationTapEvent(searchQuery))
    }

    override fun onPlacementMoved(unsubscribeType: SubscriptionListener.SubscriptionPlacement, searchQuery: SearchQuery) {
        // Placement-based handlers pass the placement enum first and the search query second.
        logTimedEvent(UnsubscribeSuccessEvent(unsubscribeType, searchQuery))
    }
}
