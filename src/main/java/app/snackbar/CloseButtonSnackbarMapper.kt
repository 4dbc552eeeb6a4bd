/*
 * Turns a nullable list of close-button configs into a list of the same size and order. A null
 * list gives null, null entries stay null, and each params entry is replaced by whatever the
 * filler returns for it.
 */
package app.snackbar

import snackbar.CloseButtonConfig

class CloseButtonSnackbarMapper(
    private val closeButtonSnackbarElementDtoDataFiller: CloseButtonSnackbarElementDtoDataFiller
) {

    fun mapItems(item: List<CloseButtonConfig?>?): List<CloseButtonConfig?>? = item?.map { config ->
        when (config) {
            is CloseButtonConfig.CloseButtonParams -> closeButtonSnackbarElementDtoDataFiller.fill(config)
            null -> null
        }
    }
}
