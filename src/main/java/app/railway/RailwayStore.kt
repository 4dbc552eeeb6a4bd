/*
 * Builds the railway booking store around a shared reducer-based store. Its state is a DataState
 * of RailwayStateImpl, reduced by reduceSeatsState. A tracing middleware comes first, followed by
 * the booking and passengers use cases. The resulting store is wrapped in RailwayStateStore.
 */
package app.railway

import app.passengers3.PassengersMiddleware
import app.passengers3.RailwayAction
import app.passengers3.RailwayBookingMiddleware
import app.passengers3.RailwayStateImpl
import app.passengers3.RailwayStore as RailwayStateStore
import app.seats.reduceSeatsState as reduceRailwayState
import app.store.createStore
import core.result.Deferred as DataState
import store.middleware.ReducerMiddleware

interface RailwayStore {
    companion object {
        @JvmStatic
        fun create(
            initializeUseCase: RailwayBookingMiddleware,
            initializePassengersUseCase: PassengersMiddleware,
            isBuildInternal: Boolean
        ): RailwayStateStore = RailwayStateStore(
            createStore(
                initialState = DataState.Cancelled,
                reducer = ::reduceRailwayState,
                object : ReducerMiddleware<DataState<RailwayStateImpl>, RailwayAction>() {
                    // Trace text is built for each action but not emitted.
                    override fun afterDispatch(state: DataState<RailwayStateImpl>, action: RailwayAction) {
                        val stateText: String? = state.toString()
                        if (stateText != null) {
                            "after action($action): $stateText"
                        }
                    }

                    // Builds the same kind of text as afterDispatch, from the state handed to the
                    // hook before dispatch.
                    override fun beforeDispatch(state: DataState<RailwayStateImpl>, action: RailwayAction) {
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
