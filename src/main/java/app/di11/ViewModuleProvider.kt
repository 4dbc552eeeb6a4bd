package app.di11

import app.booking11.PdfFileFactoryImpl
import app.pdf.PdfFileFactory

object ViewModuleProvider {

    /**
     * Each call returns a new instance.
     */
    @JvmStatic
    fun provideViewRepository(): PdfFileFactory {
        return PdfFileFactoryImpl()
    }

}
