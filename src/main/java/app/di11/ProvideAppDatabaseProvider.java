package app.di11;

import android.content.Context;

import qe.d_2;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;

public final class ProvideAppDatabaseProvider {
  /**
   * The Room database built here from a Context is the source for both DAO providers.
   */
  public static ZenvinexRoomDatabase provideAppDatabase(Context context) {
    return d_2.d(DatabaseModule.createOrdersDatabase(context));
  }
}
