/*
 * Wires change-country, change-currency and change-language use cases and an unsubscribe-request
 * stream for an AnalyticsComponent, all built from the getters of one IxreNo. Each binding is a
 * ProviderImpl whose id picks a branch in get(). The chain runs from each Change implementation to
 * one SettingRepository, which is a LocaleSyncRepository built on a LocaleRemoteSource, which in
 * turn wraps a LocaleApi made from the Retrofit and base URL. All four public getters go through
 * DoubleCheck wrappers, so each binding is built on first use and reused for the life of the
 * component.
 */
package app.analytics.di;

import app.analytics.deps.IxreNo;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import account.locale.LocaleSyncRepository;
import localeapi.LocaleApi;
import localemodule.LocaleApiModule;
import localemodule.LocaleRemoteSourceModule;
import localemodule.UnsubscribeRelayModule;
import localeremote.LocaleRemoteSource;
import localization2.ChangeCountry;
import localization2.ChangeCountryImpl;
import localization2.ChangeCurrency;
import localization2.ChangeCurrencyImpl;
import localization2.ChangeLanguage;
import localization2.ChangeLanguageImpl;
import app.messages.MessageRelay;
import app.messages.MessageSink;
import app.messages.MessageSource;
import app.settings.SettingRepository;
import app.unsubscribe.UnsubscribeRequest;

/**
 * Builds AnalyticsComponent instances whose bindings are created in ProviderImpl.get() from
 * IxreNo.
 */
public final class SubtitleComponentFactory {

  public static AnalyticsComponent.AnalyticsComponentFactory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements AnalyticsComponent.AnalyticsComponentFactory {

    @Override
    public AnalyticsComponent create(IxreNo params) {
      // A null IxreNo throws here, but null values from its getters are only caught later, when a
      // binding that reads them is first built.
      Preconditions.checkNotNull(params);
      return new ComponentImpl(params);
    }
  }

  private static final class ComponentImpl implements AnalyticsComponent {
    private Provider<LocaleApi> localeApiProvider;
    private Provider<LocaleRemoteSource> localeRemoteSourceProvider;
    private Provider<LocaleSyncRepository> localeSyncRepositoryProvider;
    private final IxreNo config;
    private Provider<SettingRepository> settingRepositoryProvider;
    private Provider<ChangeCountryImpl> changeCountryImplProvider;
    private Provider<ChangeCountry> changeCountryProvider;
    private Provider<ChangeCurrencyImpl> changeCurrencyImplProvider;
    private Provider<ChangeCurrency> changeCurrencyProvider;
    private Provider<ChangeLanguageImpl> changeLanguageImplProvider;
    private Provider<ChangeLanguage> changeLanguageProvider;
    /**
     * Always equals this; initialize hands it to each ProviderImpl as its owner.
     */
    private final ComponentImpl self;
    private Provider<MessageRelay<UnsubscribeRequest>> unsubscribeRelayProvider;

    private ComponentImpl(IxreNo params) {
      this.self = this;
      this.config = params;
      initialize(params);
    }

    /**
     * These static accessors let the nested ProviderImpl read providers and config at get() time;
     * they return raw Provider, so each caller casts the result.
     */
    static Provider getSettingRepositoryProvider(ComponentImpl component) {
      return component.settingRepositoryProvider;
    }

    static IxreNo getParams(ComponentImpl component) {
      return component.config;
    }

    static Provider getLocaleApiProvider(ComponentImpl component) {
      return component.localeApiProvider;
    }

    static Provider getLocaleRemoteSourceProvider(ComponentImpl component) {
      return component.localeRemoteSourceProvider;
    }

    static Provider getUnsubscribeRelayProvider(ComponentImpl component) {
      return component.unsubscribeRelayProvider;
    }

