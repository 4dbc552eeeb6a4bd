/*
 * Maps language codes to translated text and drops blank values when built. Lookup, iteration and
 * value listing all read that filtered map. Equality and hash depend only on that map.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

class Translation(langToValue: Iterable<Pair<String, String>> = emptyList()) :
    Iterable<Map.Entry<String, String>>,
    Serializable {

    /**
     * toMap keeps the last pair for a repeated language before filtering, so ("en","Hi") followed
     * by ("en"," ") leaves no "en" entry.
     */
    private val langs: Map<String, String> = langToValue.toMap()
        .filterValues { it.isNotBlank() }

    constructor(vararg langToValue: Pair<String, String>) : this(langToValue.toList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Translation
        if (langs != other.langs) return false
        return true
    }

    /**
     * Returns null both for a language never given and for one whose value was blank.
     */
    operator fun get(lang: String): String? {
        return langs[lang]
    }

    fun getValues(): Collection<String> {
        return langs.values
    }

    override fun iterator(): Iterator<Map.Entry<String, String>> {
        return langs.iterator()
    }

    override fun hashCode(): Int {
        return langs.hashCode()
    }
}
