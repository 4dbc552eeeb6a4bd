/*
 * Pairs one action with a list of CancelSeatsState changes; hasChanges is true when that list is
 * not empty.
 */
package flight.change

class ChangeSet(val operation: ChangeAction, val changes: List<CancelSeatsState>) {

    fun hasChanges() = !changes.isEmpty()
}
