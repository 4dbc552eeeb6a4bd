package ui

import ri.Translator

/**
 * Wraps the translators list exactly as passed to the constructor.
 */
class TranslatorList(val translators: List<Translator>)
