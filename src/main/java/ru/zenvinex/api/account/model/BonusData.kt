/*
 * Wraps a single optional Bonus, which defaults to null.
 */
package ru.zenvinex.api.account.model

import ru.zenvinex.api.remote.models.bonus.Bonus

data class BonusData(
        val bonus: Bonus? = null)
