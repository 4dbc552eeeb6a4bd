/*
 * Gives the views of ViewCompleteOrderPaymentDetailsBinding the names that
 * CompleteOrderPaymentDetailsView reads. Each name is a read-only extension property whose getter
 * returns one binding field. The getter runs on every access and stores nothing, so the views keep
 * their generic binding names and the caller never sees them.
 */
package ru.zenvinex.paymentdetails.order.ui.view

import ru.zenvinex.paymentdetails.ui.order.databinding.ViewCompleteOrderPaymentDetailsBinding as Ui

// The names CompleteOrderPaymentDetailsView reads for the binding's views; the binding lists
// them in the alphabetical order of these names.
internal val Ui.bonusesHowToLink get() = firstTextView
internal val Ui.discountsAndBonusesTitle get() = secondTextView
internal val Ui.orderInfo get() = thirdTextView
internal val Ui.promocodeTitle get() = fourthTextView
internal val Ui.promocodeValue get() = fifthTextView
/**
 * The one name here that maps to a field called itemsList rather than to a numbered text view.
 */
internal val Ui.segmentsAndServices get() = itemsList
internal val Ui.ticketBonusesTitle get() = sixthTextView
internal val Ui.ticketBonusesValue get() = seventhTextView
/**
 * The one name here that maps to the binding's imageView field.
 */
internal val Ui.totalPriceArrow get() = imageView
internal val Ui.totalPrice get() = ninthTextView
internal val Ui.usedBonusesTitle get() = tenthTextView
internal val Ui.usedBonusesValue get() = eleventhTextView
internal val Ui.welcomeBonusesTitle get() = twelfthTextView
internal val Ui.welcomeBonusesValue get() = thirteenthTextView
