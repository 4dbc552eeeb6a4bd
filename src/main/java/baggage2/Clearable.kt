package baggage2

/**
 * Interface to clean up
 */
interface Clearable {
    /**
     * RalveNexPresenter implements this by emptying the stored selection and emitting it.
     */
    fun clear()
}
