/*
 * Builds the activity-level dependency component for NavHostActivity from a NavHostDependencies
 * object. `builder().createComponent(deps)` null-checks the dependencies and wraps them in
 * ActivityComponentImpl. Almost every getter forwards to one dependency getter and insists on a
 * non-null result. The PdfRouter navigator is created once per component and reused, while each
 * StartupViewModel request builds a new instance. Both come from ProviderFactory, which uses a
 * numeric id to choose what to construct. `inject` pushes a view-model provider and three
 * dependencies into the activity.
 */
package ru.zenvinex.activities;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import account.session.AccountView;
import api.contract.AppConfiguration2;
import app.agreement.AgreementDecorator;
import app.analytics8.AnalyticsEventLogger;
import app.configsource.RemoteConfigSource;
import app.core.NetworkState;
import app.dialog2.NavHostInjector;
import app.dialog2.NavigationModule;
import app.localization2.LocalizationSettingProvider;
import app.main.ComponentSetters;
import app.main.StartupViewModel;
import app.navigation3.AppRouter;
import app.pdf.PdfFileFactory;
import app.pdf.PdfRepository;
import app.pdf2.PdfView;
import app.text2.StringTransformer;
import appinfo.AppInfo;
import booking.BookingApi;
import brand.GetBrandUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import featureapi.FeatureApi;
import javax.inject.Provider;
import ui.pdf.PdfRouter;

public final class ActivityComponentFactory {
  /**
   * Entry point; the returned builder needs a NavHostDependencies passed to `createComponent`.
   */
  public static NavHostComponent.ComponentBuilder builder() {
    return new ActivityComponentImpl.ActivityComponentBuilderImpl();
  }

  private static final class ActivityComponentImpl implements NavHostComponent {
    /**
     * Source of every value this component hands out; getters query it on each call rather than
     * storing results.
     */
    private final NavHostDependencies component;

    /**
     * Passed to each ProviderFactory so a provider can reach `component` through `getComponent`.
     */
    private final ActivityComponentImpl self;

    /**
     * Wrapped in DoubleCheck, so the first `get` builds the navigator and later calls return that
     * same instance.
     */
    private javax.inject.Provider<PdfRouter> navigatorProvider;

    /**
     * Not wrapped, so every `get` constructs a fresh StartupViewModel.
     */
    private javax.inject.Provider<StartupViewModel> providerProvider;

    private ActivityComponentImpl(NavHostDependencies componentParam) {
      self = this;
      component = componentParam;
      initialize(componentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NavHostDependencies componentParam) {
      // The ids 0 and 1 must match the cases in ProviderFactory.get; any other id ends in
      // AssertionError.
      navigatorProvider = DoubleCheck.provider(new ProviderFactory<>(self, 0));
      providerProvider = new ProviderFactory<>(self, 1);
    }

    @CanIgnoreReturnValue
    private NavHostActivity injectNavHostActivity(NavHostActivity instance) {
      // The activity receives the provider itself, not a view model, so each `get` it makes
      // creates a new StartupViewModel.
      ComponentSetters.setProvider(instance, providerProvider);
      // checkNotNullFromComponent throws NullPointerException if the dependency returns null, so
      // injection fails before the activity sees a null.
      ComponentSetters.setHandler(instance, Preconditions.checkNotNullFromComponent(component.getAppLog()));
      // The same dependency getter, `getLoggerProvider`, also backs `getConfig` below.
      ComponentSetters.setEventSink(instance, Preconditions.checkNotNullFromComponent(component.getLoggerProvider()));
      NavHostInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(component.getNavigatorHolder()));
      return instance;
    }

    @Override
    public PdfRouter getNavigator() {
      // Always the same PdfRouter for this component, because of the DoubleCheck wrapper.
      return navigatorProvider.get();
    }

    @Override
    public PdfRepository getSettings() {
      // This and the getters that follow look their value up on every call with no caching; a null
      // from the dependencies becomes a NullPointerException here.
      return Preconditions.checkNotNullFromComponent(component.getPdfDependencies());
    }

    @Override
    public void inject(NavHostActivity componentParam) {
      injectNavHostActivity(componentParam);
    }

    @Override
    public StringTransformer getLocalization() {
      return Preconditions.checkNotNullFromComponent(component.getStringTransformer());
    }

    @Override
    public RemoteConfigSource getPaymentSettings() {
      return Preconditions.checkNotNullFromComponent(component.getTicketsStore());
    }

