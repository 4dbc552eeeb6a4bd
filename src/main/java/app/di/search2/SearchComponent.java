/*
 * Builds the object graph behind the upload Store. A Factory checks the SuggestsDependencies and
 * creates SearchComponentImpl, whose constructor fills five memoized providers, each wrapping a
 * SwitchingProvider that chooses what to build by an int id. getUploadStore resolves id 0, which
 * pulls ids 1, 2 and 3; id 3 goes through createPresenter and createMapper, which pull id 4.
 * Nothing is built until the first getUploadStore call, and from then on each provider returns its
 * cached instance for the life of the component.
 */
package app.di.search2;

import app.suggests.di.SuggestsDependencies;

import app.upload2.FileTokenMiddleware;
import app.upload2.RetryUploadMiddleware;
import app.upload2.UploadConfig;
import app.upload2.UploadLimitCheckMiddleware;

import app.store.Store;

import core.result.Deferred;

import talderex.FileStorageState;
import talderex.UploadItem;

import files.upload.FileStorageApi;

import upload.FileUploader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchComponent {

  public static DependencyGraph.ComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements DependencyGraph.ComponentFactory {
    @Override
    public DependencyGraph createComponent(SuggestsDependencies module) {
      // A null SuggestsDependencies fails here with NullPointerException instead of later, on the
      // first getUploadStore call.
      Preconditions.checkNotNull(module);
      return new SearchComponentImpl(module);
    }
  }

  private static final class SearchComponentImpl implements DependencyGraph {
    private final SuggestsDependencies module;

    /**
     * Self reference handed to every SwitchingProvider so its cases can reach this component's
     * providers and module.
     */
    private final SearchComponentImpl searchComponentImpl = this;

    private Provider<Store<Deferred<FileStorageState>, UploadItem>> searchPresenterProvider;

    private Provider<RetryUploadMiddleware> searchRepositoryProvider;

    private Provider<UploadLimitCheckMiddleware> searchApiProvider;

    private Provider<FileStorageApi> searchMapperProvider;

    private Provider<FileTokenMiddleware> searchUseCaseProvider;

    private SearchComponentImpl(SuggestsDependencies moduleParam) {
      this.module = moduleParam;
      initialize(moduleParam);

    }

    @SuppressWarnings("unchecked")
    private files.upload.FileUploader createMapper() {
      // Not cached itself, but it runs only from createPresenter, which runs only for the memoized
      // id 3, so one mapper is made per component; getUrlProvider is read here and again in case
      // 4.
      return new files.upload.FileUploader(searchMapperProvider.get(), Preconditions.checkNotNull(module.getUrlProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private FileUploader createPresenter() {
      // A null content resolver throws NullPointerException here, before FileTokenMiddleware is
      // built.
      return new FileUploader(createMapper(), Preconditions.checkNotNull(module.getContentResolver(), "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SuggestsDependencies module) {
      // DoubleCheck caches the first result, so each id is built at most once per component; the
      // assignment order here is free because no get() runs yet, but every field must be set
      // before getUploadStore, since case 0 reads three of them and createMapper reads
      // searchMapperProvider.
      this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RetryUploadMiddleware>(searchComponentImpl, 1));
      this.searchApiProvider = DoubleCheck.provider(new SwitchingProvider<UploadLimitCheckMiddleware>(searchComponentImpl, 2));
      this.searchMapperProvider = DoubleCheck.provider(new SwitchingProvider<FileStorageApi>(searchComponentImpl, 4));
      this.searchUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FileTokenMiddleware>(searchComponentImpl, 3));
      this.searchPresenterProvider = DoubleCheck.provider(new SwitchingProvider<Store<Deferred<FileStorageState>, UploadItem>>(searchComponentImpl, 0));
    }

    @Override
    public Store<Deferred<FileStorageState>, UploadItem> getUploadStore() {
      // The first call builds the whole chain of ids 0 through 4; later calls return the cached
      // Store.
      return searchPresenterProvider.get();
    }

    @Override
    public UploadConfig getUploadConfig() {
      // Unscoped: every call returns a new UploadConfig, and ids 1 and 2 each build their own, so
      // no UploadConfig instance is shared between them or with callers.
      return new UploadConfig();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SearchComponentImpl searchComponentImpl;

      private final int id;

      SwitchingProvider(SearchComponentImpl searchComponentImpl, int id) {
        this.searchComponentImpl = searchComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // Store<Deferred<FileStorageState>, UploadItem> 
          // Reading the three middleware providers resolves ids 1, 2 and 3, and id 3 in turn
          // resolves id 4, so this one case builds the full graph.
          return (T) SearchPresenterProvider.createUploadStore(searchComponentImpl.searchRepositoryProvider.get(), searchComponentImpl.searchApiProvider.get(), searchComponentImpl.searchUseCaseProvider.get(), Preconditions.checkNotNull(searchComponentImpl.module.getEnvironmentRepository(), "Cannot return null from a non-@Nullable component method"));

          case 1: // RetryUploadMiddleware 
          return (T) new RetryUploadMiddleware(new UploadConfig());

          case 2: // UploadLimitCheckMiddleware 
          return (T) new UploadLimitCheckMiddleware(new UploadConfig());

          case 3: // FileTokenMiddleware 
          return (T) new FileTokenMiddleware(searchComponentImpl.createPresenter());

          case 4: // FileStorageApi 
          return (T) SearchApiProvider.createApi(Preconditions.checkNotNull(searchComponentImpl.module.getRetrofit(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchComponentImpl.module.getUrlProvider(), "Cannot return null from a non-@Nullable component method"));

          // initialize passes only ids 0 to 4; any other id throws AssertionError carrying that
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
