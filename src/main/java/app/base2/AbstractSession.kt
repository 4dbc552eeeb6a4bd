/*
 * getContent runs createContent on each call and may return null; refresh just runs onRefresh.
 */
package app.base2

import passenger.documents.validation.PassengersGroup

abstract class AbstractSession {

	fun getContent(): PassengersGroup? {
		return createContent()
	}

	fun refresh() {
		onRefresh()
	}

	protected abstract fun onRefresh()

	protected abstract fun createContent(): PassengersGroup?
}
