package ru.zenvinex.api.booking.model

/**
 * Implemented by models that can state whether they are charter.
 */
interface Charter {
    /** charter - чартерность. TRUE - чартерный билет. */
    val isCharter: Boolean
}
