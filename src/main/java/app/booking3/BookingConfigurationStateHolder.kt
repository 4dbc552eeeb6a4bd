/*
 * Declares a BaseViewModel over BaseSearchModel that adds no members of its own.
 */
package app.booking3

import presentation.base.BaseViewModel
import search.model.BaseSearchModel

class BookingConfigurationStateHolder : BaseViewModel<BaseSearchModel>()
