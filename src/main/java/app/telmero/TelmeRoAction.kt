/*
 * The three operations a TelmeRoActionState can describe: create, edit or delete.
 */
package app.telmero

enum class TelmeRoAction {
    CREATE,
    EDIT,
    DELETE,
}
