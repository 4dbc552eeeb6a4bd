/*
 * Builds the support fragment from router arguments. An AppRouter.ActionRequest is split into its
 * request id and payload, and any other argument is passed on as the payload with a null id.
 */
package app.support.form

import androidx.fragment.app.Fragment
import app.navigation3.AppRouter
import app.resources2.RequestSupportFragment

object SupportFragmentFactory {

	fun fragmentFor(args: Any?): Fragment? {
		return if (args is AppRouter.ActionRequest) {
			createFragment(
				requestId = args.requestId,
				data = args.payload,
			)
		} else {
			createFragment(
				requestId = null,
				data = args,
			)
		}
	}

	private fun createFragment(
		requestId: Int?,
		data: Any?,
	): Fragment? {
		// Only OrderFormParams yields a RequestSupportFragment. For example, an ActionRequest
		// carrying a ContactForm returns null.
		return when (data) {
			is OrderFormParams -> RequestSupportFragment.newInstance(
				requestId = requestId,
				args = data,
			)

			else -> null
		}
	}
}
