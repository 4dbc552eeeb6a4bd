/*
 * Checkable filter row that pairs a value of type T with its label.
 */
package filterdialog

data class FilterDialogItem<T>(
    val data: T,
    override val name: String,
    val isChecked: Boolean,
) : FilterDialogElement<T>
