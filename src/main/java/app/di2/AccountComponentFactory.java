/*
 * Builds a Dagger ScreenComponent over ScreenDependencies whose getFeatures constructs an
 * AncillaryPaymentViewModel. The factory null-checks the dependencies. The component caches
 * nothing, so each getFeatures call makes a new view model and calls all nine dependency getters
 * again.
 */
package app.di2;

import app.ancillary.AncillaryPaymentViewModel;
import dagger.internal.Preconditions;

public final class AccountComponentFactory {
  public static ScreenComponent.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements ScreenComponent.Factory {
    @Override
    public ScreenComponent create(ScreenDependencies screenDependencies) {
      Preconditions.checkNotNull(screenDependencies);
      return new ComponentImpl(screenDependencies);
    }
  }

  private static final class ComponentImpl implements ScreenComponent {
    private final ScreenDependencies dependencies;
    private final ComponentImpl self = this;

    private ComponentImpl(ScreenDependencies screenDependencies) {
      this.dependencies = screenDependencies;
    }

    @Override
    public AncillaryPaymentViewModel getFeatures() {
      // The arguments follow the constructor's parameter order. Any getter that returns null makes
      // checkNotNullFromComponent throw before the view model is constructed.
      return new AncillaryPaymentViewModel(Preconditions.checkNotNullFromComponent(dependencies.getAccount()),
        Preconditions.checkNotNullFromComponent(dependencies.getStorage()),
        Preconditions.checkNotNullFromComponent(dependencies.getRouter()),
        Preconditions.checkNotNullFromComponent(dependencies.getNetworkConfig2()),
        Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider()),Preconditions.checkNotNullFromComponent(dependencies.getSessionStore()),Preconditions.checkNotNullFromComponent(dependencies.getLogger()),Preconditions.checkNotNullFromComponent(dependencies.getRemoteConfig()),Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    }
  }
}
