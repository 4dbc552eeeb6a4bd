/*
 * Takes no inputs and returns the InsuranceTypeRepository from
 * SchedulerModule.createDefaultScheduler, throwing NullPointerException on null.
 */
package app.di11;

import app.insurance.InsuranceTypeRepository;
import dagger.internal.Preconditions;

public final class ProvideCoroutineDispatcherProvider {
  public static InsuranceTypeRepository provideCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(SchedulerModule.createDefaultScheduler());
  }
}
