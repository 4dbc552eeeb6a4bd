package app.subscription2

/**
 * Where one price subscription row stands while it is being deleted: DialogState shows the row,
 * ReadyState while the delete runs, LoadingState once it is deleted.
 */
sealed class BraraRiaState(val isActive: Boolean) {
    class DialogState(isActive: Boolean) : BraraRiaState(isActive)
    class ReadyState(isActive: Boolean) : BraraRiaState(isActive)
    class LoadingState(isActive: Boolean) : BraraRiaState(isActive)
}
