/*
 * State the animal form renders; scrollToErr defaults to false.
 */
package zalraria

import app.cargo.AnimalUiModel

data class ZalraRiaFormViewState(
    val animals: List<AnimalUiModel>,
    val isCanAddAnimal: Boolean,
    val scrollToErr: Boolean = false
)
