/*
 * Status strings for orders; OrderJson.isBooked compares getStatus() with STATUS_BOOKED.
 */
package ru.zenvinex.api.account.model.account_get

const val STATUS_BOOKED = "booked"
const val STATUS_CANCELED = "canceled"
const val STATUS_ISSUING_FAULT = "issuing_fault"
const val STATUS_BOOKING_FAULT = "booking_fault"
const val STATUS_NOT_PAID = "not_paid"
