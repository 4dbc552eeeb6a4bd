/*
 * Orders place groups for a suggest text by code match, then text match, then rank. The factory
 * reverses this order, so matches and higher ranks come first.
 */
package app.suggest

import app.suggest2.PlaceGroup

internal class SuggestComparator private constructor(
  private val text: String,
) : Comparator<PlaceGroup> {

  companion object {
    fun newComparator(
      suggestText: String,
    ): Comparator<PlaceGroup> = SuggestComparator(suggestText).reversed()
  }

  /**
   * Order after reversal: code match first, then text match, then higher rank.
   */
  override fun compare(o1: PlaceGroup, o2: PlaceGroup): Int {
    // Booleans compare false before true, so each key sorts ascending here until the factory
    // reverses it.
    return compareBy<PlaceGroup>(
      ::isMatchedCode,
      ::isStartsWithText,
      PlaceGroup::rank
    ).compare(o1, o2)
  }

  private fun isMatchedCode(suggest: PlaceGroup) = suggest.containsCode(text)
  private fun isStartsWithText(suggest: PlaceGroup) = suggest.containsText(text)
}
