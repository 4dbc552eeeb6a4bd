/*
 * Relays saved order tokens: saveToken wraps the string in an AncOrderToken and pushes it into a
 * BehaviorSubject, so each new subscriber to observeOrderToken gets the latest token first.
 */
package app.vallerix

import order.results.AncOrderTokenProvider
import order.results.TokenSink
import app.analytics8.AppLogger
import app.analytics8.log
import ru.zenvinex.core.main.model.AncOrderToken
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

internal class AncOrderTokenRelay(
    private val appLogger: AppLogger,
) : TokenSink, AncOrderTokenProvider {

    private val tokenSubject: BehaviorSubject<AncOrderToken> = BehaviorSubject.create()

    /**
     * distinctUntilChanged drops a token that equals the previous one, and errors are logged
     * through AppLogger.
     */
    private val tokens: Observable<AncOrderToken> = tokenSubject
        .distinctUntilChanged()
        .doOnError(appLogger::log)

    override fun observeOrderToken(): Observable<AncOrderToken> = tokens

    override fun saveToken(token: String) = tokenSubject.onNext(AncOrderToken(token))
}
