/*
 * Builds the refund screens' component by hand. Every property is a getter, so each read builds
 * fresh objects. Two reads of screenRouter give two RefundPresenter instances, each with its own
 * RefundHelpNavigator and TimeoutScheduler.
 */
package app.components3

import app.refund.RefundComposeViewModel
import app.refund.RefundPresenter
import app.refund.TimeoutScheduler
import app.screens.RefundHelpNavigator
import app.summary.OrderSummaryMapper
import refund.state.RefundScreenType

/** The refund screens' component: the presenter of the classic screen and the view model of the compose one. */
internal object ScreenTypeComponentImpl {
    fun factory() = object : ScreenTypeComponent.ComponentFactory {
        override fun create(deps: AppDependencies, requestId: Int, screenType: RefundScreenType) = object : ScreenTypeComponent {
            // Because this is a getter, each presenter and view model gets its own navigator over
            // the same app router and configs.
            private val router get() = RefundHelpNavigator(deps.appRouter, deps.config, deps.networkConfig)

            // A caller that needs one presenter must keep the value it reads. requestId and
            // screenType stay fixed for the component's life.
            override val screenRouter get() = RefundPresenter(
                router, deps.account, deps.dateFormatter, requestId, screenType, deps.refundComponent,
                TimeoutScheduler(deps.appConfiguration), deps.remoteConfig, deps.jsonConfig,
            )

            // This shares deps.refundComponent with the presenter and also hands it to
            // FileViewerModule's refund router.
            override val screenState get() = RefundComposeViewModel(
                router, deps.appRouter, requestId, deps.refundComponent,
                FileViewerModule.getRefundRouter(deps.refundComponent), deps.remoteConfig,
                TimeoutScheduler(deps.appConfiguration), deps.account, deps.dateFormatter,
                FileViewerModule.provideFileViewer(deps.appRouter, deps.fileStorage), deps.jsonConfig, OrderSummaryMapper(),
            )
        }
    }
}
