package app.di11;

import qe.d_2;
import app.storage.SecureStorage;
import app.storage.config.SecureStorageConfig;

public final class ProvideSecureStorage {
    /**
     * The SecureStorage is created by search9 from the supplied config.
     */
    public static SecureStorage provide(SecureStorageConfig config) {
        return d_2.d(search9.createRepository(config));
    }
}
