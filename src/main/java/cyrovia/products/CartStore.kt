package cyrovia.products

import cart.PendingCart
import app.state2.Maybe
import ru.zenvinex.core.main.model.AncOrderToken
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.properties.Delegates

/**
 * Хранилище для текущей анк корзины.
 *
 * Только для хранения в пределах одной сессии приложения.
 */
class CartStore {

    /**
     * Reading this before startOrder throws IllegalStateException, so replaceCart, clear and
     * updateCart all fail until an order is started.
     */
    private var cartId: AncOrderToken by Delegates.notNull()

    private var state: Maybe<PendingCart> = Maybe.Missing
    private val stateSubject = PublishSubject.create<Unit>()
    private val cartStream = stateSubject.observeOn(Schedulers.computation()).map { getSnapshot() }.startWith(Observable.fromCallable { getSnapshot() })

    /**
     * Стрим, который позволяет подписываться на изменения корзины.
     *
     * Разовая подписка не гарантирует, что код прочитает все изменения. Если есть параллельные потоки, которые
     * производят изменения корзины, то нужно сначала подписаться на изменения, а потом читать текущее состояние.
     */
    val stream: Observable<Maybe<PendingCart>>
        get() = cartStream

    /**
     * Начало нового заказа. Забывает про текущую корзину и заодно защищает от попыток изменять корзину
     * чужого заказа.
     */
    @Synchronized
    fun startOrder(id: String) {
        cartId = AncOrderToken(id)
        publish(Maybe.Missing)
    }

    @Synchronized
    fun replaceCart(newCart: PendingCart) {
        requireSameOrder(newCart.entityId)
        publish(Maybe.Present(newCart))
    }

    /**
     * Сброс корзины.
     */
    @Synchronized
    fun clear(id: String) {
        requireSameOrder(AncOrderToken(id))
        publish(Maybe.Absent)
    }

    @Synchronized
    fun updateCart(updatedCart: PendingCart) {
        requireSameOrder(updatedCart.entityId)
        // Throws IllegalStateException when no cart is held, e.g. right after startOrder.
        val currentCart = checkNotNull(state.getOrNull()) {
            "Невозможно обновить корзину: корзина для $cartId не загружена"
        }

        // An equal generation returns without publishing, so subscribers see no emission.
        if (currentCart.generation.sameValue(updatedCart.generation)) {
            return // Объект не был изменен
        }

        // Only the direct successor is accepted: if the stored generation is g, the update must
        // carry g.next(); a skipped or older generation throws.
        check(currentCart.generation.next().sameValue(updatedCart.generation)) {
            """Корзина была ранее изменена:
                | ожидается ${currentCart.generation.next().formatGeneration()}, 
                | указано ${updatedCart.generation.formatGeneration()}
            """.trimMargin()
        }

        publish(Maybe.Present(updatedCart))
    }

    /**
     * Получение снимки типа "так сложилось".
     *
     * Нет гарантии, что он сохранится. Для работы с изменениями использовать [stream].
     *
     * (!) Не стоит вызывать это внутри [stream] внутри RX-цепочек, сохраняйте данные в какие-нибудь переменные.
     */
    @Synchronized
    fun getSnapshot(): Maybe<PendingCart> = state.map { it.copy() }

    private fun setState(value: Maybe<PendingCart>) {
        state = value.map(PendingCart::copy)
    }

    private fun requireSameOrder(other: AncOrderToken) = check(cartId == other) {
        """Невозможно изменить корзину для другого заказа:
                    | ожидается $cartId,
                    | пришел $other
                """.trimMargin()
    }

    private fun publish(value: Maybe<PendingCart>) {
        // The store keeps its own clone, and getSnapshot hands out clones, so callers' cart
        // objects are never stored or shared.
        setState(value.map(PendingCart::copy))
        // Emitted after the state is set, so a snapshot read on this signal sees the new value.
        stateSubject.onNext(Unit)
    }

}
