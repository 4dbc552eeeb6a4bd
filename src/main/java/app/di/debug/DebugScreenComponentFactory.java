/*
 * Builds Dagger components that fill a DebugActivity from a DebugScreenDependencies object.
 * createFactory returns a factory whose createComponent null-checks the dependencies and wraps
 * them in a component. Calling inject copies the debug panel component and the notification
 * manager from the dependencies into the activity through DebugActivity_MembersInjector. Nothing
 * is cached, so each inject call reads the dependencies again.
 */
package app.di.debug;

import app.debug.injection.DebugActivity_MembersInjector;
import ru.zenvinex.debug_panel.ui.screen.DebugActivity;
import ru.zenvinex.debug_panel.ui.screen.DebugScreenDependencies;
import dagger.internal.Preconditions;

public final class DebugScreenComponentFactory {
    public static DebugScreenComponent.Factory createFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements DebugScreenComponent.Factory {
        @Override
        public DebugScreenComponent createComponent(final DebugScreenDependencies debugScreenDependencies) {
            Preconditions.checkNotNull(debugScreenDependencies);
            return new ComponentImpl(debugScreenDependencies);
        }
    }

    private static final class ComponentImpl implements DebugScreenComponent {
        private final DebugScreenDependencies dependencies;

        private final ComponentImpl self = this;

        private ComponentImpl(final DebugScreenDependencies debugScreenDependencies) {
            this.dependencies = debugScreenDependencies;
        }

        @Override
        public void inject(final DebugActivity target) {
            injectDebugActivity(target);
        }

        private DebugActivity injectDebugActivity(final DebugActivity instance) {
            // A null from either getter makes checkNotNullFromComponent throw. If only the
            // notification manager is null, the panel component has already been set, so the
            // activity is left partly filled.
            DebugActivity_MembersInjector.injectDebugPanelComponent(instance,
                    Preconditions.checkNotNullFromComponent(dependencies.getDebugPanelComponent()));
            DebugActivity_MembersInjector.injectNotificationManager(
                    instance, Preconditions.checkNotNullFromComponent(dependencies.getNotificationManager()));
            return instance;
        }
    }
}
