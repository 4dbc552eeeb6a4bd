package app.localization

import app.locale2.Language

/**
 * Provider of languages list
 */
interface LanguagesProvider : () -> List<Language>
