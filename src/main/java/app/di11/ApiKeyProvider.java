package app.di11;

import app.pdf.PdfFileFactory;

/**
 * Supplies the PdfFileFactory from provideViewRepository; it takes no inputs.
 */
public final class ApiKeyProvider {
  public static PdfFileFactory provide() {
    return qe.d_2.d(ViewModuleProvider.provideViewRepository());
  }
}
