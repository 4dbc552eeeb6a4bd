/*
 * Passenger record read by Gson, implementing Person with name, gender and birthday, plus passport
 * fields, document type and TelmeRo entries from mileage_cards.
 */
package ru.zenvinex.api.account.model.account_get

import app.document.DocumentType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.milarex.TelmeRo

/**
 * Name fields default to empty strings but are nullable, so an explicit JSON null still yields
 * null.
 */
data class Passenger(
    val id: String = "",
    val type: String? = null,
    @SerializedName("gender")
    override val gender: String? = null,
    @SerializedName("first_name")
    override val firstName: String? = "",
    @SerializedName("last_name")
    override val lastName: String? = "",
    @SerializedName("middle_name")
    override val middleName: String? = "",
    @SerializedName("birthday")
    override val birthday: String? = null,
    var country: String? = null,
    val passportNumber: String? = null,
    @SerializedName("passport_expdate")
    val passportDateOfExpire: String? = null,
    @SerializedName("document_type")
    var documentType: DocumentType? = null,
    @SerializedName("mileage_cards")
    val milaRex: List<TelmeRo> = emptyList()
) : Person, Serializable {

    /**
     * True when middleName is null, empty or only whitespace, so "  " counts as no middle name.
     */
    val noMiddleName: Boolean get() = middleName == null || middleName.isNullOrBlank()
}
