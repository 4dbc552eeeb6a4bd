/*
 * Takes no input and returns the PersonsAndRoomsInteractor from CommonModule.createDefaultStore,
 * throwing NullPointerException on null.
 */
package app.di11;

import app.passengers.ui.PersonsAndRoomsInteractor;
import dagger.internal.Preconditions;

public final class ProvideSchedulerProvider {
  public static PersonsAndRoomsInteractor provideScheduler() {
    return Preconditions.checkNotNullFromProvides(CommonModule.createDefaultStore());
  }
}
