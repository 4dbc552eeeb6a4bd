/*
 * Tracks edits to a cart without touching its committed offers. Additions wait in a slot-keyed map
 * and removals wait as a set of committed offer ids. Each effective change records a ChangeMarker,
 * effectiveItems overlays both pending collections on the committed items, and copy duplicates the
 * pending state.
 */
package cart

import aggregate.AggregateRoot
import aggregate.SimpleAggregate
import ancillary4.ProductOffer
import ru.zenvinex.core.main.model.AncOrderToken

class PendingCart private constructor(
    id: AncOrderToken,
    generation: AggregateRoot.Generation,
    presentItems: Collection<ProductOffer>,
    private val pendingAdd: MutableMap<CartSlot, ProductOffer>,
    private val pendingRemove: MutableSet<ProductOffer.OfferId>,
    override val currency: String,
) : SimpleAggregate<AncOrderToken>(id, generation = generation), Cart {

    /**
     * Committed offers keyed by slot; if two offers share a slot, associateBy keeps the later one.
     */
    private val items = presentItems.associateBy { CartSlot.fromProduct(it) }

    constructor(
        id: AncOrderToken,
        generation: AggregateRoot.Generation,
        presentItems: Collection<ProductOffer>,
        currency: String,
    ) : this(id, generation, presentItems, mutableMapOf(), mutableSetOf(), currency)

    override val presentItems: Collection<ProductOffer>
        get() = items.values.toList()

    /**
     * Cancels a pending add that carries this id and, if a committed offer has the id, queues its
     * removal; a ChangeMarker is recorded when either applies.
     */
    override fun removeProduct(productId: ProductOffer.OfferId) {
        val isPendingAddRemoved = pendingAdd.entries
            .firstOrNull { it.value.id == productId }
            ?.key
            ?.let { pendingAdd.remove(it) } != null
        val removedItem = items.values.any { it.id == productId }

        if (removedItem) {
            pendingRemove.add(productId)
            recordEvent(ChangeMarker)
        } else if (isPendingAddRemoved) {
            recordEvent(ChangeMarker)
        }
    }

    override val effectiveItems: Collection<ProductOffer>
        get() {
            // A pending add that shares a committed offer's slot replaces it in place, keeping the
            // committed item's position in the LinkedHashMap.
            val result = items.filterTo(LinkedHashMap<CartSlot, ProductOffer>()) { it.value.id !in pendingRemove }
            result.putAll(pendingAdd)

            return result.values.toList()
        }

    /**
     * Unlike removeProduct, this records no ChangeMarker.
     */
    override fun removeMatching(predicate: (ProductOffer) -> Boolean) {
        pendingAdd.values.removeIf(predicate)

        items.values.forEach {
            if (predicate(it)) {
                pendingRemove.add(it.id)
            }
        }
    }

    override val removedItems: Set<ProductOffer>
        get() = presentItems.filter { it.id in pendingRemove }.toSet()

    @Suppress("CyclomaticComplexMethod", "ComplexCondition")
    override fun toggleItem(product: ProductOffer) {
        val slot = CartSlot.fromProduct(product)

        // Un-removing comes first, so toggling an offer queued for removal restores it; for a
        // committed offer, the branch below also drops any pending add in its slot.
        val itemWasRemoved = pendingRemove.remove(product.id)

        // Товар уже есть в корзине: достаточно отменить его отложенное добавление
        if (items.values.any { it.id == product.id }) {
            val itemWasAdded = pendingAdd.remove(slot) !== null

            if (itemWasRemoved || itemWasAdded) {
                recordEvent(ChangeMarker)
            }

            return
        }

        // Replacing the pending add in this slot counts as a change unless that slot already held
        // the same id; an empty slot yields true.
        val itemAlreadyDifferent = pendingAdd.put(slot, product)?.id != product.id

        // An RZD offer evicts pending adds of its counterpart type on the same record and segment.
        // For example, a berth on segment 1, record 0 drops a pending passenger offer on segment
        // 1, record 0.
        val removedCountAdd = pendingAdd.keys
            .filter { it isCounterpart slot }
            .mapNotNull { pendingAdd.remove(it) }
            .any()

        val itemChangedAdd = removedCountAdd || itemAlreadyDifferent

        val itemChangedRemove = items[slot]?.let { pendingRemove.add(it.id) } == true || itemWasRemoved

        // Committed counterparts are queued for removal as well; any() is true whenever a
        // counterpart exists.
        val inactiveItemWasAddedToFake = items
            .filterKeys { it isCounterpart slot }
            .map { it.value.id }
            .map { pendingRemove.add(it) }
            .any() || itemChangedRemove

        if (itemChangedAdd || inactiveItemWasAddedToFake) {
            recordEvent(ChangeMarker)
        }
    }

    override val pendingItems: Collection<ProductOffer>
        get() = pendingAdd.values.toList()

    fun copy(): PendingCart = PendingCart(
        entityId,
        generation,
        presentItems,
        pendingAdd.toMutableMap(),
        pendingRemove.toMutableSet(),
        currency,
    )

    fun hasPendingChanges() = pendingAdd.values.isNotEmpty() || pendingRemove.isNotEmpty()
}
