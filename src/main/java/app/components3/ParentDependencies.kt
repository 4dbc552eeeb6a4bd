/*
 * Supplies the AsyncRouter that CalendarComponent's factory receives through its deps argument.
 */
package app.components3

import app.navigation3.AsyncRouter

interface ParentDependencies {
    val asyncRouter: AsyncRouter
}
