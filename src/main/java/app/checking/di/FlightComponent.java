/*
 * Dagger-style component that wires RequestSupportFragment. inject() gives the fragment a
 * RequestSupportViewModel.Factory, and each create() on that factory builds a view model from two
 * caller arguments plus dependencies taken from FlowDependencies. Bindings are lazy CaseProvider
 * objects picked by id and wrapped in DoubleCheck or SingleCheck. As a result, SupportPresenter
 * and FormFactory are built once per component and reused, while each view model gets a fresh
 * UploaderController from SessionFactory. The component can only be obtained through factory(),
 * which rejects a null FlowDependencies.
 */
package app.checking.di;

import app.resources2.ListenerBinder;
import app.resources2.RequestSupportFragment;
import app.resources2.RequestSupportViewModel;
import app.sequence.SequenceCounter;
import app.support.form.OrderFormParams;
import app.support.form.SupportPresenter;
import feature.passengerform.FormFactory;
import uploader.UploaderController;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class FlightComponent {
  public static CheckingComponent.CheckingComponentFactory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements CheckingComponent.CheckingComponentFactory {
    @Override
    public CheckingComponent create(FlowDependencies module) {
      // A null module fails here with NullPointerException rather than later, inside a provider's
      // get().
      Preconditions.checkNotNull(module);
      return new FlightComponentImpl(module);
    }
  }

  private static final class FlightComponentImpl implements CheckingComponent {
    private final FlightComponentImpl self = this;

    private javax.inject.Provider<RequestSupportViewModel.Factory> sessionProvider;

    private javax.inject.Provider<SupportPresenter> searchProvider;

    private javax.inject.Provider<FormFactory> presenterProvider;

    private final FlowDependencies module;

    /**
     * searchProvider and presenterProvider are read lazily by the factory, so both must be set
     * before create() is first called.
     */
    private void initialize(FlowDependencies module) {
      // Cached once per component, so the FormFactory built by id 2 and every view model share one
      // SupportPresenter.
      this.searchProvider = DoubleCheck.provider(new CaseProvider<SupportPresenter>(this.self, 1));
      this.presenterProvider = DoubleCheck.provider(new CaseProvider<FormFactory>(this.self, 2));
      // SingleCheck caches the factory without locking, unlike DoubleCheck, so concurrent first
      // calls may each build one; the factory keeps no state beyond its owner reference.
      this.sessionProvider = SingleCheck.provider(new CaseProvider<RequestSupportViewModel.Factory>(this.self, 0));
    }

    private RequestSupportFragment injectRequestSupportFragment(RequestSupportFragment instance) {
      ListenerBinder.bindListener(instance, sessionProvider.get());
      return instance;
    }

    private UploaderController createSession() {
      // Called anew for every view model, so each one gets its own UploaderController; a null
      // router or file storage from the module throws NullPointerException.
      return SessionFactory.createSession(Preconditions.checkNotNullFromComponent(module.getAppRouter2()), Preconditions.checkNotNullFromComponent(module.getFileStorage()));
    }

    @Override
    public void inject(RequestSupportFragment fragment) {
      injectRequestSupportFragment(fragment);
    }

    private FlightComponentImpl(FlowDependencies module) {
      this.module = module;
      // module is set before initialize runs; the providers read owner.module only later, when
      // their get() is called.
      initialize(module);
    }

    // Creates the binding selected by id.
    private static final class CaseProvider<T> implements javax.inject.Provider<T> {
      private final int id;

      private final FlightComponentImpl owner;

      CaseProvider(FlightComponentImpl owner, int id) {
        this.owner = owner;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:
            return (T) new RequestSupportViewModel.Factory() {
              @Override
              public RequestSupportViewModel create(Integer session, OrderFormParams params) {
                // session and params come from the caller. Every other argument comes from this
                // component when create() runs.
                return new RequestSupportViewModel(session, params, owner.searchProvider.get(), Preconditions.checkNotNullFromComponent(owner.module.getSearchHistory2()), owner.presenterProvider.get(), Preconditions.checkNotNullFromComponent(owner.module.getBookingStorage()), Preconditions.checkNotNullFromComponent(owner.module.getJsonConfig()), owner.createSession());
              }
            };
          case 1:
            return (T) new SupportPresenter(Preconditions.checkNotNullFromComponent(owner.module.getAppRouter2()), Preconditions.checkNotNullFromComponent(owner.module.getConfig()), Preconditions.checkNotNullFromComponent(owner.module.getNetworkConfig()));
          case 2:
            return (T) new FormFactory(owner.searchProvider.get(), new SequenceCounter());
          default:
            // initialize creates ids 0 to 2 only, so reaching this means a provider was built with
            // an id it never assigns.
            throw new AssertionError(id);
        }
      }
    }
  }
}
