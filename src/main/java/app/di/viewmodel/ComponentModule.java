/*
 * Dependency component for a baggage selection presenter: factory() yields a Builder, whose create
 * checks the Dependencies and wraps them in a ScopedComponent. The component lazily makes one
 * PresenterFactory through LazyHolder id 0 and caches it with SingleCheck. Each call to that
 * factory's create reads its values from the Dependencies object again and combines them with the
 * caller's TravelDetailsStep.
 */
package app.di.viewmodel;

import app.booking.step.TravelDetailsStep;
import baggage.helper.HostHelper;
import baggage.helper.TextureHelper;
import baggage.selection.RalveNexPresenter;
import baggage5.BaggageItemBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

/**
 * Builds a component whose only output is a factory for RalveNexPresenter. Helper objects
 * are made fresh for each presenter.
 */
public final class ComponentModule {
    public static Component.ComponentBuilderFactory factory() {
        return new Builder();
    }

    private static final class Builder implements Component.ComponentBuilderFactory {
        @Override
        public Component create(Dependencies core) {
            // A null Dependencies fails here, before any provider is wired.
            Preconditions.checkNotNull(core);
            return new ScopedComponent(core);
        }
    }

    private static final class ScopedComponent implements Component {
        /**
         * Assigned during field initialisation, before the constructor body calls initProvider, so
         * LazyHolder never receives null.
         */
        private final ScopedComponent self = this;
        private final Dependencies context;
        /**
         * This is assigned once, in the constructor, through dagger.internal.SingleCheck.provider.
         */
        private javax.inject.Provider<RalveNexPresenter.PresenterFactory> presenterFactoryProvider;

        /**
         * These static accessors are how the anonymous factory inside LazyHolder reaches the
         * component; the three helper accessors build a new object on each call.
         */
        static Dependencies getContext(ScopedComponent component) {
            return component.context;
        }

        static TextureHelper getTextureProvider(ScopedComponent component) {
            return component.createTextureHelper();
        }

        static HostHelper getHostProvider(ScopedComponent component) {
            return component.createHostHelper();
        }

        static BaggageItemBuilder getRenderProvider(ScopedComponent component) {
            return component.createRenderHelper();
        }

        private void initProvider(Dependencies core) {
            // SingleCheck caches the first value without locking, so on concurrent first use the
            // factory may be built more than once; every copy behaves the same because it keeps no
            // state apart from the component reference.
            this.presenterFactoryProvider = SingleCheck.provider(new LazyHolder<>(self, 0));
        }

        private ScopedComponent(Dependencies core) {
            this.context = core;
            // Only wiring happens here; the factory object is created on the first
            // getPresenterFactory call.
            initProvider(context);
        }

        private TextureHelper createTextureHelper() {
            // Takes the cache storage, which createHostHelper also passes as its fifth argument.
            return new TextureHelper(Preconditions.checkNotNullFromComponent(context.getCacheStorage()));
        }

        private HostHelper createHostHelper() {
            return new HostHelper(
                    Preconditions.checkNotNullFromComponent(context.getSearchController()),
                    Preconditions.checkNotNullFromComponent(context.getConfig()),
                    Preconditions.checkNotNullFromComponent(context.getApiClient()),
                    Preconditions.checkNotNullFromComponent(context.getSessionStore()),
                    Preconditions.checkNotNullFromComponent(context.getCacheStorage())
            );
        }

        /**
         * Needs only the navigator.
         */
        private BaggageItemBuilder createRenderHelper() {
            return new BaggageItemBuilder(Preconditions.checkNotNullFromComponent(context.getNavigator()));
        }

        @Override
        public RalveNexPresenter.PresenterFactory getPresenterFactory() {
            // Returns the same factory instance on repeated calls once it is cached.
            return presenterFactoryProvider.get();
        }

        private static final class LazyHolder<T> implements javax.inject.Provider<T> {
            private final ScopedComponent component;
            private final int id;

            LazyHolder(ScopedComponent component, int id) {
                this.component = component;
                this.id = id;
            }

            /**
             * Lets the anonymous factory reach the component through LazyHolder.this.
             */
            static ScopedComponent getComponent(LazyHolder lazyHolder) {
                return lazyHolder.component;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // The factory captures this LazyHolder, so the component and its
                        // Dependencies stay reachable for as long as the factory lives.
                        return (T) new RalveNexPresenter.PresenterFactory() {
                            @Override
                            public RalveNexPresenter create(TravelDetailsStep baggageResponse) {
                                // Thirteen positional arguments: the caller's baggageResponse is
                                // the seventh, and the host helper, item builder and texture
                                // helper, built new for this presenter, sit in fifth, sixth and
                                // last place.
                                return new RalveNexPresenter(
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getSearchController()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getConfig()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getAnalytics()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getPreferences()),
                                        getHostProvider(getComponent(LazyHolder.this)),
                                        getRenderProvider(getComponent(LazyHolder.this)),
                                        baggageResponse,
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getImageLoader()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getStorage()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getNavigator()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getRouter()),
                                        Preconditions.checkNotNullFromComponent(getContext(getComponent(LazyHolder.this)).getFeatureFlags()),
                                        getTextureProvider(getComponent(LazyHolder.this))
                                );
                            }
                        };
                    default:
                        // initProvider wires only id 0; any other id fails, and the error carries
                        // that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
