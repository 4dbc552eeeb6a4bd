package app.di2;

import app.zendario.ZendaRioViewModel;
import zendario.AirlineNamesProvider;

public final class BookingComponentFactory {
  public static ProfileComponent.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements ProfileComponent.Factory {
    @Override
    public ProfileComponent create(ProfileDependencies profileDependencies) {
      qe.d_2.a(profileDependencies);
      return new ComponentImpl(profileDependencies);
    }
  }

  private static final class ComponentImpl implements ProfileComponent {
    private final ProfileDependencies dependencies;

    private final ComponentImpl self = this;
    private ComponentImpl(ProfileDependencies profileDependencies) {
      this.dependencies = profileDependencies;
    }

    @Override
    public ZendaRioViewModel getFeatures() {
      // Arguments are positional and must follow the view model constructor's order; each call
      // builds a new view model.
      return new ZendaRioViewModel(
        qe.d_2.c(dependencies.getStorage()),
        qe.d_2.c(dependencies.getProfileApi()),
        qe.d_2.c(dependencies.getNetworkConfig2()),
        qe.d_2.c(dependencies.getSessionStore()),
        qe.d_2.c(dependencies.getJsonConfig()),
        qe.d_2.c(dependencies.getNavigator()),
        searchParams(),
      qe.d_2.c(dependencies.getResourceProvider()));
    }

    /**
     * The resource provider is read again here, separately from the one passed to the view model.
     */
    private AirlineNamesProvider searchParams() {
      return new AirlineNamesProvider(qe.d_2.c(dependencies.getResourceProvider()), qe.d_2.c(dependencies.getAnalyticsTracker()));
    }
  }
}
