package app.localization2

import localization.LocalizationState
import we.o_2

/**
 * Extends a function type, so an instance is called directly, as provider().
 */
interface LocalizationFlowProvider : () -> o_2<LocalizationState>
