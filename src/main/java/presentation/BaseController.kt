/*
 * Base for controllers, where execute simply runs the subclass's onExecute.
 */
package presentation

import quote.model.QuoteDetails

abstract class BaseController {

    abstract val router: QuoteDetails?
    fun execute() {
        onExecute()
    }

    protected abstract fun onExecute()

}
