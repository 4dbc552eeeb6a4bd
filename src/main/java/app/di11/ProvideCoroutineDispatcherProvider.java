package app.di11;

import app.insurance.InsuranceTypeRepository;
import qe.d_2;

public final class ProvideCoroutineDispatcherProvider {
  /**
   * Takes no inputs; returns the scheduler module's default scheduler as an
   * InsuranceTypeRepository.
   */
  public static InsuranceTypeRepository provideCoroutineDispatcher() {
    return d_2.d(SchedulerModule.createDefaultScheduler());
  }
}
