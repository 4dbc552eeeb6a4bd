/*
 * Stores the given SuggestViewModel factory in the fragment's viewModelFactory field, replacing
 * any earlier value.
 */
package app.cydefen;

import app.suggest2.SuggestViewModel;

public final class SourceBinder {

    public static void setSource(
        final CydeFenFragment fragment,
        final SuggestViewModel.Factory viewModelFactory
    ) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
