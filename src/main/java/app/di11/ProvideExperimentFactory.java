/*
 * Returns the LocaleStateSource that abtests creates from the ExperimentSource, and throws a
 * NullPointerException if the result is null.
 */
package app.di11;

import app.marketing.LocaleStateSource;
import dagger.internal.Preconditions;
import app.experiments.ExperimentSource;

public final class ProvideExperimentFactory {
    public static LocaleStateSource provide(ExperimentSource experimentSource) {
        return Preconditions.checkNotNullFromProvides(abtests.createLocaleStateSource(experimentSource));
    }
}
