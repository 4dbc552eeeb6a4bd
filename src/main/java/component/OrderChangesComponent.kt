/*
 * Builds the three order-changes use cases once, when the component is made, each over the same
 * repository instance.
 */
package component

import orderchanges.OrderChangesFetchUseCase
import orderchanges.OrderChangesSafeUseCase
import orderchanges.OrderChangesSubscribeUseCase
import orderchangesdata.OrderChangesRepo

/** The order-changes use cases, all over one repository. */
class OrderChangesComponent(repo: OrderChangesRepo) {
    val safeUseCase = OrderChangesSafeUseCase(repo)
    val fetchUseCase = OrderChangesFetchUseCase(repo)
    val subscribeUseCase = OrderChangesSubscribeUseCase(repo)
}
