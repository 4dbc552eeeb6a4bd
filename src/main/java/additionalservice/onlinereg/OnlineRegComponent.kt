/*
 * Exposes the view model and presenter for this screen through providers that fragments look up.
 */
package additionalservice.onlinereg

import app.meal.OnlineRegPresenter
import app.meal.ZendaRioViewModel2
import di.ComponentHolder

interface OnlineRegComponent {

	val viewModel: ZendaRioViewModel2

	val footerModel: OnlineRegPresenter

	interface ComponentProvider : ComponentHolder {
		val component: OnlineRegComponent
	}
}
