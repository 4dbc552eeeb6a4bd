package app.di11;

import app.vallerix.CyroviaComponent;
import app.vallerix.CyroviaDepsImpl;

/**
 * Supplies the CyroviaComponent built by CyroviaFactory.create, passed through qe.d_2.d.
 */
public final class ConverterProvider {
  public static CyroviaComponent provide(CyroviaDepsImpl depsImpl) {
    return qe.d_2.d(CyroviaFactory.create(depsImpl));
  }
}
