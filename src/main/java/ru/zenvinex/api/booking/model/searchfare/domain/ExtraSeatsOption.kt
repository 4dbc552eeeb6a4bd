/*
 * Two-state tariff option telling whether extra seats can be taken.
 */
package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * Extra seats availability
 */
sealed interface ExtraSeatsOption: TariffOption {

    object Available : ExtraSeatsOption

    object Unavailable : ExtraSeatsOption
}
