package app.ticket.check

import we.o_2

interface BrandFlagSource {
    /**
     * Emits the flag values for the brand chosen by the argument.
     */
    fun observeFlag(isZenvinex: Boolean): o_2<Boolean>
}
