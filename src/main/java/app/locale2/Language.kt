/*
 * Enumerates the supported UI languages with their codes and resolves a language from a code. The
 * search covers only the list allowed for the given brand.
 */
package app.locale2

import java.io.Serializable
import ru.zenvinex.core.main.model.AppBrand
import value.types.LanguageCode

enum class Language(val code: String) : Serializable {

    RUSSIAN("ru"),
    ENGLISH("en"),
    DUTCH("nl"),
    POLISH("pl"),
    GERMAN("de"),
    TURKEY("tr");

    /**
     * Computed for each constant from code through LanguageCode.validate, and used for matching in
     * findByCode.
     */
    val localeTag: String = LanguageCode.validate(code)

    companion object {

        fun findByCode(language: String, appBrand: AppBrand): Language? {
            for (item in languagesFor(appBrand)) {
                // The first match in the brand's list order wins; an unmatched code yields null.
                if (LanguageCode.codesEqual(item.localeTag, language)) {
                    return item
                }
            }
            return null
        }

        fun languagesFor(appBrand: AppBrand): List<Language> = when (appBrand) {
            AppBrand.ZENVINEX -> mainBrandLanguages
            AppBrand.KUPICOM -> otherBrandLanguages
        }
    }
}
