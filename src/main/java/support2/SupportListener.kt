/*
 * Callbacks that receive a support request at each of its outcomes.
 */
package support2

interface SupportListener {
    fun onSuccess(item: SupportRequest)
    fun onFailure(item: SupportRequest, throwable: Throwable)
    fun onDismiss(item: SupportRequest)
    fun onSubmit(item: SupportRequest)
}
