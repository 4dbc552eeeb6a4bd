package app.di11;

import android.content.ContentResolver;
import android.content.Context;
import qe.d_2;

public final class ProvideContentResolver {
    public static ContentResolver provide(Context context) {
        // The ContentResolver comes from the supplied Context; any Context subtype is accepted.
        return d_2.d(ConfigModule.createContentResolver(context));
    }
}
