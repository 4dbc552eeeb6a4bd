/*
 * Country record exposed through the labels interface: label validates the stored code on each
 * read, and description returns the translated name.
 */
package ru.zenvinex.suggests.android.data.model

import isocodes.CountryCode
import app.route.model.Labels
import ru.zenvinex.core.main.model.Translation

data class CountryEntity(
    var code: String,
    var codeAlpha3: String,
    var currencyCode: String,
    var name: Translation,
    var index: String
) : Labels {
    override val label: String get() = CountryCode.requireValid(code).getCode()
    override val description: Translation get() = name
}
