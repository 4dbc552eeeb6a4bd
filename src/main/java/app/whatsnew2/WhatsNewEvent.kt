/*
 * Defines the what's new events in two sealed groups, visibility and banner clicks, so that
 * handlers can match them exhaustively.
 */
package app.whatsnew2

sealed interface WhatsNewEvent {
    sealed interface WhatsNewVisibilityEvent : WhatsNewEvent {
        data object WhatsNewOpened : WhatsNewVisibilityEvent
        data object WhatsNewClosed : WhatsNewVisibilityEvent
    }

    sealed interface BannerEvent : WhatsNewEvent {
        data object OnBannerClick : BannerEvent
        data object OnBannerCloseClick : BannerEvent
        data object OnButtonClick : BannerEvent
    }
}
