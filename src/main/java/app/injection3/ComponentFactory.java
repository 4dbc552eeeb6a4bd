package app.injection3;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.account3.AccountPresenter;
import app.profile.main.ProfileFragment;
import app.profile.main.ProfileFragmentMembers;

/**
 * Builds the AppConfig graph for ProfileFragment injection from one AppConfigurationImpl.
 */
public final class ComponentFactory {
  public static AppConfig.Factory create() {
    return new Factory();
  }

  private static final class Factory implements AppConfig.Factory {
    @Override
    public AppConfig create(AppConfigurationImpl appConfig) {
      qe.d_2.a(appConfig);
      return new AppConfigImpl(appConfig);
    }
  }

  private static final class AppConfigImpl implements AppConfig {
    /**
     * Passed to SwitchingProvider so it can reach appConfigurationImpl when get() runs.
     */
    private final AppConfigImpl appConfigImpl = this;

    private xf.a_2<AccountPresenter> accountPresenterProvider;

    private final AppConfigurationImpl appConfigurationImpl;

    private AppConfigImpl(AppConfigurationImpl appConfigurationImpl) {
      this.appConfigurationImpl = appConfigurationImpl;
      initialize(appConfigurationImpl);

    }

    private void initialize(final AppConfigurationImpl appConfigurationImpl) {
      // Not wrapped, so each get() builds a fresh AccountPresenter and reads every dependency from
      // appConfigurationImpl at that moment.
      this.accountPresenterProvider = new SwitchingProvider<AccountPresenter>(appConfigImpl, 0);
    }

    @Override
    public void injectMembers(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // The fragment receives the provider, not a presenter, so creation waits until the fragment
      // calls get().
      ProfileFragmentMembers.injectPresenter(instance, accountPresenterProvider);
      ProfileFragmentMembers.injectFirstDependency(instance, qe.d_2.c(appConfigurationImpl.getLocalizationChanges()));
      ProfileFragmentMembers.injectSecondDependency(instance, qe.d_2.c(appConfigurationImpl.getTicketState()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements xf.a_2<T> {
      private final AppConfigImpl appConfigImpl;

      private final int id;

      SwitchingProvider(AppConfigImpl appConfigImpl, int id) {
        this.appConfigImpl = appConfigImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Only id 0 is wired; any other id is a wiring error and fails with AssertionError.
        switch (id) {
          case 0:  {
            return (T) new AccountPresenter(qe.d_2.c(appConfigImpl.appConfigurationImpl.getAccount()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getVipAnalytics()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getAccountAnalytics()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getMainScreenAnalytics()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getSupportAnalytics()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getBraraRiaInteractor()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getConfigRepo()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getLocalizationState()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getLocalizationChanges()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getRouter()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getAccountDataSource()), qe.d_2.c(appConfigImpl.appConfigurationImpl.getBonusCounter()));
          }
          default: {
            throw new AssertionError(id);
          }
        }
      }
    }
  }
}
