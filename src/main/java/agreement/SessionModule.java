/*
 * Builds the objects an AgreementFragment needs from one AgreementDependencies instance.
 * newFactory hands out a factory whose create rejects null and returns a SessionComponentImpl.
 * Calling inject on that component fills four fragment fields through SessionWiring. Three values
 * come straight from dependency getters. The fourth is an AgreementViewModel.Factory made by a
 * SwitchingProvider with id 0 and memoized by SingleCheck.
 */
package agreement;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import agreement2.AgreementArgs;
import app.agreement2.AgreementViewModel;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class SessionModule {
  public static AgreementComponent.AgreementComponentFactory newFactory() {
    return new Factory();
  }

  private static final class Factory implements AgreementComponent.AgreementComponentFactory {
    @Override
    public AgreementComponent create(AgreementDependencies dependencies) {
      // Fails fast with a NullPointerException, so the component never holds a null dependencies
      // object.
      Preconditions.checkNotNull(dependencies);
      return new SessionComponentImpl(dependencies);
    }
  }

  private static final class SessionComponentImpl implements AgreementComponent {
    /**
     * Self-reference handed to SwitchingProvider so the generated factory can reach the
     * dependencies later.
     */
    private final SessionComponentImpl sessionComponentImpl = this;

    private javax.inject.Provider<AgreementViewModel.Factory> factoryProvider;

    private final AgreementDependencies dependencies;

    private SessionComponentImpl(AgreementDependencies dependencies) {
      this.dependencies = dependencies;
      initialize(dependencies);

    }

    private void initialize(final AgreementDependencies dependencies) {
      // SingleCheck keeps the first factory returned, so fragments injected by this component
      // share one factory object.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<AgreementViewModel.Factory>(sessionComponentImpl, 0));
    }

    @Override
    public void inject(AgreementFragment agreementFragment) {
      injectSessionFragment(agreementFragment);
    }

    @CanIgnoreReturnValue
    private AgreementFragment injectSessionFragment(AgreementFragment instance) {
      // Each getter result is null-checked, so a null from the dependencies throws instead of
      // leaving a fragment field empty.
      SessionWiring.setSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getAccount()));
      SessionWiring.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(dependencies.getBrandUseCase()));
      SessionWiring.setTokenRefresher(instance, Preconditions.checkNotNullFromComponent(dependencies.getAppEnvironmentRepository()));
      // Passes a factory, not a view model; view models are built only when the fragment calls
      // create.
      SessionWiring.setCredentialsProvider(instance, factoryProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final SessionComponentImpl sessionComponentImpl;

      private final int id;

      SwitchingProvider(SessionComponentImpl sessionComponentImpl, int id) {
        this.sessionComponentImpl = sessionComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:  {
            return (T) new AgreementViewModel.Factory() {
              @Override
              public AgreementViewModel create(AgreementArgs args) {
                // Getters are read on each create call, not when the factory is built, so every
                // view model gets the values current at that moment plus its own args.
                return new AgreementViewModel(Preconditions.checkNotNullFromComponent(sessionComponentImpl.dependencies.getRouter()), Preconditions.checkNotNullFromComponent(sessionComponentImpl.dependencies.getStringTransformer()), Preconditions.checkNotNullFromComponent(sessionComponentImpl.dependencies.getAgreementDecorator()), Preconditions.checkNotNullFromComponent(sessionComponentImpl.dependencies.getBookingApi()), Preconditions.checkNotNullFromComponent(sessionComponentImpl.dependencies.getFeatureApi()), Preconditions.checkNotNullFromComponent(sessionComponentImpl.dependencies.getAppConfiguration()), args);
              }
            };
          }
          default: {
            // Id 0 is the only case, so any other id means the providers were wired wrongly.
            throw new AssertionError(id);
          }
        }
      }
    }
  }
}
