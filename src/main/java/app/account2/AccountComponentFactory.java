/*
 * Builds an AgreementComponent from an AgreementDependencies object. builder() returns a builder
 * whose build call null-checks the dependencies and wraps them in the component. The component
 * caches nothing: most getters forward to one dependency accessor on every call, and Preconditions
 * throws NullPointerException if that accessor returns null. getRepository passes the storage
 * object through ProvideBannerFactory, and getAnalytics builds a new RefundStepPresenter each
 * time. inject hands the storage object to AgreementFragment through AccountInjector.
 */
package app.account2;

import app.di11.ProvideBannerFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.text2.StringTransformer;
import app.configsource.RemoteConfigSource;
import app.navigation3.AppRouter;
import app.agreement.AgreementDecorator;
import appinfo.AppInfo;
import account.session.AccountView;
import api.contract.AppConfiguration2;
import brand.GetBrandUseCase;
import featureapi.FeatureApi;
import booking.BookingApi;
import prirera.Router;
import refund.presenter.RefundStepPresenter;
import app.tracking.FeatureAnalytics;
import dagger.internal.Preconditions;

public final class AccountComponentFactory {
    public static AgreementComponent.Builder builder() {
        return new AccountComponentBuilder();
    }

    private static final class AccountComponentBuilder implements AgreementComponent.Builder {
        @Override
        public AgreementComponent build(AgreementDependencies agreementDependencies) {
            // Fails fast with NullPointerException here, so no getter needs its own check on
            // module.
            Preconditions.checkNotNull(agreementDependencies);
            return new AccountComponentImpl(agreementDependencies);
        }
    }

    private static final class AccountComponentImpl implements AgreementComponent {
        /**
         * The only state: every getter and inject read through this reference at call time, so
         * callers get whatever the dependencies return at that moment.
         */
        private final AgreementDependencies module;
        private final AccountComponentImpl self = this;

        /**
         * Returns its argument only so calls can chain; inject drops the result, which the
         * annotation allows.
         */
        @CanIgnoreReturnValue
        private AgreementFragment bindSettings(AgreementFragment agreementFragment) {
            // The fragment gets the same module.getStorage() value that getRouter() returns.
            AccountInjector.setAccountDependency(agreementFragment, Preconditions.checkNotNullFromComponent(this.module.getStorage()));
            return agreementFragment;
        }
        
        /**
         * Builds a new RefundStepPresenter on every call from the features and
         * localization-setting providers; getAnalytics returns it as FeatureAnalytics, so
         * analytics callers never share an instance.
         */
        private RefundStepPresenter getLogger() {
            return new RefundStepPresenter(Preconditions.checkNotNullFromComponent(this.module.getFeatures()), Preconditions.checkNotNullFromComponent(this.module.getLocalizationSettingProvider()));
        }

        @Override
        public void inject(AgreementFragment agreementFragment) {
            bindSettings(agreementFragment);
        }

        @Override
        public StringTransformer getStringTransformer() {
            return Preconditions.checkNotNullFromComponent(this.module.getLocalization());
        }

        @Override
        public RemoteConfigSource getRemoteConfigSource() {
            return Preconditions.checkNotNullFromComponent(this.module.getPaymentSettings());
        }

        @Override
        public AppRouter getRouter() {
            // This storage value also feeds getRepository, through ProvideBannerFactory.
            return Preconditions.checkNotNullFromComponent(this.module.getStorage());
        }

        @Override
        public AppConfiguration2 getAppConfiguration() {
            return Preconditions.checkNotNullFromComponent(this.module.getAnalyticsTracker());
        }

        @Override
        public AgreementDecorator getAgreementDecorator() {
            return Preconditions.checkNotNullFromComponent(this.module.getTranslations());
        }

        @Override
        public AppInfo getAppEnvironmentRepository() {
            return Preconditions.checkNotNullFromComponent(this.module.getConfig());
        }

        @Override
        public AccountView getAccount() {
            return Preconditions.checkNotNullFromComponent(this.module.getAccount());
        }

        @Override
        public GetBrandUseCase getBrandUseCase() {
            return Preconditions.checkNotNullFromComponent(this.module.getRemoteConfig());
        }

        @Override
        public FeatureApi getFeatureApi() {
            return Preconditions.checkNotNullFromComponent(this.module.getFeatureApi());
        }

        @Override
        public BookingApi getBookingApi() {
            return Preconditions.checkNotNullFromComponent(this.module.getBookingApi());
        }

        @Override
        public Router getRepository() {
            // The storage dependency is wrapped by ProvideBannerFactory.provide on each call;
            // nothing here keeps the result between calls.
            return ProvideBannerFactory.provide(Preconditions.checkNotNullFromComponent(this.module.getStorage()));
        }

        @Override
        public FeatureAnalytics getAnalytics() {
            return getLogger();
        }

        /**
         * Private: instances come only from AccountComponentBuilder.build, which has already
         * rejected a null argument.
         */
        private AccountComponentImpl(AgreementDependencies agreementDependencies) {
            this.module = agreementDependencies;
        }
    }
}
