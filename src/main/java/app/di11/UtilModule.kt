/*
 * Builds the text helpers: an HtmlAgreementDecorator that needs a Context, and two
 * StringTransformer implementations. The two transformers share one return type, so they are told
 * apart only by which function is called.
 */
package app.di11

import android.content.Context
import app.agreement.AgreementDecorator
import app.agreement.HtmlAgreementDecorator
import app.text2.HtmlWrapper
import app.text2.StringTransformer
import app.text2.StyledHtmlWrapper

object UtilModule {

    @JvmStatic
    fun createContextHelper(context: Context): AgreementDecorator {
        return HtmlAgreementDecorator(context)
    }

    @JvmStatic
    fun createFirstStrategy(): StringTransformer {
        return HtmlWrapper()
    }

    @JvmStatic
    fun createSecondStrategy(): StringTransformer {
        return StyledHtmlWrapper()
    }
}
