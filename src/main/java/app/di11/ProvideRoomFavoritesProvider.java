/*
 * Gets the OrderDao from the ZenvinexRoomDatabase through DatabaseModule.provideOrderDao, throwing
 * NullPointerException if it is null.
 */
package app.di11;

import app.data.direction.OrderDao;
import dagger.internal.Preconditions;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;

public final class ProvideRoomFavoritesProvider {
  public static OrderDao provideRoomFavorites(ZenvinexRoomDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideOrderDao(database));
  }
}
