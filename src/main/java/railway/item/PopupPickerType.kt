package railway.item

/**
 * Adding a constant requires a branch in the exhaustive toPopupCode.
 */
enum class PopupPickerType {
    CARRIAGE_TYPE_PICKER_POPUP,
    COMPARTMENT_TYPE_PICKER_POPUP,
    ALLOCATION_TYPE_ON_PARAMS_SCREEN_PICKER_POPUP,
}
