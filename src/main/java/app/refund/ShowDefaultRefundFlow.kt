/*
 * Stateless singleton marker; as a data object, it prints as its name.
 */
package app.refund

data object ShowDefaultRefundFlow
