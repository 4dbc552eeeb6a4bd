package app.di11;

import app.pdf.PdfFileFactory;

/**
 * Supplies the PdfFileFactory from provideViewRepository; it takes no inputs.
 */
public final class ApiKeyProvider {
  public static PdfFileFactory provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ViewModuleProvider.provideViewRepository());
  }
}
