package app.di11;

import app.data.direction.OrderDao;
import qe.d_2;
import ru.zenvinex.data.room.ZenvinexRoomDatabase;
import xf.a_2;

public final class ProvideRoomFavoritesProvider implements a_2 {
  /**
   * Takes the OrderDao from the shared Room database; ProvideFavoritesProvider pairs it with the
   * DirectionDao.
   */
  public static OrderDao provideRoomFavorites(ZenvinexRoomDatabase database) {
    return d_2.d(DatabaseModule.provideOrderDao(database));
  }
}
