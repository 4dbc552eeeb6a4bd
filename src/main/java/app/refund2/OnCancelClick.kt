/*
 * Declares a payload-free cancel click event belonging to the refund flow.
 */
package app.refund2

data object OnCancelClick : RefundEvent2
