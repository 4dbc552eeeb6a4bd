/*
 * Field-less PaymentTypeOptionsJson subtype for GDS payment options.
 */
package ru.zenvinex.booking.data.network.model.payment

class GdsOptionsJson : PaymentTypeOptionsJson()
