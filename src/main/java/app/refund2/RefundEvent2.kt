/*
 * Defines the closed set of events the refund flow consumes, grouped by sealed sub-interfaces per
 * step so a handler can match a whole group or a single event exhaustively. Objects mark events
 * with no payload, while data classes carry the user's input, such as a selected scope, reason,
 * card state or free text.
 */
package app.refund2

import app.refund.analytics2.RefundScreen
import app.refund.model.CancellationKind
import app.refund.model.RefundReason
import app.refund.model.RefundScope
import app.refund.state.RecordDirection
import app.welrelin.TriState

sealed interface RefundEvent2 {
    /**
     * Subclasses are plain classes, not data classes, so two events for the same screen are
     * unequal unless they are the same instance; the screen is read from the shared base property.
     */
    sealed class ScreenEvent(val screen: RefundScreen) : RefundEvent2 {
        class ScreenAppeared(screen: RefundScreen) : ScreenEvent(screen)
        class ScreenDisappeared(screen: RefundScreen) : ScreenEvent(screen)
        class ScreenRefreshed(screen: RefundScreen) : ScreenEvent(screen)
        class ScreenResumed(screen: RefundScreen) : ScreenEvent(screen)
        class ScreenPaused(screen: RefundScreen) : ScreenEvent(screen)
    }

    data object CheckRefundData : RefundEvent2

    sealed interface TicketCountEvent : RefundEvent2 {
        data class OnSelectTicketCount(val selectedCount: RefundScope) : TicketCountEvent
        data class OnTicketCountCommentChanged(val comment: String) : TicketCountEvent
        data object OnNextClick : TicketCountEvent
    }

    sealed interface ReasonEvent : RefundEvent2 {
        data class OnSelectCategory(val selectedCategory: CancellationKind) : ReasonEvent
        /**
         * The reason is nullable, so handlers must also cover a click that carries no reason.
         */
        data class OnReasonClick(val reason: RefundReason?) : ReasonEvent
    }

    data object CreateTicketRequest : RefundEvent2

    sealed interface CardEvent : RefundEvent2 {
        /**
         * Carries the parent's three-way state together with one Boolean per child, so handlers
         * receive both levels in a single event.
         */
        data class OnCardChanged(
            val id: Int,
            val type: RecordDirection,
            val parentsState: TriState,
            val childrenStateList: List<Boolean>,
        ) : CardEvent

        data class OnAllTicketClicked(val state: TriState) : CardEvent
        /**
         * Shares its name with the OnNextClick objects in TicketCountEvent and DescriptionEvent,
         * so references need the enclosing interface to pick the right one.
         */
        data object OnNextClick : CardEvent
    }

    sealed interface CancelSeatsEvent : RefundEvent2 {
        data class OnSelectCancelSeatsVariant(val selectedVariant: CancelVariant) : CancelSeatsEvent
        data class OnCancelSeatsSwitchRowChangedEvent(val isSelected: Boolean) : CancelSeatsEvent
    }

    sealed interface DescriptionEvent : RefundEvent2 {
        data object OnRzdLinkClick : DescriptionEvent
        data object OnNextClick : DescriptionEvent
        data class OnDescriptionChanged(val description: String) : DescriptionEvent
    }

    data object SendAutoRefundRequest : RefundEvent2

    sealed interface FooterEvent : RefundEvent2 {
        data object OnRetryClick : FooterEvent
        data object OnSubmitClick : FooterEvent
        data object OnChatClick : FooterEvent
    }

    sealed interface ConfirmationEvent : RefundEvent2 {
        data object OnSupportClick : ConfirmationEvent
        data object OnRefundDocumentsLinkClick : ConfirmationEvent
        data object OnVoluntaryClick : ConfirmationEvent
        data class OnConfirmationSwitchRowChanged(val switchOn: Boolean) : ConfirmationEvent
    }

    data object OnCloseButtonClick : RefundEvent2
    data object OnRuleLinkClick : RefundEvent2
    data object OnCompelledLinkClick : RefundEvent2
    data object OnExpireErrorEvent : RefundEvent2
}
