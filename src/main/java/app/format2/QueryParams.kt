package app.format2

/**
 * Разбирает дату в формате `dd-mm-yyyy` и возвращает
 * `[годы, месяцы, дни]`.
 *
 * @receiver Дата в формате `dd-mm-yyyy` (например, `"28-03-1995"`).
 * @return Список `[годы, месяцы, дни]` как `Int`.
 */
private fun String.parseDateParts(): List<Int> =
    split("-").let { parts ->
        listOf(parts[2].toInt(), parts[1].toInt(), parts[0].toInt())
    }

/**
 * Сопоставляет ключи [paramKeys] с частями даты и возвращает `Map`.
 * Для пустой строки возвращается пустой `Map`.
 *
 * @receiver Дата в формате `dd-mm-yyyy` или пустая строка.
 * @param paramKeys ключи частей даты в том же порядке, что и
 *   `parseDateParts()`.
 * @return Map со значениями или пустой `Map` при пустом вводе.
 */
fun String.toParamMap(paramKeys: List<String>): Map<String, Int> =
    takeIf { it.isNotEmpty() }?.let { raw ->
        paramKeys.zip(raw.parseDateParts()).toMap()
    } ?: emptyMap()
