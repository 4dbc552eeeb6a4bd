package accountlinks.model

import app.core.text.Text
import app.locale2.Language
import java.io.Serializable

/**
 * Implements Serializable, so Language and each Text must also be serializable.
 */
class LanguageToggles(
    /**
     * Язык для которого вернулись переключатели
     */
    val language: Language,
    /**
     * Переключатели перехода
     */
    val disableToggles: List<Text>
) : Serializable
