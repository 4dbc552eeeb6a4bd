package seatselection

import ancillary4.RegistrationProduct

interface OnlineRegCart {

    /**
     * Either seat may be null. Callers match seats by id.
     */
    fun getReservedSeat(): RegistrationProduct.SimpleRegistrationProduct?

    fun getAvailableSeat(): RegistrationProduct.SimpleRegistrationProduct?
}
