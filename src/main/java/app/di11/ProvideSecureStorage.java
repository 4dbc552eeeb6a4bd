package app.di11;

import qe.d_2;
import app.storage.SecureStorage;
import app.storage.config.SecureStorageConfig;
import xf.a_2;

public final class ProvideSecureStorage implements a_2 {
    /**
     * The SecureStorage is created by search9 from the supplied config.
     */
    public static SecureStorage provide(SecureStorageConfig config) {
        return d_2.d(search9.createRepository(config));
    }
}
