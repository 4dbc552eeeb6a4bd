/*
 * Holds the latest bonus figures in memory and announces changes on an event stream. update
 * replaces all five figures at once and then emits LoadedBonuses. setUsedAmount changes only the
 * used amount and emits UpdateUsedBonusAmount. Subscribers therefore read the getters after an
 * event arrives.
 */
package app.bonuses

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class BonusesStore {

    private var crossaleAmount: Long = 0

    private var amount: Long = 0

    private var balance: Float = 0f

    private var crossaleValue: Float = 0f

    private var crossaleMultiplier: Int = 0

    private var usedAmount: Long = 0

    /**
     * A PublishSubject replays nothing, so a subscriber sees only events emitted after it
     * subscribes.
     */
    private val eventSubject = PublishSubject.create<BonusEvent>()

    val events: Observable<BonusEvent> = eventSubject

    val amountCrossale: Float get() = crossaleValue

    val amountCrossaleAmount: Long get() = crossaleAmount

    val multiplierCrossaleAmount: Int get() = crossaleMultiplier

    val amountBalance: Float get() = balance

    val amountUse: Long get() = usedAmount

    val amountBonus: Long get() = amount

    fun update(
        amountCrossale: Long,
        amountBonus: Long,
        amountBalance: Float,
        amountCrossaleAmount: Float,
        crossaleMultiplier: Int,
    ) {
        // The Long amountCrossale argument is read back through amountCrossaleAmount, and the
        // Float amountCrossaleAmount argument is read back through amountCrossale.
        this.crossaleAmount = amountCrossale
        this.amount = amountBonus
        this.balance = amountBalance
        this.crossaleValue = amountCrossaleAmount
        this.crossaleMultiplier = crossaleMultiplier
        eventSubject.onNext(BonusEvent.LoadedBonuses)
    }

    fun setUsedAmount(amount: Long) {
        this.usedAmount = amount
        eventSubject.onNext(BonusEvent.UpdateUsedBonusAmount)
    }
}
