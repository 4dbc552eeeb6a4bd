/*
 * Builds the list adapter for the railway seat-selection screen by pairing each item class with a
 * layout from CompartmentViewTypes and a view holder factory. createDelegateManager is the only
 * entry point; each private helper returns one AdapterDelegate, and all seventeen go into one
 * CompositeAdapter. The caller's dispatcher is handed to every delegate except three, so user
 * actions in most holders come back to the caller as SeatAction values. The RailwayTariffCodes
 * mapper reaches only the two passenger-list holders.
 */
package app.delegates2

import adapter.AdapterDelegate
import adapter.CompositeAdapter
import android.view.View
import compartment.CompartmentViewTypes
import app.lists.ui.DefaultActions
import railway.mapping.RailwayTariffCodes
import railway.item.PopupPickerRailwayItem
import railway.item.StepperRailwayItem
import railway.item.SwitcherRailwayItem
import jalrefen.CarriageUtilitiesItem
import jalrefen.SeatsPickerItem
import railway.item.SegmentAdapterItem
import seat.action.SeatAction
import railway.seats.AllocationTypeViewHolder
import railway.seats.BeddingSwitcherViewHolder
import railway.seats.CarriageDescriptionViewHolder
import railway.seats.ConfirmationViewHolder
import railway.seats.HeaderViewHolder
import railway.seats.LevelsViewHolder
import railway.seats.ParamsRangeViewHolder
import railway.seats.ParamsWarningViewHolder
import railway.seats.PassengersSeatsViewHolder
import railway.seats.SeatMapViewHolder
import railway.seats.SeatTypePickerViewHolder
import railway.seats.SeatsCompositeViewHolder
import railway.seats.SeatsStepperViewHolder
import railway.seats.SwitcherViewHolder
import railway.seats.TariffWarningViewHolder
import railway.seats.TrainUtilityViewHolder
import railway.seats.WagonsViewHolder
import seats.AllocationTypeSwitcherAdapterItem
import seats.CarriageDescriptionSeatsAdapterItem
import seats.CarriagePickerBriroLixAdapterItem
import seats.ConfirmationBriroLixAdapterItem
import seats.HeaderBriroLixAdapterItem
import seats.PassengersStandardListAdapterItem
import seats.StoreysBriroLixAdapterItem
import railway.item.parameterized.BeddingItem
import railway.item.parameterized.PassengersListItem
import railway.item.parameterized.RangeItem
import railway.item.parameterized.WarningItem

/**
 * Passes the same dispatcher and resourcesMapper into every helper that takes them, so all
 * interactive holders report to one callback. Adding a new item type means writing a helper like
 * those below and listing it here. Without that entry, the new item class has no delegate in this
 * adapter.
 */
internal fun createDelegateManager(
    resourcesMapper: RailwayTariffCodes,
    dispatcher: (SeatAction) -> Unit
) = CompositeAdapter(
    createSpacerDelegate(),
    createHeaderDelegate(dispatcher),
    createImageDelegate(dispatcher, resourcesMapper),
    createResourceDelegate(dispatcher, resourcesMapper),
    createTextDelegate(dispatcher),
    createSwitchDelegate(dispatcher),
    createIconDelegate(dispatcher),
    createBannerDelegate(dispatcher),
    createEmptyDelegate(),
    createTitleDelegate(dispatcher),
    createFooterDelegate(dispatcher),
    createButtonDelegate(dispatcher),
    createLabelDelegate(dispatcher),
    createSectionDelegate(dispatcher),
    createDividerDelegate(),
    createCellDelegate(dispatcher),
    createProgressDelegate(dispatcher),
)

/**
 * Binds SegmentAdapterItem to the SEGMENT layout, with TariffWarningViewHolder as the holder. The
 * constructor reference means the holder's constructor must take the view and action arguments
 * that the delegate's factory passes.
 */
private fun createProgressDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.SEGMENT,
        itemClass = SegmentAdapterItem::class.java,
        holderFactory = ::TariffWarningViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds ConfirmationBriroLixAdapterItem to the CONFIRMATION layout and forwards the dispatcher to
 * ConfirmationViewHolder.
 */
private fun createSectionDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.CONFIRMATION,
        itemClass = ConfirmationBriroLixAdapterItem::class.java,
        holderFactory = ::ConfirmationViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Uses a lambda rather than a constructor reference because SeatsCompositeViewHolder needs
 * resourcesMapper before the view and action. The lambda captures the mapper once at creation
 * time. It shares the PASSENGERS layout with createResourceDelegate, and the two differ only in
 * item class and holder.
 */
private fun createImageDelegate(
    dispatcher: (SeatAction) -> Unit,
    resourcesMapper: RailwayTariffCodes
) = AdapterDelegate(
    itemLayoutRes = CompartmentViewTypes.PASSENGERS,
    itemClass = PassengersStandardListAdapterItem::class.java,
    holderFactory = { view: View, action: (SeatAction) -> Unit ->
        SeatsCompositeViewHolder(resourcesMapper, view, action)
    },
    actionDispatcher = dispatcher
)

