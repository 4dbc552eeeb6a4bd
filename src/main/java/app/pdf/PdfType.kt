/*
 * A closed set of PDF kinds, each fixed by a json url, a multilingual flag and an optional
 * provider. The repository picks its load path by subtype, and instances are serializable so they
 * can travel inside PdfData.
 */
package app.pdf

import java.io.Serializable

sealed class PdfType(
    val url: String,
    val isMultilingual: Boolean,
    val provider: String? = null
) : Serializable {

    object PdfTypeTickets : PdfType("tickets.json", false)

    object PdfTypeMultilingualTickets : PdfType("tickets.json", true)

    object PdfTypePolicies : PdfType("policies.json", false)

    object PdfTypePoliciesD2 : PdfType("policies.json", false, "d2")

    object PdfTypePoliciesIngos : PdfType("policies.json", false, "ingos")

    object PdfTypeBso : PdfType("bso.json", false)

    object PdfTypePriceCertificate : PdfType("price_certificate.json", true)

    object PdfTypeCyrovia : PdfType("cyrovia.json", false)

    object PdfTypeEmpty : PdfType("", false)

    /**
     * This is the only subtype that is not a singleton. Its url is empty, and the uuid carries the
     * identity.
     */
    class PdfTypeBoardingPass(
        val uuid: String
    ) : PdfType("", false)
}
