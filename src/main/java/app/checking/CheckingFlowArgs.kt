/*
 * Shared string keys for checking-flow arguments and results, plus the flow timeout.
 */
package app.checking

import java.util.concurrent.TimeUnit

class CheckingFlowArgs {
	companion object {
		const val TOKEN_DATA = "TOKEN_DATA"
		const val PARENT_TOKEN_DATA = "PARENT_TOKEN_DATA"
		const val CHECKING_TYPE_DATA = "CHECKING_TYPE_DATA"
		const val SOURCE_DATA = "SOURCE_DATA"
		const val MAIN_FLOW_ANALYTICS_PROPERTIES = "MAIN_FLOW_ANALYTICS_PROPERTIES"
		const val CHECKING_RESULT_DATA = "CHECKING_RESULT_DATA"

		const val WORK_ID = "WORK_ID"

		@JvmStatic
		val timeoutMillis = TimeUnit.MINUTES.toMillis(15)
	}
}
