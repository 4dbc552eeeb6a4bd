/*
 * Maps kinds of travel document to their JSON strings; the constant names differ from the wire
 * values, so PASSPORT_RU_INTERNATIONAL is sent as foreign_passport.
 */
package ru.zenvinex.booking.data.network.model.passengers_group

import com.google.gson.annotations.SerializedName

enum class DocumentTypeJson {

    @SerializedName("birth_certificate")
    BIRTH_CERTIFICATE,

    @SerializedName("foreign_passport")
    PASSPORT_RU_INTERNATIONAL,

    @SerializedName("internal_passport")
    PASSPORT_RU_DOMESTIC,

    @SerializedName("foreign_document")
    PASSPORT
}
