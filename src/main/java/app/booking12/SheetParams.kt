/*
 * The closed set of sheet parameters; NoSheetParams is the only case and carries no data.
 */
package app.booking12

sealed interface SheetParams {

    object NoSheetParams : SheetParams
}
