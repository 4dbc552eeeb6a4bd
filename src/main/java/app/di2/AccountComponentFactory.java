package app.di2;

import app.ancillary.AncillaryPaymentViewModel;

public final class AccountComponentFactory {
  public static ScreenComponent.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements ScreenComponent.Factory {
    @Override
    public ScreenComponent create(ScreenDependencies screenDependencies) {
      dagger.internal.Preconditions.checkNotNull(screenDependencies);
      return new ComponentImpl(screenDependencies);
    }
  }

  /**
   * Stores only the dependencies; every value is read from them again on each call.
   */
  private static final class ComponentImpl implements ScreenComponent {
    private final ScreenDependencies dependencies;
    private final ComponentImpl self = this;

    private ComponentImpl(ScreenDependencies screenDependencies) {
      this.dependencies = screenDependencies;
    }

    @Override
    public AncillaryPaymentViewModel getFeatures() {
      // Each call builds a new view model; the nine positional arguments must keep the
      // constructor's order.
      return new AncillaryPaymentViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getAccount()),
        dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getStorage()),
        dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getRouter()),
        dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getNetworkConfig2()),
        dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider()),dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getSessionStore()),dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getLogger()),dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getRemoteConfig()),dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    }
  }
}
