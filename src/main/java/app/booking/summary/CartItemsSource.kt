/*
 * A callable stream of RzdBeddingInfo, which CartItemsProvider implements.
 */
package app.booking.summary

import io.reactivex.Observable

interface CartItemsSource {
    operator fun invoke(): Observable<RzdBeddingInfo>
}
