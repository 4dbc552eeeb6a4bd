/*
 * Builds a Dagger component that serves one SettingsConfig made from a SettingsModule's
 * environment config and app info. The factory null-checks the module, and the constructor calls
 * initialize to set up the provider chain. In that chain a SwitchingProvider with id 0 calls
 * ConfigProvider.createConfig, and DoubleCheck wraps it. As a result getRepository builds the
 * config on its first call and returns the same instance afterwards.
 */
package app.di.debug;

import settings.SettingsConfig;
import settings.SettingsModule;

public final class SettingsComponentFactory {
    public static SettingsComponent.Factory createFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements SettingsComponent.Factory {
        @Override
        public SettingsComponent createComponent(final SettingsModule settingsModule) {
            dagger.internal.Preconditions.checkNotNull(settingsModule);
            return new ComponentImpl(settingsModule);
        }
    }

    private static final class ComponentImpl implements SettingsComponent {
        private final SettingsModule settingsModule;
        private final ComponentImpl self = this;
        /**
         * Assigned only in initialize, which the constructor runs, so it is set before
         * getRepository can be called.
         */
        private javax.inject.Provider<SettingsConfig> provideConfigProvider;

        private ComponentImpl(final SettingsModule settingsModule) {
            this.settingsModule = settingsModule;
            initialize(settingsModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SettingsModule settingsModule) {
            this.provideConfigProvider =
                    dagger.internal.DoubleCheck.provider(new SwitchingProvider<SettingsConfig>(self, 0));
        }

        @Override
        public SettingsConfig getRepository() {
            return provideConfigProvider.get();
        }

        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final ComponentImpl self;

            /**
             * Selects the binding that get builds; only 0 is handled.
             */
            private final int id;

            SwitchingProvider(final ComponentImpl self, final int id) {
                this.self = self;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                if (id == 0) {
                    // A null environment config or app info throws here on the first getRepository
                    // call, not when the component is constructed.
                    return (T) ConfigProvider.createConfig(
                            dagger.internal.Preconditions.checkNotNullFromComponent(self.settingsModule.getEnvironmentConfig()),
                            dagger.internal.Preconditions.checkNotNullFromComponent(self.settingsModule.getAppInfo())
                    );
                } else {
                    // Any id other than 0 fails with an AssertionError that carries the id.
                    throw new AssertionError(id);
                }

            }
        }
    }
}