    @Override
    public LocalizationSettingProvider getLocalizationSettingProvider() {
      return Preconditions.checkNotNullFromComponent(component.getNetworkConfig());
    }

    @Override
    public AppRouter getStorage() {
      return Preconditions.checkNotNullFromComponent(component.getWebViewRouter());
    }

    @Override
    public NetworkState getDatabase() {
      return Preconditions.checkNotNullFromComponent(component.getRepository());
    }

    @Override
    public AppConfiguration2 getAnalyticsTracker() {
      return Preconditions.checkNotNullFromComponent(component.getFeatureToggles());
    }

    @Override
    public AgreementDecorator getTranslations() {
      return Preconditions.checkNotNullFromComponent(component.getTranslations());
    }

    @Override
    public AppInfo getConfig() {
      return Preconditions.checkNotNullFromComponent(component.getLoggerProvider());
    }

    @Override
    public AccountView getAccount() {
      return Preconditions.checkNotNullFromComponent(component.getAccount());
    }

    @Override
    public GetBrandUseCase getRemoteConfig() {
      return Preconditions.checkNotNullFromComponent(component.getGetBrandUseCase());
    }

    @Override
    public Application getApplication() {
      return Preconditions.checkNotNullFromComponent(component.getApplication());
    }

    @Override
    public FeatureApi getFeatureApi() {
      return Preconditions.checkNotNullFromComponent(component.getDatabase());
    }

    @Override
    public PdfView getPreferenceStore() {
      return Preconditions.checkNotNullFromComponent(component.getCurrencyProvider());
    }

    @Override
    public String getBaseUrl() {
      return Preconditions.checkNotNullFromComponent(component.getVersionName());
    }

    @Override
    public PdfFileFactory getFormatter() {
      return Preconditions.checkNotNullFromComponent(component.getPdfRenderer());
    }

    @Override
    public AnalyticsEventLogger getFeatures() {
      return Preconditions.checkNotNullFromComponent(component.getNetworkSettings());
    }

    @Override
    public BookingApi getBookingApi() {
      return Preconditions.checkNotNullFromComponent(component.getBookingCache());
    }

    private static final class ProviderFactory<T> implements javax.inject.Provider<T> {
      private final ActivityComponentImpl component;

      private final int id;

      ProviderFactory(ActivityComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id given in `initialize` selects what to build: 0 for the navigator, 1 for the
        // start-up view model.
        switch (id) {
          // The router argument is read from the dependencies only when this case runs, which
          // happens once because the navigator provider is wrapped in DoubleCheck.
          case 0: return (T) NavigationModule.provideNavigator(Preconditions.checkNotNullFromComponent(getComponent(component).getWebViewRouter()));
          // All ten constructor arguments are fetched again on each call, each null-checked, so
          // separate view models may receive different objects if the dependencies return new
          // ones.
          case 1: return (T) new StartupViewModel(Preconditions.checkNotNullFromComponent(getComponent(component).getPaymentDependencies()), Preconditions.checkNotNullFromComponent(getComponent(component).getAccount()), Preconditions.checkNotNullFromComponent(getComponent(component).getWebViewRouter()), Preconditions.checkNotNullFromComponent(getComponent(component).getNetworkClient()), Preconditions.checkNotNullFromComponent(getComponent(component).getGeneralSettings()), Preconditions.checkNotNullFromComponent(getComponent(component).getStringProvider()), Preconditions.checkNotNullFromComponent(getComponent(component).getOnboardingActions()), Preconditions.checkNotNullFromComponent(getComponent(component).getInitializable()), Preconditions.checkNotNullFromComponent(getComponent(component).getCheckingDependencies()), Preconditions.checkNotNullFromComponent(getComponent(component).getRepository()));
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Lets the static nested ProviderFactory read the private `component` field of the instance it
     * holds.
     */
    private static NavHostDependencies getComponent(ActivityComponentImpl instance) {
      return instance.component;
    }

    private static final class ActivityComponentBuilderImpl implements NavHostComponent.ComponentBuilder {
      @Override
      public NavHostComponent createComponent(NavHostDependencies componentParam) {
        // A null dependencies object is rejected with NullPointerException before any provider is
        // set up.
        Preconditions.checkNotNull(componentParam);
        return new ActivityComponentImpl(componentParam);
      }
    }
  }
}
