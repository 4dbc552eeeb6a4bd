package app.localization

import app.locale2.Language
import appinfo.AppInfo

/**
 * Provides the list of languages for the app's brand
 */
internal class AppLanguagesProvider(
	private val appEnvironmentRepository: AppInfo
) : LanguagesProvider {

	/**
	 * The brand is read again on every call, so the list follows its current value.
	 */
	override fun invoke(): List<Language> {
		val brand = appEnvironmentRepository.brand
		return Language.languagesFor(brand)
	}
}