/**
 * Same shape as createImageDelegate, but for PassengersListItem with PassengersSeatsViewHolder.
 * The captured resourcesMapper is passed first, then the view and action.
 */
private fun createResourceDelegate(
    dispatcher: (SeatAction) -> Unit,
    resourcesMapper: RailwayTariffCodes
) = AdapterDelegate(
    itemLayoutRes = CompartmentViewTypes.PASSENGERS,
    itemClass = PassengersListItem::class.java,
    holderFactory = { view: View, action: (SeatAction) -> Unit ->
        PassengersSeatsViewHolder(resourcesMapper, view, action)
    },
    actionDispatcher = dispatcher
)

/**
 * Binds BeddingItem to the BEDDING layout, handled by BeddingSwitcherViewHolder.
 */
private fun createCellDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.BEDDING,
        itemClass = BeddingItem::class.java,
        holderFactory = ::BeddingSwitcherViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds RangeItem to the RANGE layout, handled by ParamsRangeViewHolder.
 */
private fun createFooterDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.RANGE,
        itemClass = RangeItem::class.java,
        holderFactory = ::ParamsRangeViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds CarriageUtilitiesItem to the CARRIAGE_UTILITIES layout, handled by TrainUtilityViewHolder.
 */
private fun createTextDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.CARRIAGE_UTILITIES,
        itemClass = CarriageUtilitiesItem::class.java,
        holderFactory = ::TrainUtilityViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds PopupPickerRailwayItem to the POPUP_PICKER layout, handled by SeatTypePickerViewHolder.
 */
private fun createIconDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.POPUP_PICKER,
        itemClass = PopupPickerRailwayItem::class.java,
        holderFactory = ::SeatTypePickerViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds SeatsPickerItem to the SEATS_PICKER layout, handled by SeatMapViewHolder.
 */
private fun createBannerDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.SEATS_PICKER,
        itemClass = SeatsPickerItem::class.java,
        holderFactory = ::SeatMapViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds CarriagePickerBriroLixAdapterItem to the CARRIAGE_PICKER layout, handled by
 * WagonsViewHolder.
 */
private fun createSwitchDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.CARRIAGE_PICKER,
        itemClass = CarriagePickerBriroLixAdapterItem::class.java,
        holderFactory = ::WagonsViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds StepperRailwayItem to the STEPPER layout, handled by SeatsStepperViewHolder.
 */
private fun createButtonDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.STEPPER,
        itemClass = StepperRailwayItem::class.java,
        holderFactory = ::SeatsStepperViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds SwitcherRailwayItem to the SWITCHER layout, handled by SwitcherViewHolder.
 */
private fun createLabelDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.SWITCHER,
        itemClass = SwitcherRailwayItem::class.java,
        holderFactory = ::SwitcherViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Binds AllocationTypeSwitcherAdapterItem to the ALLOCATION_TYPE_SWITCHER layout, handled by
 * AllocationTypeViewHolder.
 */
private fun createTitleDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.ALLOCATION_TYPE_SWITCHER,
        itemClass = AllocationTypeSwitcherAdapterItem::class.java,
        holderFactory = ::AllocationTypeViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * One of three display-only delegates: it takes no dispatcher and uses DefaultActions.noAction().
 * The factory lambda ignores its action parameter, typed as (Any) -> Unit, and builds
 * CarriageDescriptionViewHolder from the view alone.
 */
private fun createEmptyDelegate() =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.CARRIAGE_DESCRIPTION,
        itemClass = CarriageDescriptionSeatsAdapterItem::class.java,
        holderFactory = { view: View, action: (Any) -> Unit ->
            CarriageDescriptionViewHolder(view)
        },
        actionDispatcher = DefaultActions.noAction()
    )

/**
 * Display-only like createEmptyDelegate: HeaderBriroLixAdapterItem on the HEADER layout gets a
 * HeaderViewHolder built from the view alone. Its action argument is dropped.
 */
private fun createSpacerDelegate() =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.HEADER,
        itemClass = HeaderBriroLixAdapterItem::class.java,
        holderFactory = { view: View, action: (Any) -> Unit ->
            HeaderViewHolder(view)
        },
        actionDispatcher = DefaultActions.noAction()
    )

/**
 * Binds StoreysBriroLixAdapterItem to the STOREYS layout and forwards the dispatcher to
 * LevelsViewHolder.
 */
private fun createHeaderDelegate(dispatcher: (SeatAction) -> Unit) =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.STOREYS,
        itemClass = StoreysBriroLixAdapterItem::class.java,
        holderFactory = ::LevelsViewHolder,
        actionDispatcher = dispatcher
    )

/**
 * Display-only like createEmptyDelegate: WarningItem on the WARNING layout gets a
 * ParamsWarningViewHolder built from the view alone. No actions flow back, because the delegate
 * receives DefaultActions.noAction().
 */
private fun createDividerDelegate() =
    AdapterDelegate(
        itemLayoutRes = CompartmentViewTypes.WARNING,
        itemClass = WarningItem::class.java,
        holderFactory = { view: View, action: (Any) -> Unit ->
            ParamsWarningViewHolder(view)
        },
        actionDispatcher = DefaultActions.noAction()
    )
