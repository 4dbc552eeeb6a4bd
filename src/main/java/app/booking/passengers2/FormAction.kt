/*
 * Closed set of form actions: two singletons, one carrying an index.
 */
package app.booking.passengers2

sealed class FormAction {
    object ClearAction : FormAction()
    object DismissAction : FormAction()

    class IndexAction(val index: Int) : FormAction()
}
