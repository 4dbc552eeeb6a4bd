/*
 * Returns the PdfFileFactory from ViewModuleProvider.provideViewRepository(), rejecting a null
 * result with NullPointerException.
 */
package app.di11;

import app.pdf.PdfFileFactory;
import dagger.internal.Preconditions;

public final class ApiKeyProvider {
  public static PdfFileFactory provide() {
    return Preconditions.checkNotNullFromProvides(ViewModuleProvider.provideViewRepository());
  }
}
