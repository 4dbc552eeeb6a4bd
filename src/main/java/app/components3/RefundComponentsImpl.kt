/*
 * Builds three refund flow components by hand. Each create call returns an object whose overridden
 * property holds a view model. That view model is built from the host's dependencies, the caller's
 * requestId and, for the result and exchange calendar screens, the argument passed to create. The
 * void and result screens take AppDependencies. The exchange calendar takes ParentDependencies.
 */
package app.components3

import app.refund.calendar.ExchangeCalendarViewModel
import app.screens.RefundHelpNavigator
import refund.result.RefundResultViewModel
import refund.voided.VoidViewModel

/** The void screen's component: its view model, built from the host's dependencies. */
internal object ReviewComponentImpl {
    fun factory() = object : ReviewComponent.ComponentFactory {
        override fun create(deps: AppDependencies, requestId: Int) = object : ReviewComponent {
            // This is a plain val, so it is built once with the component, and every read of
            // reviewRouter returns the same VoidViewModel.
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
                // The calendar uses only the parent's asyncRouter, together with the requestId and
                // the CalendarSelection passed to create.
                override val component = ExchangeCalendarViewModel(deps.asyncRouter, requestId, params)
            }
    }
}
