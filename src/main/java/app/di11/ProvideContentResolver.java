/*
 * Gets a ContentResolver for the Context through ConfigModule.createContentResolver, and rejects a
 * null result with a NullPointerException.
 */
package app.di11;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Preconditions;

public final class ProvideContentResolver {
    public static ContentResolver provide(Context context) {
        return Preconditions.checkNotNullFromProvides(ConfigModule.createContentResolver(context));
    }
}
