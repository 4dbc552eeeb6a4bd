/*
 * Builds a component from a MetricsModule that hands out one RemoteConfigSource per component,
 * created on the first request. The request runs a chain of three switching providers: id 0 builds
 * RemoteConfigSourceImpl and pulls a StaticTextSource from id 1, which in turn pulls the
 * NetworkService from id 2. Each step is wrapped in DoubleCheck, so within one component each
 * object is built once and then reused, while a second component from the factory builds its own
 * set.
 */
package app.metrics.di;

import app.configsource.RemoteConfigSource;
import app.statictext.NetworkService;
import app.statictext.RemoteConfigSourceImpl;
import app.statictext.StaticTextRepositoryImpl;
import app.statictext.StaticTextSource;

import metrics.MetricsModule;

import remoteconfig.ClockSource;
import remoteconfig.EntrySource;
import remoteconfig.LoggerSource;
import remoteconfig.NavigatorSource;
import remoteconfig.NetworkConfigSource;
import remoteconfig.NetworkHelper;
import remoteconfig.NetworkModule;
import remoteconfig.SessionHelper;
import remoteconfig.SessionModule;
import remoteconfig.StorageSource;
import remoteconfig.UploadHelper;
import remoteconfig.UploadModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class MetricsComponent {

  public static RemoteConfigComponent.Factory create() {
    return new Factory();
  }

  private static final class Factory implements RemoteConfigComponent.Factory {
    @Override
    public RemoteConfigComponent create(MetricsModule dep) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null module, so that
      // failure surfaces here rather than at the first get.
      Preconditions.checkNotNull(dep);
      return new RemoteConfigComponentImpl(dep);
    }
  }

  private static final class RemoteConfigComponentImpl implements RemoteConfigComponent {
    /**
     * Self reference handed to every SwitchingProvider so that, when get runs, it can reach this
     * component's fields and module factory methods.
     */
    private final RemoteConfigComponentImpl remoteConfigComponentImpl = this;

    private final MetricsModule metricsModule;

    private javax.inject.Provider<NetworkService> networkServiceProvider;

    private javax.inject.Provider<StaticTextRepositoryImpl> staticTextRepositoryImplProvider;

    private javax.inject.Provider<StaticTextSource> staticTextSourceProvider;

    private javax.inject.Provider<RemoteConfigSourceImpl> remoteConfigSourceImplProvider;

    private javax.inject.Provider<RemoteConfigSource> remoteConfigSourceProvider;

    private RemoteConfigComponentImpl(MetricsModule dep) {
      this.metricsModule = dep;
      initialize(dep);
    }

    /**
     * Each call builds a new NetworkModule around a new NetworkHelper, and the two module
     * factories below behave the same way; they are called only from case 0, which DoubleCheck
     * runs once per component.
     */
    private NetworkModule createNetworkModule() {
      return new NetworkModule(new NetworkHelper());
    }

    private SessionModule createSessionModule() {
      return new SessionModule(new SessionHelper());
    }

    private UploadModule createUploadModule() {
      return new UploadModule(new UploadHelper());
    }

    private void initialize(final MetricsModule dep) {
      // Providers read the component's fields only inside get, so the wiring order here matters
      // only in that all of it must finish before the first get; the constructor ensures this by
      // calling initialize before it returns.
      this.networkServiceProvider = DoubleCheck.provider(new SwitchingProvider<NetworkService>(remoteConfigComponentImpl, 2));
      // The raw providers for ids 1 and 0 build a new object on every get; other code reads only
      // the dagger.internal.DoubleCheck.provider wrappers.
      this.staticTextRepositoryImplProvider = new SwitchingProvider<>(remoteConfigComponentImpl, 1);
      this.staticTextSourceProvider = DoubleCheck.provider((javax.inject.Provider) staticTextRepositoryImplProvider);
      this.remoteConfigSourceImplProvider = new SwitchingProvider<>(remoteConfigComponentImpl, 0);
      this.remoteConfigSourceProvider = DoubleCheck.provider((javax.inject.Provider) remoteConfigSourceImplProvider);
    }

    @Override
    public RemoteConfigSource getRemoteConfigSource() {
      // The first call builds the whole chain; later calls on the same component return that same
      // instance.
      return remoteConfigSourceProvider.get();
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final RemoteConfigComponentImpl remoteConfigComponentImpl;

      private final int id;

      SwitchingProvider(RemoteConfigComponentImpl remoteConfigComponentImpl, int id) {
        this.remoteConfigComponentImpl = remoteConfigComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // The id fixed in initialize selects the object to build; any id other than 0, 1 or 2
        // reaches the AssertionError default.
        switch (id) {
          case 0: // app.statictext.RemoteConfigSourceImpl
          // Takes the cached StaticTextSource but creates fresh instances of the other nine
          // arguments each time this case runs.
          return (T) new RemoteConfigSourceImpl(remoteConfigComponentImpl.staticTextSourceProvider.get(), new NetworkConfigSource(), new StorageSource(), new LoggerSource(), new NavigatorSource(), new EntrySource(), remoteConfigComponentImpl.createNetworkModule(), remoteConfigComponentImpl.createSessionModule(), remoteConfigComponentImpl.createUploadModule(), new ClockSource());

          case 1: // app.statictext.StaticTextRepositoryImpl
          // checkNotNullFromComponent throws NullPointerException if any of the module's three
          // static-text getters returns null.
          return (T) new StaticTextRepositoryImpl(remoteConfigComponentImpl.networkServiceProvider.get(), Preconditions.checkNotNullFromComponent(remoteConfigComponentImpl.metricsModule.getStaticTextStorage()), Preconditions.checkNotNullFromComponent(remoteConfigComponentImpl.metricsModule.getStaticTextCache()), Preconditions.checkNotNullFromComponent(remoteConfigComponentImpl.metricsModule.getStaticTextSettings()));

          case 2: // app.statictext.NetworkService
          // Passes the module's ApiClientFactory and NonEmptyString, each null-checked, to
          // MetricsFactory.provideMetrics, which also rejects a null result.
          return (T) MetricsFactory.provideMetrics(Preconditions.checkNotNullFromComponent(remoteConfigComponentImpl.metricsModule.getApiClientFactory()), Preconditions.checkNotNullFromComponent(remoteConfigComponentImpl.metricsModule.getNonEmptyString()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
