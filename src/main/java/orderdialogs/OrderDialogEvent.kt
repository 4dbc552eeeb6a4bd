/*
 * Models the dialogs the order screen can be asked to show, as one closed set of event types for
 * an exhaustive when.
 */
package orderdialogs

/** A dialog the order screen is asked to show. */
sealed interface OrderDialogEvent

class ConfirmationDialogEvent(val title: String, val message: String) : OrderDialogEvent

class ExchangeRefundDialogEvent(val title: String, val message: String) : OrderDialogEvent

class ChangeRequestDialogEvent(val title: String, val message: String) : OrderDialogEvent

class MessageDialogEvent(val message: String) : OrderDialogEvent

class AlertDialogEvent(val title: String, val message: String) : OrderDialogEvent

/**
 * The action may be null, and the type allows an info dialog with no callback.
 */
class InfoDialogEvent(val title: String, val message: String, val action: (() -> Unit)?) : OrderDialogEvent
