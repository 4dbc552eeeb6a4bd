/*
 * Carries a single enabled flag and implements Serializable for Java object streams.
 */
package ru.zenvinex.api.account.model.booking_get

import java.io.Serializable

data class AvailableReceiptItem(
      val enabled: Boolean,
) : Serializable
