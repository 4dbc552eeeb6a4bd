package app.di.viewmodel;

import app.booking.step.TravelDetailsStep;
import baggage.helper.HostHelper;
import baggage.helper.TextureHelper;
import baggage.selection.RalveNexPresenter;
import baggage5.BaggageItemBuilder;
import qe.d_2;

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
            d_2.a(core);
            return new ScopedComponent(core);
        }
    }

    private static final class ScopedComponent implements Component {
        private final ScopedComponent self = this;
        private final Dependencies context;
        /**
         * This is assigned once, in the constructor, through qe.f_2.a.
         */
        private xf.a_2<RalveNexPresenter.PresenterFactory> presenterFactoryProvider;

        static Dependencies getContext(ScopedComponent component) {
            return component.context;
        }

        /**
         * These static accessors let LazyHolder reach the private create methods. Each call builds
         * a new helper and shares nothing.
         */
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
            this.presenterFactoryProvider = qe.f_2.a(new LazyHolder<>(self, 0));
        }

        /**
         * context is assigned first, because the factory built by LazyHolder reads it through
         * getContext each time a presenter is created.
         */
        private ScopedComponent(Dependencies core) {
            this.context = core;
            initProvider(context);
        }

        private TextureHelper createTextureHelper() {
            return new TextureHelper(d_2.c(context.getCacheStorage()));
        }

        private HostHelper createHostHelper() {
            return new HostHelper(
                    d_2.c(context.getSearchController()),
                    d_2.c(context.getConfig()),
                    d_2.c(context.getApiClient()),
                    d_2.c(context.getSessionStore()),
                    d_2.c(context.getCacheStorage())
            );
        }

        private BaggageItemBuilder createRenderHelper() {
            return new BaggageItemBuilder(d_2.c(context.getNavigator()));
        }

        @Override
        public RalveNexPresenter.PresenterFactory getPresenterFactory() {
            return presenterFactoryProvider.get();
        }

        private static final class LazyHolder<T> implements xf.a_2<T> {
            private final ScopedComponent component;
            private final int id;

            LazyHolder(ScopedComponent component, int id) {
                this.component = component;
                this.id = id;
            }

            static ScopedComponent getComponent(LazyHolder lazyHolder) {
                return lazyHolder.component;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Dependencies are read from the component on each create call, not when
                        // the factory is made. baggageResponse is the only per-call argument, in
                        // seventh position; all other arguments are positional and must follow the
                        // presenter constructor.
                        return (T) new RalveNexPresenter.PresenterFactory() {
                            @Override
                            public RalveNexPresenter create(TravelDetailsStep baggageResponse) {
                                return new RalveNexPresenter(
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getSearchController()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getConfig()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getAnalytics()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getPreferences()),
                                        getHostProvider(getComponent(LazyHolder.this)),
                                        getRenderProvider(getComponent(LazyHolder.this)),
                                        baggageResponse,
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getImageLoader()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getStorage()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getNavigator()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getRouter()),
                                        d_2.c(getContext(getComponent(LazyHolder.this)).getFeatureFlags()),
                                        getTextureProvider(getComponent(LazyHolder.this))
                                );
                            }
                        };
                    // Only id 0 is registered in initProvider; any other id fails with
                    // AssertionError.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
