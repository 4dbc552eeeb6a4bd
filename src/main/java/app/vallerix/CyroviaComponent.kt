/*
 * Lists the eight objects the cyrovia component exposes, each typed by an interface from app.cart
 * or order.results; CyroviaComponentFactory gets an instance from DepsModule.create.
 */
package app.vallerix

import app.cart.CartObservable
import app.cart.CartUpdateAction
import app.cart.CheckinHandler
import app.cart.LoadProductsUseCase
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsStore
import order.results.SearchResultsWriter

interface CyroviaComponent {

    val seatsRepository: ProductSearchApi
    val baggageRepository: CartUpdateAction
    val paymentRepository: LoadProductsUseCase
    val mealRepository: SearchResultsSource
    val searchRepository: CheckinHandler
    val cartRepository: CartObservable
    val orderRepository: SearchResultsWriter
    val insuranceRepository: SearchResultsStore
}
