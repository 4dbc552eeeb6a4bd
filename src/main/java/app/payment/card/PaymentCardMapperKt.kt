/*
 * Converts between the screen's CardInfo and the payment card devices in both directions. A stored
 * new card becomes editable fields, and entered fields become a new-card or saved-card device for
 * submission. Each public function delegates to a private builder.
 */
package app.payment.card

import wy.CardInfo
import payment2.Cardholder
import payment2.Cvv
import payment2.ExpirationDate
import payment2.Pan
import payment2.PaymentMethodOption as PaymentDevice

/**
 * Expiry is rendered as month/year and cvv is left blank, so the user has to enter it again.
 */
private fun PaymentDevice.NewBankCard.toCardDataFromDevice() =
    CardInfo(
        number = pan.value,
        expireDate = "${expirationDate.month}/${expirationDate.year}",
        holder = cardholder.value,
        cvv = "",
    )

fun PaymentDevice.NewBankCard.toCardData() = toCardDataFromDevice()

fun CardInfo.toSavedCardDevice(savedCardId: String) = toSavedDeviceModel(savedCardId)

/**
 * Expiry is split at the first '/', so "12/27" gives month 12 and year 27; a non-numeric part
 * makes toInt throw NumberFormatException.
 */
private fun CardInfo.toDeviceModel() =
    PaymentDevice.NewBankCard(
        cardholder = Cardholder(holder),
        pan = Pan(number),
        expirationDate =
            ExpirationDate(
                month = expireDate.substringBefore('/').toInt(),
                year = expireDate.substringAfter('/').toInt(),
            ),
        cvv = Cvv(cvv),
    )

fun CardInfo.toNewCardDevice() = toDeviceModel()

/**
 * Only the id and the cvv are carried over; the other CardInfo fields are dropped.
 */
private fun CardInfo.toSavedDeviceModel(savedCardId: String) =
    PaymentDevice.SavedBankCard(
        savedCardId = PaymentDevice.SavedBankCard.CardId(savedCardId),
        cvv = Cvv(cvv),
    )
