/*
 * Builds the upload Store by passing the three middlewares and the AppInfo straight to
 * UploadModule.createUploadStore.
 */
package app.di.search2;

import app.upload2.FileTokenMiddleware;
import app.upload2.RetryUploadMiddleware;
import app.upload2.UploadLimitCheckMiddleware;

import app.store.Store;

import appinfo.AppInfo;

import core.result.Deferred;

import talderex.FileStorageState;
import talderex.UploadItem;

import dagger.internal.Preconditions;

public final class SearchPresenterProvider {
  public static Store<Deferred<FileStorageState>, UploadItem> createUploadStore(
      RetryUploadMiddleware searchRepository, UploadLimitCheckMiddleware searchApi,
      FileTokenMiddleware searchUseCase, AppInfo module) {
    // A null result becomes a NullPointerException here, so SearchComponent's id 0 and its cached
    // Store never hold null.
    return Preconditions.checkNotNull(UploadModule.createUploadStore(searchRepository, searchApi, searchUseCase, module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
