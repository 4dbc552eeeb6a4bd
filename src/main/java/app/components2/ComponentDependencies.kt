/*
 * Declares what a component needs: a fare search gateway, a search form store and an error logger.
 * ParentDependencies exposes them from a ComponentHolder.
 */
package app.components2

import app.errors.FareSearchGateway
import di.ComponentHolder
import logging.ErrorLogger
import search.form.SearchFormStore

interface ComponentDependencies {
    val config: FareSearchGateway
    val searchFormStore: SearchFormStore
    val errorLogger: ErrorLogger
    interface ParentDependencies : ComponentHolder {
        val componentDependencies: ComponentDependencies
    }
}
