/*
 * Static provider that builds the AccountView by handing preference, notification, city, social,
 * analytics, credential, order, account, error, session, auth, configuration and messaging
 * dependencies to AccountModule.createAccountSession. It keeps no state of its own, and it throws
 * NullPointerException if the factory yields null.
 */
package app.di11;

import account.session.AccountSession2;
import account.session.AccountView;
import account.session.Action2;
import account.session.CityLookup;
import account.session.CredentialValidator;
import app.account.api2.AccountService;
import app.account.api2.AuthService;
import app.analytics8.AnalyticsService;
import api.contract.AppConfiguration2;
import app.core.ErrorHandler;
import app.core.PreferenceStore;
import app.marketing.NotificationSettingsRepository;
import app.messages.MessageSource;
import app.notification.MessageRouter;
import app.orders.OrdersRepository;
import ru.zenvinex.checking.PendingCheckingManager;
import social.SocialProfileSource;
import app.unsubscribe.UnsubscribeRequest;
import dagger.internal.Preconditions;

/**
 * Supplies the AccountView from AccountModule.createAccountSession through dagger.internal.Preconditions.checkNotNullFromProvides. All sixteen
 * inputs are forwarded unchanged, in declaration order, so this parameter list must stay aligned
 * with that factory's. Adding or reordering a dependency means editing both.
 */
public final class CheckoutProvider {
  /**
   * Parameter names do not track their types here: processOrdersRepository is an OrdersRepository,
   * bonusService an AccountSession2, notificationService an AuthService and orders a MessageSource
   * of UnsubscribeRequest. Go by position when you match values to createAccountSession's
   * arguments.
   */
  public static AccountView provide(PreferenceStore preference,
      NotificationSettingsRepository notificationSettingsRepository,
      CityLookup cityLookup, SocialProfileSource socialProfileSource, Action2 logAnalytics,
      PendingCheckingManager pendingCheckingManager, CredentialValidator credentialValidator,
      AnalyticsService analyticsService, OrdersRepository processOrdersRepository,
      AccountService accountService, ErrorHandler errorHandler, AccountSession2 bonusService,
      AuthService notificationService, AppConfiguration2 appConfiguration,
      MessageRouter messageRouter, MessageSource<UnsubscribeRequest> orders) {
    return Preconditions.checkNotNullFromProvides(AccountModule.createAccountSession(preference, notificationSettingsRepository, cityLookup, socialProfileSource, logAnalytics, pendingCheckingManager, credentialValidator, analyticsService, processOrdersRepository, accountService, errorHandler, bonusService, notificationService, appConfiguration, messageRouter, orders));
  }
}
