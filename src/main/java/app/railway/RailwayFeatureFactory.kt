/*
 * Builds the railway orders component by hand. create assembles one store and a set of mappers and
 * rules from OrdersDependencies, then exposes them through RailwayFeature's members. Each create
 * call builds a fresh graph.
 */
package app.railway

import app.orders.di.OrdersComponent
import app.orders.di.OrdersDependencies
import app.passengers3.PassengersMiddleware
import app.passengers3.RailwayBookingMiddleware
import app.railway.mapper.AppliedTariffTypeMapper
import app.railway.mapper.BriroLixByDemandMapper
import app.railway.mapper.CabinClassDemandsMapper
import app.railway.mapper.CabinGenderMapper
import app.railway.mapper.CarriagePlaceTypeMapper
import app.railway.mapper.CarriageTypeMapper
import app.railway.mapper.CarriageUtilityMapper
import app.railway.mapper.PreferredTariffTypeMapper
import app.railway.mapper.RailwayPreferredSeatsMapperImpl
import app.railway.mapper.SeatRangeMapper
import app.railway.mapper.SeatResourceMapper
import app.railway.seats.AccompanyingSeatRule
import app.railway.seats.BirthdayProximityRule
import app.railway.seats.ChildAgeRule
import app.railway.seats.ProductsCompletableProvider
import app.railway.seats.RoundTripPlaceResolver
import app.railway.seats.SeniorPassengerFilter
import app.railway.seats.TariffProviderImpl
import app.railway.seats.YouthPassengerRule

/** The orders component of RailwayFeature: each member is the project's implementation of its type. */
object RailwayFeatureFactory {
    /**
     * Returns a new factory object on each call, and the factory holds no state.
     */
    fun factory(): RailwayFeature.FeatureFactory = object : RailwayFeature.FeatureFactory {
        override fun create(deps: OrdersDependencies, isBuildInternal: Boolean): OrdersComponent {
            // These three mappers are made once and shared: carriageTypes also backs storage and
            // both seat mappers, placeTypes also serves as routing, and tariffTypes feeds both
            // seat mappers.
            val carriageTypes = CarriageTypeMapper()
            val placeTypes = CarriagePlaceTypeMapper()
            val tariffTypes = PreferredTariffTypeMapper()
            // The store runs the booking and passengers middlewares, and isBuildInternal is passed
            // through unchanged. The same store is the navigation member and backs
            // searchRepository, so both act on one store.
            val store = RailwayStore.create(
                RailwayBookingMiddleware(deps.appLog, deps.apiRepository, deps.bookingRepository, deps.productsRepository, deps.configurationRepository),
                PassengersMiddleware(deps.appLog, deps.passengersRepository),
                isBuildInternal,
            )
            return object : RailwayFeature {
                override val searchRepository = ProductsCompletableProvider(deps.productsRepository, store)
                override val routing = placeTypes
                override val navigation = store
                override val pricing = SeatResourceMapper()
                override val paymentsRepository = AppliedTariffTypeMapper()
                // The six passenger and seat rules are handed over in this fixed order.
                override val ticketsRepository = TariffProviderImpl(
                    YouthPassengerRule(), SeniorPassengerFilter(), ChildAgeRule(),
                    RoundTripPlaceResolver(), BirthdayProximityRule(), AccompanyingSeatRule(),
                )
                override val storage = carriageTypes
                // The preferred-seats mapper reuses the shared carriage, place and tariff mappers,
                // both directly and inside the demand mapper.
                override val viewModelFactory = RailwayPreferredSeatsMapperImpl(
                    carriageTypes, placeTypes, tariffTypes,
                    BriroLixByDemandMapper(carriageTypes, tariffTypes, CabinClassDemandsMapper(), CabinGenderMapper()),
                    CarriageUtilityMapper(), SeatRangeMapper(),
                )
            }
        }
    }
}
