/*
 * Declares one RxJava stream that delivers AncOrderToken values to observers.
 */
package order.results

import io.reactivex.Observable
import ru.zenvinex.core.main.model.AncOrderToken

interface AncOrderTokenProvider {

    fun observeOrderToken(): Observable<AncOrderToken>
}
