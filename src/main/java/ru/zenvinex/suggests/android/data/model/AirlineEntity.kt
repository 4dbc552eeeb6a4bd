/*
 * Mutable airline record with a code, a color, two names, an alliance and a search index.
 */
package ru.zenvinex.suggests.android.data.model

data class AirlineEntity(
    var code: String,
    var color: Long,
    var nameRu: String,
    var nameEn: String,
    val alliance: String,
    var searchIndex: String
) {
    /**
     * The no-argument constructor sets every field to an empty string or zero.
     */
    constructor() : this("", 0L, "", "", "", "")
}
