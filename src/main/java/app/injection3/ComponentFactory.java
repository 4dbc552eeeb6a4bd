/*
 * Provides members for ProfileFragment from one AppConfigurationImpl. create returns a factory
 * that null-checks its argument and builds AppConfigImpl. injectMembers then gives the fragment an
 * AccountPresenter provider and two values read from the configuration. The presenter provider is
 * an unscoped SwitchingProvider with id 0, so each get builds a new AccountPresenter and re-reads
 * twelve configuration getters, each of them null-checked.
 */
package app.injection3;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.account3.AccountPresenter;
import app.profile.main.ProfileFragment;
import app.profile.main.ProfileFragmentMembers;

public final class ComponentFactory {
  public static AppConfig.Factory create() {
    return new Factory();
  }

  private static final class Factory implements AppConfig.Factory {
    @Override
    public AppConfig create(AppConfigurationImpl appConfig) {
      // Throws NullPointerException on a null configuration before any component is built.
      dagger.internal.Preconditions.checkNotNull(appConfig);
      return new AppConfigImpl(appConfig);
    }
  }

  private static final class AppConfigImpl implements AppConfig {
    private final AppConfigImpl appConfigImpl = this;

    private javax.inject.Provider<AccountPresenter> accountPresenterProvider;

    private final AppConfigurationImpl appConfigurationImpl;

    private AppConfigImpl(AppConfigurationImpl appConfigurationImpl) {
      this.appConfigurationImpl = appConfigurationImpl;
      initialize(appConfigurationImpl);

    }

    private void initialize(final AppConfigurationImpl appConfigurationImpl) {
      // No SingleCheck or DoubleCheck wrapper is used here, so nothing is cached between get
      // calls.
      this.accountPresenterProvider = new SwitchingProvider<AccountPresenter>(appConfigImpl, 0);
    }

    @Override
    public void injectMembers(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // Passes the provider itself, so the fragment decides when and how often presenters are
      // built.
      ProfileFragmentMembers.injectPresenter(instance, accountPresenterProvider);
      // getLocalizationChanges is also read by the presenter case, so the fragment and each
      // presenter get whatever that getter returns at their own call time.
      ProfileFragmentMembers.injectFirstDependency(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appConfigurationImpl.getLocalizationChanges()));
      ProfileFragmentMembers.injectSecondDependency(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appConfigurationImpl.getTicketState()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppConfigImpl appConfigImpl;

      private final int id;

      SwitchingProvider(AppConfigImpl appConfigImpl, int id) {
        this.appConfigImpl = appConfigImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:  {
            // Argument order must match the AccountPresenter constructor. A null from any getter
            // throws when a presenter is created, not during injection.
            return (T) new AccountPresenter(dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getAccount()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getVipAnalytics()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getAccountAnalytics()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getMainScreenAnalytics()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getSupportAnalytics()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getBraraRiaInteractor()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getConfigRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getLocalizationState()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getLocalizationChanges()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getRouter()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getAccountDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appConfigImpl.appConfigurationImpl.getBonusCounter()));
          }
          default: {
            // Id 0 is the only case, so any other id signals a wiring error.
            throw new AssertionError(id);
          }
        }
      }
    }
  }
}
