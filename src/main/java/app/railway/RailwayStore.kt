package app.railway

import app.passengers3.PassengersMiddleware
import app.passengers3.RailwayAction
import app.passengers3.RailwayBookingMiddleware
import app.passengers3.RailwayStateImpl
import app.passengers3.RailwayStateStore
import app.seats.reduceRailwayState
import app.store.StoreFactory
import core.result.DataState
import store.middleware.ReducerMiddleware

interface RailwayStore {
    companion object {
        /**
         * The store starts in DataState.Cancelled, so the railway state holds no data until an
         * action is reduced. The tracing middleware is passed ahead of the booking and passengers
         * middlewares. The reducer is reduceRailwayState, and the result is wrapped in
         * RailwayStateStore.
         */
        @JvmStatic
        fun create(
            initializeUseCase: RailwayBookingMiddleware,
            initializePassengersUseCase: PassengersMiddleware,
            isBuildInternal: Boolean
        ): RailwayStateStore = RailwayStateStore(
            StoreFactory.createStore(
                initialState = DataState.Cancelled,
                reducer = ::reduceRailwayState,
                object : ReducerMiddleware<DataState<RailwayStateImpl>, RailwayAction>() {
                    // Trace text is built for each action but not emitted.
                    override fun afterAction(state: DataState<RailwayStateImpl>, action: RailwayAction) {
                        val stateText: String? = state.toString()
                        if (stateText != null) {
                            "after action($action): $stateText"
                        }
                    }

                    override fun beforeAction(state: DataState<RailwayStateImpl>, action: RailwayAction) {
                        val stateText = state.toString()
                        "before action($action): $stateText"
                    }
                },
                initializeUseCase,
                initializePassengersUseCase
            )
        )
    }
}
