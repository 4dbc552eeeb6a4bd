package converters

import ru.zenvinex.core.main.model.Translation

class TranslationSerializer {

    fun serialize(translation: Translation): String =
            translation.asSequence().map { "${it.key}:${it.value}" }.joinToString(";")

    /**
     * Every non-blank ';'-separated entry needs a ':', or it[1] throws; "a:1;b:2" gives a→1, b→2.
     */
    fun deserialize(translationsString: String): Translation =
            Translation(translationsString.split(';')
                    .filter { it.isNotBlank() }
                    .map { it.trim().split(":", limit = 2) }
                    .map { it[0] to it[1] }
            )
}
