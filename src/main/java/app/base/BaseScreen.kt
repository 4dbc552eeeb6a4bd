/*
 * Abstract screen with optional contact details, whose start() simply delegates to the subclass's
 * onStart().
 */
package app.base

import contact2.ContactDetails

abstract class BaseScreen {

    abstract val contactDetails: ContactDetails?

    fun start() {
        onStart()
    }

    protected abstract fun onStart()
}
