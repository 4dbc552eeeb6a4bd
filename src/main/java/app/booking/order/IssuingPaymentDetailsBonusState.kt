/*
 * Groups the bonus amounts shown at payment, each as a formatted Text rather than a number, with
 * visibility flags for each block and an error flag.
 */
package app.booking.order

import app.core.text.Text

data class IssuingPaymentDetailsBonusState(

    val welcomeBonusAmount: Text,

    val isVisibleWelcomeBonuses: Boolean,

    val ticketBonusAmount: Text,

    val isVisibleTicketBonuses: Boolean,

    val additionalServiceBonuses: Text,

    val usedBonusAmount: Text,

    val isVisibleUsedBonuses: Boolean,

    val isVisibleAdditionalVisibleBonuses: Boolean,

    val isVisibleHowToAddBonuses: Boolean,

    val isBonusesError: Boolean,
)
