package app.ordercheck

import ru.zenvinex.checking.OrderCheckingWorker

interface OrderCheckingComponent {
    fun runCheck(worker: OrderCheckingWorker)

    interface Factory {
        fun create(deps: OrderCheckingDeps): OrderCheckingComponent
    }

    companion object {
        /**
         * Builds the component through OrderCheckingComponent2's factory, so callers need
         * only the deps.
         */
        fun create(
            deps: OrderCheckingDeps,
        ): OrderCheckingComponent = OrderCheckingComponent2
            .create()
            .create(deps)
    }
}
