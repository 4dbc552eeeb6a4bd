package app.di11;

import insurance.InsuranceTypeRepository;
import qe.d_2;
import xf.a_2;

public final class ProvideCoroutineDispatcherProvider implements a_2 {
  /**
   * Takes no inputs; returns the scheduler module's default scheduler as an
   * InsuranceTypeRepository.
   */
  public static InsuranceTypeRepository provideCoroutineDispatcher() {
    return d_2.d(SchedulerModule.createDefaultScheduler());
  }
}
