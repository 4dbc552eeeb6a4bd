package ru.zenvinex.paymentdetails.step1.ui.view.model

/** The bonus rows of the step-1 payment details: each amount with whether its row shows. */
data class Step1PaymentDetailsBonusState(
    val welcomeAmount: Long,
    val hasWelcome: Boolean,
    val ticketAmount: Long,
    val hasTicket: Boolean,
    val additionalAmount: Long,
    val usedAmount: Long,
    val hasUsed: Boolean,
    val hasAdditional: Boolean,
    val hasHowTo: Boolean,
)
