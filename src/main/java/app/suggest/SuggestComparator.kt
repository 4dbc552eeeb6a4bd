package app.suggest

import ru.zenvinex.suggests.ui.viewmodel.Suggest

internal class SuggestComparator private constructor(
  private val text: String,
) : Comparator<Suggest> {

  companion object {
    fun newComparator(
      suggestText: String,
    ): Comparator<Suggest> = SuggestComparator(suggestText).reversed()
  }

  /**
   * Order after reversal: code match first, then prefix match, then higher statCounter.
   */
  override fun compare(o1: Suggest, o2: Suggest): Int {
    return compareBy<Suggest>(
      ::isMatchedCode,
      ::isStartsWithText,
      Suggest::statCounter
    ).compare(o1, o2)
  }

  private fun isMatchedCode(suggest: Suggest) = suggest.matchesCodeOf(text)
  private fun isStartsWithText(suggest: Suggest) = suggest.startsWithPrefix(text)
}
