/*
 * Declares one navigation action, going back, which the information view model uses.
 */
package prirera

interface Router {
    fun navigateBack()
}
