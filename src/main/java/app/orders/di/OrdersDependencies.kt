/*
 * Lists the sources an OrdersComponent is built from; OrdersComponentFactory supplies them through
 * its default and itinerary implementations, which differ only in bookingRepository.
 */
package app.orders.di

import app.booking.source.BookingSource
import app.booking.source.MealSource
import app.booking.source.PassengerSource
import app.booking.source.ProductSource
import app.core.AppLog
import bedding.prepick.BeddingPrepickProvider

interface OrdersDependencies {

    val bookingRepository: BookingSource

    val passengersRepository: PassengerSource

    val productsRepository: ProductSource

    val apiRepository: MealSource

    val configurationRepository: BeddingPrepickProvider

    val appLog: AppLog
}
