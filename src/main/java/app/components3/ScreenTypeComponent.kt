/*
 * Exposes a RefundPresenter and a RefundComposeViewModel, both created by a factory from
 * AppDependencies, a request id and a RefundScreenType; getFactory delegates to
 * ScreenTypeComponentImpl.
 */
package app.components3

import app.refund.RefundComposeViewModel
import app.refund.RefundPresenter
import refund.state.RefundScreenType

interface ScreenTypeComponent {
    val screenRouter: RefundPresenter
    val screenState: RefundComposeViewModel

    interface ComponentFactory {
        fun create(deps: AppDependencies, requestId: Int, screenType: RefundScreenType): ScreenTypeComponent
    }

    companion object FactoryHolder {
        fun getFactory(): ComponentFactory = ScreenTypeComponentImpl.factory()
    }
}
