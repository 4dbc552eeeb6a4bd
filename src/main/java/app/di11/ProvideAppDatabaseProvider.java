/*
 * Gets the ZenvinexRoomDatabase from DatabaseModule.createOrdersDatabase for the Context, throwing
 * on null; both DAO providers in this package read from it.
 */
package app.di11;

import android.content.Context;

import dagger.internal.Preconditions;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;

public final class ProvideAppDatabaseProvider {
  public static ZenvinexRoomDatabase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.createOrdersDatabase(context));
  }
}
