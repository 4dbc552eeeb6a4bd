package app.di11;

import app.data.direction.DirectionDao;
import app.data.direction.OrderDao;
import app.order2.OrderRepository;
import dagger.internal.Preconditions;

public final class ProvideFavoritesProvider {
  /**
   * Needs both DAOs, each taken from the same ZenvinexRoomDatabase by its own provider.
   */
  public static OrderRepository provideFavorites(DirectionDao directionDao, OrderDao orderDao) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideOrderRepository(directionDao, orderDao));
  }
}
