/*
 * Builds DalteNexActivity's collaborators from a single DalteNexDependencies object, in the style
 * of a Dagger component. factory() returns a ComponentFactory. Its create rejects a null
 * dependencies object and constructs the component, which stores the dependencies and sets up one
 * DataProvider keyed 0. inject puts six values into the activity: that provider plus five objects
 * read from the dependencies, each null-checked. The provider reads the ten inputs of
 * StartupViewModel from the dependencies only when get is called, not when the component is built.
 */
package ru.zenvinex.daltenex;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.main.ComponentSetters;
import app.main.StartupViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DalteNexComponents {
    /**
     * Each call returns a new ComponentFactory; the factory keeps no state, so any instance
     * produces components the same way.
     */
    public static DalteNexComponent.Factory factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements DalteNexComponent.Factory {
        @Override
        public DalteNexComponent create(DalteNexDependencies dalteNexDependencies) {
            // Fails here with a NullPointerException, so a null dependencies object is caught at
            // creation instead of surfacing later inside inject or get.
            Preconditions.checkNotNull(dalteNexDependencies);
            return new DalteNexComponentImpl(dalteNexDependencies);
        }
    }

    /**
     * Each inject call fills a DalteNexActivity from the one dependencies object and the one
     * provider this component was created with.
     */
    private static final class DalteNexComponentImpl implements DalteNexComponent {
        /**
         * Assigned once during construction; inject hands this same provider to every activity,
         * and each get on it builds a new StartupViewModel.
         */
        private Provider<StartupViewModel> dataProvider;

        /**
         * Same object as this; it is what initialize passes to the provider so the provider can
         * reach the dependencies through this component.
         */
        private final DalteNexComponentImpl self = this;

        private final DalteNexDependencies dependencies;

        /**
         * Static accessor that DataProvider uses to read the stored dependencies from its
         * component reference.
         */
        static DalteNexDependencies getDependencies(DalteNexComponentImpl component) {
            return component.dependencies;
        }

        private DalteNexComponentImpl(DalteNexDependencies dalteNexDependencies) {
            this.dependencies = dalteNexDependencies;
            initialize(dalteNexDependencies);
        }

        private void initialize(DalteNexDependencies dalteNexDependencies) {
            this.dataProvider =
                    new DataProvider<>(self, 0);
        }

        @Override
        public void inject(DalteNexActivity dalteNexActivity) { injectActivity(dalteNexActivity); }

        @CanIgnoreReturnValue
        private DalteNexActivity injectActivity(DalteNexActivity instance) {
            // The setters run in this order; if a dependency getter returns null,
            // checkNotNullFromComponent throws a NullPointerException midway and the values
            // already set on the activity stay set.
            ComponentSetters.setProvider(instance, this.dataProvider);
            ComponentSetters.setHandler(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getAppLog()));
            ComponentSetters.setEventSink(instance, Preconditions.checkNotNullFromComponent(this.dependencies.getAppInfo()));
            instance.navigatorHolder = Preconditions.checkNotNullFromComponent(this.dependencies.getNavigatorHolder());
            instance.router = Preconditions.checkNotNullFromComponent(this.dependencies.getRouter());
            instance.analytics = Preconditions.checkNotNullFromComponent(this.dependencies.getAnalyticsService());
            return instance;
        }

        /**
         * A single provider class that picks what to build by providerId; this component creates
         * it only with id 0.
         */
        private static final class DataProvider<T> implements Provider<T> {
            private final DalteNexComponentImpl component;

            private final int providerId;

            DataProvider(DalteNexComponentImpl component, int providerId) {
                this.component = component;
                this.providerId = providerId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (providerId) {
                    case 0:
                        // A new view model on every call, built from values read at that moment,
                        // so a null from any of the ten getters fails here rather than during
                        // inject.
                        return (T) new StartupViewModel(
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getLocationController()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getAccount()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getRouter()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getAnalyticsService()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getSmartLockHelper()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getStateListener()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getOnboardingActions()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getInitializable()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getPendingCheckingManager()),
                            Preconditions.checkNotNullFromComponent(getDependencies(component).getNetworkState())
                        );
                    // An id with no case raises an AssertionError that carries the id.
                    default:
                        throw new AssertionError(providerId);
                }
            }
        }
    }
}
