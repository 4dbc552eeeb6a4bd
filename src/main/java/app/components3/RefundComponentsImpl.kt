package app.components3

import app.refund.RefundComposeViewModel
import app.refund.RefundPresenter
import app.refund.TimeoutScheduler
import app.refund.calendar.ExchangeCalendarViewModel
import app.summary.OrderSummaryMapper
import app.screens.RefundHelpNavigator
import refund.result.RefundResultViewModel
import refund.state.RefundScreenType
import refund.voided.VoidViewModel

/** The void screen's component: its view model, built from the host's dependencies. */
internal object ReviewComponentImpl {
    fun factory() = object : ReviewComponent.ComponentFactory {
        override fun create(deps: AppDependencies, requestId: Int) = object : ReviewComponent {
            override val reviewRouter = VoidViewModel(
                RefundHelpNavigator(deps.appRouter, deps.config, deps.networkConfig), deps.refundComponent,
                deps.dateFormatter, requestId, deps.jsonConfig, deps.account, deps.remoteConfig, deps.navigator,
            )
        }
    }
}

/** The refund result screen's component. */
internal object PaymentComponentImpl {
    fun factory() = object : PaymentComponent.ComponentFactory {
        override fun create(deps: AppDependencies, requestId: Int, arg: refund.result2.RefundState) = object : PaymentComponent {
            override val paymentRouter = RefundResultViewModel(deps.appRouter, requestId, arg)
        }
    }
}

/** The exchange calendar's component. */
internal object CalendarComponentImpl {
    fun factory() = object : CalendarComponent.ComponentFactory {
        override fun create(deps: ParentDependencies, requestId: Int, params: ru.zenvinex.core.main.model.CalendarSelection) =
            object : CalendarComponent {
                override val component = ExchangeCalendarViewModel(deps.asyncRouter, requestId, params)
            }
    }
}

/** The refund screens' component: the presenter of the classic screen and the view model of the compose one. */
internal object ScreenTypeComponentImpl {
    fun factory() = object : ScreenTypeComponent.ComponentFactory {
        override fun create(deps: AppDependencies, requestId: Int, screenType: RefundScreenType) = object : ScreenTypeComponent {
            private val router get() = RefundHelpNavigator(deps.appRouter, deps.config, deps.networkConfig)

            override val screenRouter get() = RefundPresenter(
                router, deps.account, deps.dateFormatter, requestId, screenType, deps.refundComponent,
                TimeoutScheduler(deps.appConfiguration), deps.remoteConfig, deps.jsonConfig,
            )

            override val screenState get() = RefundComposeViewModel(
                router, deps.appRouter, requestId, deps.refundComponent,
                FileViewerModule.getRefundRouter(deps.refundComponent), deps.remoteConfig,
                TimeoutScheduler(deps.appConfiguration), deps.account, deps.dateFormatter,
                FileViewerModule.provideFileViewer(deps.appRouter, deps.fileStorage), deps.jsonConfig, OrderSummaryMapper(),
            )
        }
    }
}
