/*
 * Gives the views of ViewIssuingOrderPaymentDetailsBinding the names that
 * IssuingOrderPaymentDetailsView reads. Each name is a read-only extension property whose getter
 * returns one binding field on every access and stores nothing. The names cover two kinds of
 * binding field: text views and buttons.
 */
package ru.zenvinex.paymentdetails.order.ui.view

import ru.zenvinex.paymentdetails.ui.order.databinding.ViewIssuingOrderPaymentDetailsBinding as Ui

// The names IssuingOrderPaymentDetailsView reads for the binding's views; the binding lists
// them in the alphabetical order of these names.
internal val Ui.additionalBonusesTitle get() = firstTextView
internal val Ui.additionalBonusesValue get() = secondTextView
internal val Ui.agreementLink get() = thirdTextView
internal val Ui.bonusesErrorLabel get() = fourthTextView
internal val Ui.bonusesHowToLink get() = fifthTextView
/**
 * The first three button names map to the numbered button fields in order, from firstButton to
 * thirdButton.
 */
internal val Ui.cancelButton get() = firstButton
internal val Ui.cancelPaymentButton get() = secondButton
internal val Ui.changePaymentTypeButton get() = thirdButton
/**
 * These two names map to the binding's own named fields primaryButton and payTicketButton, not to
 * numbered ones.
 */
internal val Ui.completedButton get() = primaryButton
internal val Ui.paymentButton get() = payTicketButton
internal val Ui.promocodeTitle get() = sixthTextView
internal val Ui.promocodeValue get() = seventhTextView
internal val Ui.ticketBonusesTitle get() = eighthTextView
internal val Ui.ticketBonusesValue get() = ninthTextView
internal val Ui.totalPriceSubTitle get() = tenthTextView
internal val Ui.totalPriceValue get() = twelfthTextView
internal val Ui.usedBonusesTitle get() = thirteenthTextView
internal val Ui.usedBonusesValue get() = fourteenthTextView
internal val Ui.welcomeBonusesTitle get() = fifteenthTextView
internal val Ui.welcomeBonusesValue get() = sixteenthTextView
