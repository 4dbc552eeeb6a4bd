/*
 * Exposes railway seat and tariff collaborators to the orders feature, such as mappers for
 * carriage, place, tariff and preferred-seat types; each property's declared type, not its name,
 * tells what it supplies.
 */
package app.orders.di

import app.railway.seats.CompletableProvider
import app.railway.seats.TariffProvider
import app.passengers3.RailwayStore
import railway.mapping.CarriagePlaceTypeMapper
import railway.mapping.CarriageTypeMapper
import railway.mapping.RailwayPreferredSeatsMapper
import railway.mapping.RailwayTariffCodes
import railway.mapping.RailwayTariffMapper

interface OrdersComponent {
    val searchRepository: CompletableProvider

    val routing: CarriagePlaceTypeMapper

    val navigation: RailwayStore

    val pricing: RailwayTariffCodes

    val paymentsRepository: RailwayTariffMapper

    val ticketsRepository: TariffProvider

    val storage: CarriageTypeMapper

    val viewModelFactory: RailwayPreferredSeatsMapper

    /**
     * This empty companion is the receiver for the factory extensions in OrdersDi.kt, so they are
     * called as OrdersComponent.createXxx.
     */
    companion object
}
