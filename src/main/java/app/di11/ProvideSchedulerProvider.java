package app.di11;

import app.passengers.ui.PersonsAndRoomsInteractor;
import qe.d_2;

public final class ProvideSchedulerProvider {
  /**
   * Takes no inputs; the interactor comes from the common module's default store.
   */
  public static PersonsAndRoomsInteractor provideScheduler() {
    return d_2.d(CommonModule.createDefaultStore());
  }
}
