package app.vallerix

import order.results.AncOrderTokenProvider
import order.results.TokenSink
import app.analytics8.AppLogger
import app.analytics8.log
import ru.zenvinex.core.main.model.AncOrderToken
import vf.a_2
import we.o_2

internal class AncOrderTokenRelay(
    private val appLogger: AppLogger,
) : TokenSink, AncOrderTokenProvider {

    private val tokenSubject: a_2<AncOrderToken> = a_2.create()

    /**
     * Built once and shared by every observeOrderToken caller, with appLogger::log applied in the
     * chain.
     */
    private val tokens: o_2<AncOrderToken> = tokenSubject
        .distinctUntilChanged()
        .doOnError(appLogger::log)

    override fun observeOrderToken(): o_2<AncOrderToken> = tokens

    /**
     * Wraps the raw string in AncOrderToken before handing it to tokenSubject.
     */
    override fun saveToken(token: String) = tokenSubject.onNext(AncOrderToken(token))
}
