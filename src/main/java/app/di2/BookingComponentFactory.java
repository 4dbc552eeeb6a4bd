/*
 * Builds a Dagger ProfileComponent over ProfileDependencies whose getFeatures constructs a
 * ZendaRioViewModel. The factory null-checks the dependencies. The component keeps no cache, so
 * each getFeatures call builds a new view model and a new AirlineNamesProvider through
 * searchParams.
 */
package app.di2;

import app.zendario.ZendaRioViewModel;
import zendario.AirlineNamesProvider;
import dagger.internal.Preconditions;

public final class BookingComponentFactory {
  public static ProfileComponent.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements ProfileComponent.Factory {
    @Override
    public ProfileComponent create(ProfileDependencies profileDependencies) {
      Preconditions.checkNotNull(profileDependencies);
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
      // The arguments follow the constructor's order, and the seventh comes from searchParams. The
      // resource provider is therefore fetched twice: once inside searchParams and once as the
      // last argument.
      return new ZendaRioViewModel(
        Preconditions.checkNotNullFromComponent(dependencies.getStorage()),
        Preconditions.checkNotNullFromComponent(dependencies.getProfileApi()),
        Preconditions.checkNotNullFromComponent(dependencies.getNetworkConfig2()),
        Preconditions.checkNotNullFromComponent(dependencies.getSessionStore()),
        Preconditions.checkNotNullFromComponent(dependencies.getJsonConfig()),
        Preconditions.checkNotNullFromComponent(dependencies.getNavigator()),
        searchParams(),
      Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider()));
    }

    /**
     * Both the resource provider and the analytics tracker must be non-null, or getFeatures throws
     * here.
     */
    private AirlineNamesProvider searchParams() {
      return new AirlineNamesProvider(Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider()), Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    }
  }
}
