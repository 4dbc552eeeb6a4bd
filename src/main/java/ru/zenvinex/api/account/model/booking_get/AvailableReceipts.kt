/*
 * Groups four nullable AvailableReceiptItem entries, each present or absent on its own, in one
 * Serializable value.
 */
package ru.zenvinex.api.account.model.booking_get

import java.io.Serializable

data class AvailableReceipts(
      val bso: AvailableReceiptItem?,
      val policies: AvailableReceiptItem?,
      val priceCertificate: AvailableReceiptItem?,
      val tickets: AvailableReceiptItem?,
) : Serializable
