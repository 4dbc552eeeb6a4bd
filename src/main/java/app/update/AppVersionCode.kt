/*
 * Wraps an integer version code ordered by its value; plusTen maps 120 to 130.
 */
package app.update

data class AppVersionCode(
  val value: Int,
) : Comparable<AppVersionCode> {

  override fun compareTo(other: AppVersionCode): Int {
    return value.compareTo(other.value)
  }

  fun plusTen(): AppVersionCode {
    return AppVersionCode(value + 10)
  }
}
