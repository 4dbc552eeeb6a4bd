/*
 * Contract for a composition that applies recorded changes, tracks state reads and writes, reports
 * pending changes and invalidations, and runs blocks inside a snapshot or another composition.
 * runWithComposition returns whatever its block returns.
 */
package kotlin.support

interface CompositionContext : s0.o_2 {
    fun applyChanges(references: List<Pair<s0.f1_2, s0.f1_2>>)

    fun hasInvalidations(): Boolean

    fun hasPendingChanges(): Boolean

    fun prepareForChanges()

    fun recordRead(value: Any)

    fun recordWrite(value: Any)

    fun registerScope(state: s0.e1_2)

    fun <R> runWithComposition(to: CompositionContext?, groupIndex: Int, block: () -> R): R

    fun runInSnapshot(block: () -> Unit)

    fun setContent(content: (androidx.compose.runtime.Composer, Int) -> Unit)

    fun update()

    fun recordModificationsOf(values: Set<Any>)

    fun observesAny(values: Set<Any>): Boolean

    fun invalidateAll()

    fun drainPending()
}
