/*
 * Gets the DirectionDao from the ZenvinexRoomDatabase through DatabaseModule.provideDirectionDao,
 * throwing NullPointerException if it is null.
 */
package app.di11;

import app.data.direction.DirectionDao;
import dagger.internal.Preconditions;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;

public final class ProvideFavoritesDaoProvider {
  public static DirectionDao provideFavoritesDao(ZenvinexRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDirectionDao(database));
  }
}
