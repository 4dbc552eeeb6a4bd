/*
 * Declares one support-button click event reporter, plus the source and destination string
 * constants callers pass to it.
 */
package support

interface SolsaZa {
    /**
     * Only source and destination are required; action and label have defaults.
     */
    fun sendSupportButtonClickEvent(
        action: String? = null,
        source: String,
        destination: String,
        label: String = ""
    )

    companion object Constants {
        const val SRC_MAIN_SCREEN = "main_screen"
        const val SRC_PROFILE = "profile"
        const val DEST_SUPPORT = "support page"

        const val DEST_FAQ = "faq"
        const val DEST_CHAT = "chat"
        const val DEST_ORDERS = "orders"

    }
}
