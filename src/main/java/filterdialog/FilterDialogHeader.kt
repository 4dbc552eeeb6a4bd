/*
 * Header row of a filter dialog, holding a name and a checked flag.
 */
package filterdialog

data class FilterDialogHeader<T>(
    override val name: String,
    val isChecked: Boolean,
) : FilterDialogElement<T>
