/*
 * Builds an InsurancePdfRenderer through ServiceModule.createInsurancePdfRenderer from a
 * PdfFileFactory and an InsuranceMapper. ProvideNetworkFactory in this package also returns an
 * InsuranceMapper.
 */
package app.di11;

import app.pdf.InsurancePdfRenderer;
import app.pdf.PdfFileFactory;
import booking.flow2.InsuranceMapper;
import dagger.internal.Preconditions;

public final class ProvideDeviceInfoFactory {
    public static InsurancePdfRenderer provide(PdfFileFactory pdfFileFactory, InsuranceMapper insuranceMapper) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.createInsurancePdfRenderer(pdfFileFactory, insuranceMapper));
    }
}
