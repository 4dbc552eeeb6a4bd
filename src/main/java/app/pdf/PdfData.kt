/*
 * A serializable set of optional PDF details, all null by default.
 */
package app.pdf

import java.io.Serializable

data class PdfData(
    val orderToken: String? = null,
    val filePath: String? = null,
    val fileUrl: String? = null,
    val langCode: String? = null,
    val type: PdfType? = null
) : Serializable