    /**
     * No ProviderImpl calls get() during this method, so the assignment order does not affect
     * construction, but every field must be set before any public getter runs because get() reads
     * them through the accessors.
     */
    private void initialize(IxreNo params) {
      this.localeApiProvider =
          DoubleCheck.provider(new ProviderImpl<>(this.self, 3));
      this.localeRemoteSourceProvider =
          DoubleCheck.provider(new ProviderImpl<>(this.self, 2));
      this.unsubscribeRelayProvider =
          DoubleCheck.provider(new ProviderImpl<>(this.self, 4));
      // This provider alone would build a new LocaleSyncRepository on every call; the DoubleCheck
      // below wraps it, so one instance per component serves all three Change implementations as
      // their SettingRepository.
      this.localeSyncRepositoryProvider =
          new ProviderImpl<>(this.self, 1);
      // The raw cast is what lets a Provider of LocaleSyncRepository stand in for the
      // SettingRepository provider.
      this.settingRepositoryProvider = DoubleCheck.provider((Provider) this.localeSyncRepositoryProvider);
      // The Impl providers for ids 0, 5 and 6 are read only by the DoubleCheck wrapper that
      // follows each one, so each Change implementation is created once per component.
      this.changeCountryImplProvider =
          new ProviderImpl<>(this.self, 0);
      this.changeCountryProvider = DoubleCheck.provider((Provider) this.changeCountryImplProvider);
      this.changeCurrencyImplProvider =
          new ProviderImpl<>(this.self, 5);
      this.changeCurrencyProvider = DoubleCheck.provider((Provider) this.changeCurrencyImplProvider);
      this.changeLanguageImplProvider =
          new ProviderImpl<>(this.self, 6);
      this.changeLanguageProvider = DoubleCheck.provider((Provider) this.changeLanguageImplProvider);
    }

    @Override
    public ChangeCountry getChangeCountry() {
      return this.changeCountryProvider.get();
    }

    @Override
    public MessageSource<UnsubscribeRequest> getUnsubscribeRequests() {
      return this.unsubscribeRelayProvider.get();
    }

    @Override
    public ChangeCurrency getChangeCurrency() {
      return this.changeCurrencyProvider.get();
    }

    @Override
    public ChangeLanguage getChangeLanguage() {
      return this.changeLanguageProvider.get();
    }

    private static final class ProviderImpl<T> implements Provider<T> {
      private final ComponentImpl owner;
      private final int providerId;

      ProviderImpl(ComponentImpl owner, int providerId) {
        this.owner = owner;
        this.providerId = providerId;
      }

      // Creates the binding selected by providerId.
      @Override
      public T get() {
        switch (this.providerId) {
          case 0:
            // Getting the SettingRepository here can trigger cases 1, then 2 and 3, and then 4, so
            // the first ChangeCountry built also builds the whole locale chain and the relay.
            return (T) new ChangeCountryImpl((SettingRepository) ComponentImpl.getSettingRepositoryProvider(this.owner).get(),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getLocalizationStateUseCase()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getCountryAvailableUseCase()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getUpdateAppLocalizationUseCase()));
          case 1:
            // The relay passed here as a MessageSink is the same cached instance that
            // getUnsubscribeRequests returns, so the repository and readers of that source share
            // one relay.
            return (T) new LocaleSyncRepository((LocaleRemoteSource) ComponentImpl.getLocaleRemoteSourceProvider(this.owner).get(),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getLocalizationAccountDataSource()),
                (MessageSink) ComponentImpl.getUnsubscribeRelayProvider(this.owner).get());
          case 2:
            return (T) LocaleRemoteSourceModule.provide((LocaleApi) ComponentImpl.getLocaleApiProvider(this.owner).get());
          case 3:
            // The Retrofit and base URL are read only once, because the DoubleCheck on id 3 keeps
            // the first LocaleApi; a null from either getter throws at that first read.
            return (T) LocaleApiModule.provide(Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getRetrofit()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getBaseUrl()));
          case 4:
            // Takes no inputs from IxreNo; the relay comes from UnsubscribeRelayModule alone.
            return (T) UnsubscribeRelayModule.provide();
          case 5:
            return (T) new ChangeCurrencyImpl((SettingRepository) ComponentImpl.getSettingRepositoryProvider(this.owner).get(),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getLocalizationStateUseCase()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getCurrencyAvailableUseCase()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getUpdateAppLocalizationUseCase()));
          case 6:
            // Unlike cases 0 and 5, no availability use case is passed.
            return (T) new ChangeLanguageImpl((SettingRepository) ComponentImpl.getSettingRepositoryProvider(this.owner).get(),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getLocalizationStateUseCase()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getParams(this.owner).getUpdateAppLocalizationUseCase()));
          default:
            // Reached only if initialize is given an id outside 0 to 6; the id becomes the error
            // message.
            throw new AssertionError(this.providerId);
        }
      }
    }
  }
}
