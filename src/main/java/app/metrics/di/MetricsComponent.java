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

public final class MetricsComponent {

  public static RemoteConfigComponent.Factory create() {
    return new Factory();
  }

  private static final class Factory implements RemoteConfigComponent.Factory {
    @Override
    public RemoteConfigComponent create(MetricsModule dep) {
      qe.d_2.a(dep);
      return new RemoteConfigComponentImpl(dep);
    }
  }

  private static final class RemoteConfigComponentImpl implements RemoteConfigComponent {
    private final RemoteConfigComponentImpl remoteConfigComponentImpl = this;

    private final MetricsModule metricsModule;

    private xf.a_2<NetworkService> networkServiceProvider;

    private xf.a_2<StaticTextRepositoryImpl> staticTextRepositoryImplProvider;

    private xf.a_2<StaticTextSource> staticTextSourceProvider;

    private xf.a_2<RemoteConfigSourceImpl> remoteConfigSourceImplProvider;

    private xf.a_2<RemoteConfigSource> remoteConfigSourceProvider;

    private RemoteConfigComponentImpl(MetricsModule dep) {
      this.metricsModule = dep;
      initialize(dep);
    }

    /**
     * Each call makes a new module and helper, so every RemoteConfigSourceImpl gets its own.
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

    /**
     * Every provider is stored before any get can run, because SwitchingProvider reads these
     * fields only when get is called; the constructor calls this before returning.
     */
    private void initialize(final MetricsModule dep) {
      this.networkServiceProvider = qe.b_2.b(new SwitchingProvider<NetworkService>(remoteConfigComponentImpl, 2));
      // The raw providers for ids 1 and 0 build a new object on every get; other code reads only
      // the qe.b_2.b wrappers.
      this.staticTextRepositoryImplProvider = new SwitchingProvider<>(remoteConfigComponentImpl, 1);
      this.staticTextSourceProvider = qe.b_2.b((xf.a_2) staticTextRepositoryImplProvider);
      this.remoteConfigSourceImplProvider = new SwitchingProvider<>(remoteConfigComponentImpl, 0);
      this.remoteConfigSourceProvider = qe.b_2.b((xf.a_2) remoteConfigSourceImplProvider);
    }

    @Override
    public RemoteConfigSource getRemoteConfigSource() {
      return remoteConfigSourceProvider.get();
    }

    private static final class SwitchingProvider<T> implements xf.a_2<T> {
      private final RemoteConfigComponentImpl remoteConfigComponentImpl;

      private final int id;

      SwitchingProvider(RemoteConfigComponentImpl remoteConfigComponentImpl, int id) {
        this.remoteConfigComponentImpl = remoteConfigComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // app.statictext.RemoteConfigSourceImpl
          // Id 0 depends on id 1 through staticTextSourceProvider, which in turn depends on id 2
          // through networkServiceProvider.
          return (T) new RemoteConfigSourceImpl(remoteConfigComponentImpl.staticTextSourceProvider.get(), new NetworkConfigSource(), new StorageSource(), new LoggerSource(), new NavigatorSource(), new EntrySource(), remoteConfigComponentImpl.createNetworkModule(), remoteConfigComponentImpl.createSessionModule(), remoteConfigComponentImpl.createUploadModule(), new ClockSource());

          case 1: // app.statictext.StaticTextRepositoryImpl
          // Storage, cache and settings come from metricsModule at get time.
          return (T) new StaticTextRepositoryImpl(remoteConfigComponentImpl.networkServiceProvider.get(), qe.d_2.c(remoteConfigComponentImpl.metricsModule.getStaticTextStorage()), qe.d_2.c(remoteConfigComponentImpl.metricsModule.getStaticTextCache()), qe.d_2.c(remoteConfigComponentImpl.metricsModule.getStaticTextSettings()));

          case 2: // app.statictext.NetworkService
          // Built by MetricsFactory from the module's API client factory and NonEmptyString.
          return (T) MetricsFactory.provideMetrics(qe.d_2.c(remoteConfigComponentImpl.metricsModule.getApiClientFactory()), qe.d_2.c(remoteConfigComponentImpl.metricsModule.getNonEmptyString()));

          // Only ids 0 to 2 are assigned in initialize; any other id throws with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
