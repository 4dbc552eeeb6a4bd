package converters

/** Children's ages in the search history table: a list of ages stored as "7,7,0" (as Migration3To4 writes them). */
class SearchHistoryConverter {

    fun agesToString(ages: List<Int>?): String? = ages?.joinToString(",")

    fun stringToAges(value: String?): List<Int> = value?.split(",")?.filter { it.isNotBlank() }?.map { it.trim().toInt() }.orEmpty()
}
