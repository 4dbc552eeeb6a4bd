/*
 * Produces the TravellerViewModel for the passengers step by handing fourteen dependencies to
 * PassengersPresenterModule.INSTANCE.createPresenter and rejecting a null result. The passengers
 * component calls the static provideModule with values read from its dependency graph, plus its
 * shared TelmeRoProvider. The class also implements javax.inject.Provider, and its get goes
 * through the same static method.
 */
package app.booking.passengers;

import account.session.AccountView;
import api.contract.AppConfiguration2;
import booking.BookingState;
import app.booking.config.PassengersConfig;
import app.booking.passenger.TelmeRoProvider;
import app.booking.passenger.Step1PassengersPresenter;
import app.booking.passengers2.TravellerViewModel;
import app.localization2.LocalizationSettingProvider;
import app.navigation3.AppRouter;
import app.orders.di.OrdersComponent;
import app.params.ListProvider;
import app.search.filters.SearchViewModel;
import app.suggest.CountryByCodeSource;
import app.tickets.Step1TicketRepo;
import app.traveller2.TravellerComponent;
import dagger.internal.Preconditions;

public final class ModuleProvider implements javax.inject.Provider<TravellerViewModel> {

    /**
     * The instance get passes Preconditions.checkNotNullFromComponent(null) for every one of the fourteen arguments. ComponentImpl
     * does not use it; it calls the static provideModule with graph values instead.
     */
    @Override
    public TravellerViewModel get() {

        // Wraps provideModule in a second null check of the result.
        return Preconditions.checkNotNullFromProvides(
                provideModule(
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null),
                        Preconditions.checkNotNullFromComponent(null)
                )
        );
    }

    /**
     * Passes every parameter on unchanged and in the same order, so createPresenter's parameter
     * order is what counts. For example, the ninth parameter, typed TelmeRoProvider, receives the
     * component's shared provider, and the third, typed AppRouter, receives the graph's storage
     * value. Match callers by type and position.
     */
    public static TravellerViewModel provideModule(final PassengersConfig config,
                                                   final AccountView account,
                                                   final AppRouter analyticsService,
                                                   final TravellerComponent telmeRoRepository,
                                                   final OrdersComponent telmeRoService,
                                                   final Step1TicketRepo step1Repository,
                                                   final BookingState step2Storage,
                                                   final AppConfiguration2 ticketRepository,
                                                   final TelmeRoProvider railwayComponent,
                                                   final Step1PassengersPresenter searchSession,
                                                   final ListProvider bookingCache,
                                                   final LocalizationSettingProvider resourceProvider,
                                                   final CountryByCodeSource countryRepository,
                                                   final SearchViewModel localizationSettings) {

        // checkNotNullFromProvides throws if createPresenter returns null, so a caller never
        // receives a null view model.
        return Preconditions.checkNotNullFromProvides(
                PassengersPresenterModule.INSTANCE.createPresenter(
                        config,
                        account,
                        analyticsService,
                        telmeRoRepository,
                        telmeRoService,
                        step1Repository,
                        step2Storage,
                        ticketRepository,
                        railwayComponent,
                        searchSession,
                        bookingCache,
                        resourceProvider,
                        countryRepository,
                        localizationSettings
                )
        );
    }
}
