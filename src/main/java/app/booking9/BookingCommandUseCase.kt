package app.booking9

import we.v_2

/**
 * Runs a command on a booking by token. Success carries only EmptyResult.
 */
abstract class BookingCommandUseCase {

    fun execute(data: BookingTokenData): v_2<EmptyResult> {
        return doExecute(data)
    }

    protected abstract fun doExecute(data: BookingTokenData): v_2<EmptyResult>

}
