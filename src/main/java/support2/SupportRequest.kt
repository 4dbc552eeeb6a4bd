/*
 * Support request data in which source defaults to SOURCE_SUPPORT_FORM, while reason and amount
 * may be null.
 */
package support2

class SupportRequest(
    val accountId: String,
    val email: String,
    val source: String = SOURCE_SUPPORT_FORM,
    val reason: String? = null,
    val serviceAmount: Int? = null
) {
    companion object {
        const val SOURCE_SUPPORT_FORM = "support_form"
    }
}
