/*
 * Builds an AppConfig component from an AppConfigurationImpl and uses it to inject view-model
 * factories into two fragments. initProviders sets up three providers, each a SwitchingProvider
 * whose index selects what get() builds. The two factory providers use SingleCheck and the
 * UsageUseCase provider uses DoubleCheck. The factories are anonymous classes that build a new
 * view model on every create call, combining the caller's arguments with values read from the
 * configuration at that moment. Every FennoRexViewModel shares the one cached UsageUseCase but
 * gets its own new ConfigModule and NetworkModule.
 */
package app.di4;

import app.analytics.ScreenName;
import app.calendar.domain.ConfigModule;
import app.calendar.domain.NetworkModule;
import app.calendar.event.FennoRexFragment;
import app.calendar.event.FennoRexInjector;
import app.calendar.event.FennoRexViewModel;
import app.money2.ProviderFactory;
import app.search.calendar.CalendarItem2;
import app.search3.FlightSearchViewModel;
import app.search3.FennoRexLegacyFragment;
import app.search3.FennoRexLegacyInjector;
import app.usage.UsageUseCase;

import java.util.Date;

public final class ComponentFactory {
    public static AppConfig.Factory builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements AppConfig.Factory {
        @Override
        public AppConfig build(AppConfigurationImpl config) {
            dagger.internal.Preconditions.checkNotNull(config);
            return new ComponentImpl(config);
        }
    }

    private static final class ComponentImpl implements AppConfig {
        /**
         * Read lazily by every provider and factory; nothing is copied out of it at construction.
         */
        private final AppConfigurationImpl config;

        private final ComponentImpl self = this;

        private javax.inject.Provider<FennoRexViewModel.Factory> fennoRexFactoryProvider;

        private javax.inject.Provider<UsageUseCase> usageUseCaseProvider;

        private javax.inject.Provider<FlightSearchViewModel.Factory> flightSearchFactoryProvider;

        @Override
        public void inject(FennoRexFragment injectee) {
            injectFennoRex(injectee);
        }

        @Override
        public void inject(FennoRexLegacyFragment injectee) {
            injectFennoRexLegacyFragment(injectee);
        }

        private ComponentImpl(AppConfigurationImpl config) {
            this.config = config;
            initProviders(config);
        }

        private void initProviders(AppConfigurationImpl config) {
            // SingleCheck caches without locking, so racing first calls could create two
            // factories; each factory only reads component state, so either one works the same
            // way.
            fennoRexFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider<FennoRexViewModel.Factory>(self, 0));

            flightSearchFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider<FlightSearchViewModel.Factory>(self, 2));

            // DoubleCheck creates the UsageUseCase once even under concurrent first calls, and
            // every FennoRexViewModel made by the index-0 factory gets that instance.
            usageUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<UsageUseCase>(self, 1));
        }

        /**
         * Called once per view model, so each FennoRexViewModel gets its own ConfigModule wrapping
         * the settings; throws NullPointerException if the settings are null.
         */
        private static ConfigModule getConfigModule(ComponentImpl component) {
            return new ConfigModule(dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getSettings()));
        }

        /**
         * Follows the same per-call pattern: a new NetworkModule from the context and settings for
         * each view model.
         */
        private static NetworkModule getNetworkModule(ComponentImpl component) {
            return new NetworkModule(dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getContext()), dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getSettings()));
        }

        /**
         * Resolving the provider here builds the factory on the first injection only; later
         * fragments receive the cached one.
         */
        private FennoRexFragment injectFennoRex(FennoRexFragment injectee) {
            FennoRexInjector.setupFactory(injectee, fennoRexFactoryProvider.get());
            return injectee;
        }

        private FennoRexLegacyFragment injectFennoRexLegacyFragment(FennoRexLegacyFragment injectee) {
            FennoRexLegacyInjector.setupFactory(injectee, flightSearchFactoryProvider.get());
            return injectee;
        }

        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final ComponentImpl component;

            private final int index;

            SwitchingProvider(ComponentImpl component, int index) {
                this.component = component;
                this.index = index;
            }

            @Override
            public T get() {
                switch (index) {
                    case 0: // app.calendar.event.FennoRexViewModel.Factory 
                    return (T) new FennoRexViewModel.Factory() {
                        @Override
                        public FennoRexViewModel create(Integer index, CalendarItem2 item) {
                            // Example: create(3, item) yields a view model holding 3 and item, the
                            // shared UsageUseCase, the router, a new NetworkModule, the retrofit
                            // factory, the endpoints and a new ConfigModule; a null from any
                            // config accessor throws before construction.
                            return new FennoRexViewModel(index, item, component.usageUseCaseProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getRouter()), getNetworkModule(component), dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getRetrofitFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getEndpoints()), getConfigModule(component));
                        }
                    }
                    ;

                    case 1: // app.usage.UsageUseCase 
                    // Delegates to ProviderFactory with the money config; the DoubleCheck wrapper
                    // keeps this result, so it runs at most once per component.
                    return (T) ProviderFactory.provide(dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getMoneyConfig()));

                    case 2: // app.search3.FlightSearchViewModel.Factory 
                    return (T) new FlightSearchViewModel.Factory() {
                        @Override
                        public FlightSearchViewModel create(Integer source, String airportFrom, String airportTo, Date date, Date returnDate, ScreenName screenName) {
                            // Unlike the index-0 factory, this one uses no cached objects: only
                            // the router and endpoints from the config, plus the caller's six
                            // arguments passed through unchanged.
                            return new FlightSearchViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getRouter()), dagger.internal.Preconditions.checkNotNullFromComponent(component.config.getEndpoints()), source, airportFrom, airportTo, date, returnDate, screenName);
                        }
                    }
                    ;

                    default:
                    // Only indexes 0 to 2 exist; any other index given to the constructor fails
                    // here on the first get().
                    throw new AssertionError(index);
                }
            }
        }
    }
}
