/*
 * Provides a widget component that fills a WidgetWorker's dependencies from a parent
 * WidgetDependencies object. builder() returns a builder whose build call rejects a null parent
 * and then wraps it. inject then reads six values from the parent and passes each to a
 * WidgetInjector setter.
 */
package app.widget3;

import dagger.internal.Preconditions;

import ru.zenvinex.widget.WidgetWorker;

import app.widget2.WidgetInjector;

public final class DaggerWidgetComponent {
  public static WidgetComponent.ComponentBuilder builder() {
    return new WidgetComponentBuilderImpl();
  }

  private static final class WidgetComponentBuilderImpl implements WidgetComponent.ComponentBuilder {
    @Override
    public WidgetComponent build(WidgetDependencies parentComponent) {
      // A missing parent fails here at build time, before any worker is injected.
      Preconditions.checkNotNull(parentComponent);
      return new WidgetComponentImpl(parentComponent);
    }
  }

  private static final class WidgetComponentImpl implements WidgetComponent {
    private final WidgetDependencies parentComponent;
    private final WidgetComponentImpl self = this;
    private WidgetComponentImpl(WidgetDependencies parentComponentParam) {
      this.parentComponent = parentComponentParam;
    }
    @Override
    public void inject(WidgetWorker instance) {
      injectWorker(instance);
    }
    private WidgetWorker injectWorker(WidgetWorker instance) {
      // Each getter result is checked for null before it is assigned. If the parent returns null
      // for one of the six, injection stops partway and the fields set before it keep their
      // values.
      WidgetInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(parentComponent.getAppInfo()));
      WidgetInjector.injectBraraRiaInteractor(instance, Preconditions.checkNotNullFromComponent(parentComponent.getBraraRiaInteractor()));
      WidgetInjector.injectConfigProvider(instance, Preconditions.checkNotNullFromComponent(parentComponent.getPriceFormatter()));
      WidgetInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(parentComponent.getAirlinesRepo()));
      WidgetInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(parentComponent.getAnalyticsService()));
      WidgetInjector.injectFavouriteBraraRiaRepo(instance, Preconditions.checkNotNullFromComponent(parentComponent.getCardStorage()));
      return instance;
    }
  }
}
