/*
 * Serializable holder for one nullable string property, android.
 */
package ru.zenvinex.api.account.model.account_get

import java.io.Serializable

data class IntercomUserHashes(
        val android: String?
): Serializable
