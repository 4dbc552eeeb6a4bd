package accountlinks.model

import app.core.text.Text
import java.io.Serializable

/**
 * Implements Serializable, so each Text in disableToggles must also be serializable.
 */
class CurrencyToggles(
    /**
     * Валюта для которой вернулись переключатели
     */
    val currency: String,
    /**
     * Переключатели перехода
     */
    val disableToggles: List<Text>
) : Serializable
