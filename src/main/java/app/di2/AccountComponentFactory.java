package app.di2;

import app.ancillary.AncillaryPaymentViewModel;

public final class AccountComponentFactory {
  public static ScreenComponent.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements ScreenComponent.Factory {
    @Override
    public ScreenComponent create(ScreenDependencies screenDependencies) {
      qe.d_2.a(screenDependencies);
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
      return new AncillaryPaymentViewModel(qe.d_2.c(dependencies.getAccount()),
        qe.d_2.c(dependencies.getStorage()),
        qe.d_2.c(dependencies.getRouter()),
        qe.d_2.c(dependencies.getNetworkConfig2()),
        qe.d_2.c(dependencies.getResourceProvider()),qe.d_2.c(dependencies.getSessionStore()),qe.d_2.c(dependencies.getLogger()),qe.d_2.c(dependencies.getRemoteConfig()),qe.d_2.c(dependencies.getAnalyticsTracker()));
    }
  }
}
