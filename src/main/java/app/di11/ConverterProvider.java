package app.di11;

import app.vallerix.CyroviaComponent;
import app.vallerix.CyroviaDepsImpl;

/**
 * Supplies the CyroviaComponent built by CyroviaFactory.create, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ConverterProvider {
  public static CyroviaComponent provide(CyroviaDepsImpl depsImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CyroviaFactory.create(depsImpl));
  }
}
