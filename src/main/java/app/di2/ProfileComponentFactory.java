/*
 * Builds a Dagger SearchComponent over SearchDependencies whose getFeatures creates a
 * PassengerListViewModel. Each call builds a fresh BookingInteractor from the resource provider
 * and the search API, then passes it with the storage to the view model. Nothing is cached.
 */
package app.di2;

import booking.interactor.BookingInteractor;
import ui.booking.passenger.PassengerListViewModel;
import dagger.internal.Preconditions;

public final class ProfileComponentFactory {
  public static SearchComponent.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements SearchComponent.Factory {
    @Override
    public SearchComponent create(SearchDependencies searchDependencies) {
      Preconditions.checkNotNull(searchDependencies);
      return new ComponentImpl(searchDependencies);
    }
  }

  private static final class ComponentImpl implements SearchComponent {
    private final SearchDependencies dependencies;

    private final ComponentImpl self = this;

    private ComponentImpl(SearchDependencies searchDependencies) {
      this.dependencies = searchDependencies;
    }

    @Override
    public PassengerListViewModel getFeatures() {
      return new PassengerListViewModel(profileRepository(), Preconditions.checkNotNullFromComponent(dependencies.getStorage()));
    }

    private BookingInteractor profileRepository() {
      // Throws if either getter returns null, so getFeatures fails before the view model exists.
      return new BookingInteractor(Preconditions.checkNotNullFromComponent(dependencies.getResourceProvider()), Preconditions.checkNotNullFromComponent(dependencies.getSearchApi()));
    }
  }
}
