package app.di11;

import app.data.direction.DirectionDao;
import qe.d_2;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;

public final class ProvideFavoritesDaoProvider {
  /**
   * Takes the database built by ProvideAppDatabaseProvider; ProvideRoomFavoritesProvider reads
   * from the same database.
   */
  public static DirectionDao provideFavoritesDao(ZenvinexRoomDatabase database) {
    return d_2.d(DatabaseModule.provideDirectionDao(database));
  }
}
