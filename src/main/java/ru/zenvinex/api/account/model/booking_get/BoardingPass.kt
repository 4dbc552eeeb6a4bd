/*
 * Describes one boarding pass by name, attachment UUID and creation time.
 */
package ru.zenvinex.api.account.model.booking_get

import java.io.Serializable
import java.util.Date

data class BoardingPass(
      val name: String,
      val fileAttachmentUuid: String,
      val createdAt: Date
) : Serializable
