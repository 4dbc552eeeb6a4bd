/*
 * TelmeRoFragmentFactory opens this as TelmeRoEditFragment with the given request id and state.
 */
package app.telmero

class TelmeRoStateScreen(
    val requestId: Any,
    val state: TelmeRoActionState
) : TelmeRoScreen
