/*
 * Holds the texts and button labels to show for an error, while the throwable itself stays
 * private.
 */
package app.errors2

class ErrorInfo(
    private val error: Throwable,
    val title: String? = null,
    val message: String,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null
)
