/*
 * Function type that returns a stream of LocalizationState when invoked.
 */
package app.localization2

import localization.LocalizationState
import io.reactivex.Observable

interface LocalizationFlowProvider : () -> Observable<LocalizationState>
