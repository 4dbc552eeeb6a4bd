/*
 * Builds the objects that inject a BaggageSelectorFragment. createBuilder hands out a factory
 * whose create checks the AppDependencies argument for null and wraps it in a CheckoutComponent.
 * That component keeps a cached provider of a BaggageSelectorFactory. attach passes the cached
 * factory to BaggageSelectorInjector, and each later create call on that factory assembles a new
 * BaggageSelectorViewModel from the dependency getters, fresh helper objects and the given step.
 */
package app.di16;

import app.booking.step.TravelDetailsStep;
import baggage5.BaggageItemBuilder;
import baggage.selection2.BaggageSelectorFragment;
import baggage.selection.BaggageSelectorInjector;
import baggage.selection2.BaggageSelectorViewModel;
import baggage.selector.BaggageProductsSelectorUseCase;
import baggage.selector.BaggageZeroSelectionUpdater;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class ComponentFactory {

    public static Component.ComponentFactory createBuilder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements Component.ComponentFactory {

        @Override
        public Component create(final AppDependencies app) {
            // A null app fails here with a NullPointerException instead of surfacing later when a
            // getter is first called on it.
            Preconditions.checkNotNull(app);
            return new CheckoutComponent(app);
        }
    }

    private static final class CheckoutComponent implements Component {

        private final AppDependencies dependencies;
        /**
         * Set once in the constructor through initProvider and read by every injectInto call.
         */
        private Provider<BaggageSelectorViewModel.BaggageSelectorFactory> eventProvider;

        private final CheckoutComponent self = this;

        private CheckoutComponent(final AppDependencies dependencies) {
            this.dependencies = dependencies;
            initProvider(dependencies);
        }

        private void initProvider(final AppDependencies dependencies) {
            // SingleCheck keeps the first object get returns, so every fragment attached to this
            // component receives the same factory instance; switch id 0 selects the factory branch
            // in InjectorProvider.get.
            eventProvider = SingleCheck.provider(new InjectorProvider<>(self, 0));
        }

        /**
         * These static accessors let the anonymous factory inside InjectorProvider reach this
         * component's dependencies and builder methods through the component stored in the
         * provider.
         */
        static AppDependencies dependenciesOf(final CheckoutComponent component) {
            return component.dependencies;
        }

        static BaggageZeroSelectionUpdater zeroSelectionUpdaterOf(final CheckoutComponent component) {
            return component.createZeroSelectionUpdater();
        }

        static BaggageProductsSelectorUseCase productsSelectorUseCaseOf(final CheckoutComponent component) {
            return component.createProductsSelectorUseCase();
        }

        static BaggageItemBuilder itemBuilderOf(final CheckoutComponent component) {
            return component.createItemBuilder();
        }

        private static final class InjectorProvider<T> implements Provider<T> {

            private final CheckoutComponent component;
            /**
             * Selects which object get builds; only 0 is handled, and any other value ends in an
             * AssertionError.
             */
            private final int switchId;

            InjectorProvider(final CheckoutComponent component, final int switchId) {
                this.component = component;
                this.switchId = switchId;
            }

            static CheckoutComponent componentOf(final InjectorProvider<?> provider) {
                return provider.component;
            }

            @Override
            public T get() {
                switch (switchId) {
                    case 0:
                        // The unchecked cast to T holds because the only provider with id 0 is the
                        // one typed to BaggageSelectorFactory in initProvider.
                        return (T) new BaggageSelectorViewModel.BaggageSelectorFactory(){

                            @Override
                            public BaggageSelectorViewModel create(final TravelDetailsStep step) {
                                // Each call builds a new view model. checkNotNullFromComponent
                                // throws if a dependency getter returns null, and the use case,
                                // item builder and zero-selection updater are created anew per
                                // call rather than shared across view models. The argument order
                                // must match the BaggageSelectorViewModel constructor.
                                return new BaggageSelectorViewModel(
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getStep1TicketRepo()),
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getTicketRepository()),
                                        productsSelectorUseCaseOf(componentOf(InjectorProvider.this)),
                                        itemBuilderOf(componentOf(InjectorProvider.this)),
                                        step,
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getPassengersSessionComponent()),
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getStorage()),
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getNavigator()),
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getPricingRepository()),
                                        Preconditions.checkNotNullFromComponent(dependenciesOf(componentOf(InjectorProvider.this)).getAnalyticsTracker()),
                                        zeroSelectionUpdaterOf(componentOf(InjectorProvider.this))
                                );
                            }
                        };
                }
                throw new AssertionError(switchId);
            }
        }

        @Override
        public void attach(final BaggageSelectorFragment component) {
            injectInto(component);
        }

        private BaggageSelectorFragment injectInto(final BaggageSelectorFragment component) {
            // The fragment receives the factory, not a view model; view models come later from the
            // factory's create.
            BaggageSelectorInjector.inject(component, eventProvider.get());
            return component;
        }

        /**
         * These builder methods return a new object on each call; nothing here is cached apart
         * from the factory provider.
         */
        private BaggageZeroSelectionUpdater createZeroSelectionUpdater() {
            return new BaggageZeroSelectionUpdater(
                    Preconditions.checkNotNullFromComponent(dependencies.getBookingStore())
            );
        }

        private BaggageProductsSelectorUseCase createProductsSelectorUseCase() {
            return new BaggageProductsSelectorUseCase(
                    Preconditions.checkNotNullFromComponent(dependencies.getRouteFilter()),
                    Preconditions.checkNotNullFromComponent(dependencies.getRouteCache()),
                    Preconditions.checkNotNullFromComponent(dependencies.getStep1TicketRepo()),
                    Preconditions.checkNotNullFromComponent(dependencies.getBookingStore())
            );
        }

        private BaggageItemBuilder createItemBuilder() {
            return new BaggageItemBuilder(
                    Preconditions.checkNotNullFromComponent(dependencies.getNavigator())
            );
        }
    }
}
