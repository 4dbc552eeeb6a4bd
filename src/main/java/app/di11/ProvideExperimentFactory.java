package app.di11;

import app.marketing.LocaleStateSource;
import qe.d_2;
import app.experiments.ExperimentSource;

public final class ProvideExperimentFactory {
    /**
     * The LocaleStateSource is created by abtests from the given ExperimentSource.
     */
    public static LocaleStateSource provide(ExperimentSource experimentSource) {
        return d_2.d(abtests.createLocaleStateSource(experimentSource));
    }
}
