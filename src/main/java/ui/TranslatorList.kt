package ui

import android.view.translation.Translator

/**
 * Wraps a read-only list of Android Translator objects in a single value.
 */
class TranslatorList(val translators: List<Translator>)
