package app.search.ui

/**
 *   ANIMATE_LOADING    - To animate loading screens
 *   ANIMATE_FINISH     - To animate when results are coming
 *   NO_ANIMATION       - To run nothing
 */
enum class SearchBarAnimationState {

    /**
     * LoadingSearchResultsUiState always reports this value; results states carry theirs as a
     * field.
     */
    ANIMATE_LOADING,
    ANIMATE_FINISH,
    NO_ANIMATION
}
