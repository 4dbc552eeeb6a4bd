package app.di11;

import app.data.direction.DirectionDao;
import qe.d_2;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;
import xf.a_2;

public final class ProvideFavoritesDaoProvider implements a_2 {
  /**
   * Takes the database built by ProvideAppDatabaseProvider; ProvideRoomFavoritesProvider reads
   * from the same database.
   */
  public static DirectionDao provideFavoritesDao(ZenvinexRoomDatabase database) {
    return d_2.d(DatabaseModule.provideDirectionDao(database));
  }
}
