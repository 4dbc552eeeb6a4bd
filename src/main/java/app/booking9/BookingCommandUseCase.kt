/*
 * Base for commands that take a booking token. execute forwards to doExecute, whose Single emits
 * only EmptyResult.
 */
package app.booking9

import io.reactivex.Single

abstract class BookingCommandUseCase {

    fun execute(data: BookingTokenData): Single<EmptyResult> {
        return doExecute(data)
    }

    protected abstract fun doExecute(data: BookingTokenData): Single<EmptyResult>

}
