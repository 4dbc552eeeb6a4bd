/*
 * Static setters that each write one dependency into a field of an AgreementFragment.
 * SessionModule calls all four during injection. The setter names differ from the fields they
 * fill: setTokenRefresher, for example, writes appEnvironmentRepository.
 */
package agreement;

import account.session.AccountView;
import app.agreement2.AgreementViewModel;
import appinfo.AppInfo;
import brand.GetBrandUseCase;

public final class SessionWiring {
  /**
   * Plain field assignment with no null check; callers check values before passing them.
   */
  public static void setSessionStore(AgreementFragment instance, AccountView account) {
    instance.account = account;
  }

  public static void setCredentialsProvider(AgreementFragment instance,
      AgreementViewModel.Factory agreementViewModelFactory) {
    instance.agreementViewModelFactory = agreementViewModelFactory;
  }

  public static void setTokenRefresher(AgreementFragment instance, AppInfo appEnvironmentRepository) {
    instance.appEnvironmentRepository = appEnvironmentRepository;
  }

  public static void setDeviceInfo(AgreementFragment instance, GetBrandUseCase brandUseCase) {
    instance.getBrandUseCase = brandUseCase;
  }
}
