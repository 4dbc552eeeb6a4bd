package app.di11

import app.pdf.PdfFileFactory

object ViewModuleProvider {

    /**
     * Fully qualified because the return type shares its simple name with this implementation
     * class. Each call returns a new instance.
     */
    @JvmStatic
    fun provideViewRepository(): PdfFileFactory {
        return app.booking11.PdfFileFactory()
    }

}
