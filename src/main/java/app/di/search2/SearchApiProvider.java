/*
 * Delegates FileStorageApi creation to UploadModule.createApi and turns a null result into a
 * NullPointerException carrying the non-@Nullable @Provides message.
 */
package app.di.search2;

import network.client.ApiClientFactory;

import net.selberex.HostConfig;

import files.upload.FileStorageApi;

import dagger.internal.Preconditions;

public final class SearchApiProvider {
  public static FileStorageApi createApi(ApiClientFactory retrofit, HostConfig url) {
    return Preconditions.checkNotNull(UploadModule.createApi(retrofit, url), "Cannot return null from a non-@Nullable @Provides method");
  }
}
