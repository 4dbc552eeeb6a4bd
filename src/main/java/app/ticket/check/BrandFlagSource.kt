/*
 * Supplies a Boolean flag stream, chosen by isZenvinex.
 */
package app.ticket.check

import io.reactivex.Observable

interface BrandFlagSource {
    fun observeFlag(isZenvinex: Boolean): Observable<Boolean>
}
