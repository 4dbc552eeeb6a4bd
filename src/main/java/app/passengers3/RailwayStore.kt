/*
 * Delegates every Store member to the wrapped store for railway state and actions.
 */
package app.passengers3

import core.result.Deferred
import app.store.Store

class RailwayStore(
    store: Store<Deferred<RailwayStateImpl>, RailwayAction>,
) : Store<Deferred<RailwayStateImpl>, RailwayAction> by store
