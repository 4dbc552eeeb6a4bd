/*
 * An abstract action whose public execute() only calls the subclass's onExecute() hook.
 */
package ru

import app.itinerary3.Itinerary

abstract class TemplateAction {
    fun execute() = onExecute()
    protected abstract fun onExecute()
    abstract val result: Itinerary?
}
