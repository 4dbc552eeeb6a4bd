/*
 * Creates SecureStorage from its SecureStorageConfig through search9.createRepository, and rejects
 * a null result with a NullPointerException.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.storage.SecureStorage;
import app.storage.config.SecureStorageConfig;

public final class ProvideSecureStorage {
    public static SecureStorage provide(SecureStorageConfig config) {
        return Preconditions.checkNotNullFromProvides(search9.createRepository(config));
    }
}
