/*
 * Holds the whole refund screen's state as one immutable value, where each public method returns a
 * copy with one part changed and leaves the receiver untouched. Callers swap in the returned
 * value, so updates can be chained, as in state.withTimeDescription(t).withResult(r). Some methods
 * also set screenState to the event passed in: withLoading, withResult, withScreenAndRefundAmount
 * and clearNoChangesFound. Selection lists (categories, reasons, ticket counts, cancel variants,
 * records) are rebuilt by mapping, and an entry is marked selected by comparing it with the chosen
 * value. Result screens copy email and timeDescription at the moment they are built, so those
 * fields must be set first.
 */
package app.refund2

import androidx.compose.runtime.toMutableStateList
import app.refund.model.CancellationKind
import app.refund.model.RefundReason
import app.refund.model.RefundScope
import app.refund.model.TicketOperation
import app.refund.resources.Icons
import app.refund.resources.RefundStrings
import app.refund.state.RecordCardState
import app.refund.state.RecordDirection
import app.refund.state.RecordSelectionState
import app.refund.state.RefundCategoryState
import app.refund.state.SegmentSummaryState
import app.welrelin.TriState
import app.upload.UploadAvailability
import ru.zenvinex.core.main.utils.isNotNull
import ru.zenvinex.core.main.utils.kopecksToRubles
import uploader.UploaderViewState
import uploader2.DragAndDropState
import uploader2.UploaderUiState
import uploader2.stringRes

/**
 * Every field has a default, so RefundUiState() is the state before any data arrives: category
 * selection is shown, no result exists and the amount is null. screenState is the screen being
 * displayed, while cardDestination is kept apart from it and no method here changes it.
 */
data class RefundUiState(
    val screenState: RefundScreenEvent = RefundScreenEvent.SelectionEvent.Category,
    val cardDestination: RefundScreenEvent.SelectionEvent = RefundScreenEvent.SelectionEvent.Category,
    val resultState: RefundResultState? = null,
    val noChangesFoundState: RefundNoChangesFoundState = RefundNoChangesFoundState(),
    val taldeRex: UploaderUiState = UploaderUiState(),
    val refundedTotalAmount: Long? = null,
    val appBrand: String = "",
    val loadingState: RefundLoadingState = RefundLoadingState(),
    val categoryState: RefundCategoryState = RefundCategoryState(),
    val ticketCountState: RefundTicketCountState = RefundTicketCountState(),
    val cancelSeatsState: RefundCancelSeatsState = RefundCancelSeatsState(),
    val recordSelectionState: RecordSelectionState = RecordSelectionState(),
    val summarySegmentsList: List<SegmentSummaryState> = emptyList(),
    val hasMultipleTickets: Boolean = false,
    val isVoluntary: Boolean = false,
    val isCompelled: Boolean = false,
    val isButtonsDisabled: Boolean = false,
    val isExpireError: Boolean = false,
    val email: String = "",
    val rzdDescription: String = "",
    val timeDescription: String = "",
    val isAllTicketsSelected: Boolean = true,
) {

    private fun checkVoluntaryCategory(): Boolean {
        return false
    }

    /**
     * Returns true only for MAX_SIZE and MAX_COUNT; null and every other availability give false.
     */
    private fun isUploadBlocked(availability: UploadAvailability?): Boolean {
        return when (availability) {
            UploadAvailability.MAX_SIZE,
            UploadAvailability.MAX_COUNT,
            -> true

            else -> false
        }
    }

    /**
     * Sets the outward leg's parent checkbox and gives passenger i the value childrenStateList[i].
     * The list must have at least as many entries as there are passengers, or the indexing throws
     * IndexOutOfBoundsException; extra entries are ignored. A null passenger list stays null.
     */
    private fun updateOutwardRecord(
        record: RecordCardState,
        parentState: TriState,
        childrenStateList: List<Boolean>,
    ) = record.copy(
        outwardState = record.outwardState.copy(
            checkedState = parentState,
            passengers = record.outwardState.passengers?.mapIndexed { i, p ->
                p.copy(isSelected = childrenStateList[i])
            }?.toMutableStateList(),
        ),
    )

    /**
     * Same as the outward update, but for the return leg. When returnState is null, the safe call
     * skips the copy and its arguments, so the record keeps a null return leg.
     */
    private fun updateReturnRecord(
        record: RecordCardState,
        parentState: TriState,
        childrenStateList: List<Boolean>,
    ) = record.copy(
        returnState = record.returnState?.copy(
            checkedState = parentState,
            passengers = record.returnState!!.passengers?.mapIndexed { i, p ->
                p.copy(isSelected = childrenStateList[i])
            }?.toMutableStateList(),
        ),
    )

    /**
     * Clears both no-changes choices and goes back to category selection; confirmationSwitchOn is
     * not reset.
     */
    fun clearNoChangesFound(): RefundUiState {
        val noChangesState = noChangesFoundState.copy(
            voluntaryRefundSelected = false,
            supportServiceSelected = false,
        )
        return this.copy(
            screenState = RefundScreenEvent.SelectionEvent.Category,
            noChangesFoundState = noChangesState,
        )
    }

    fun withScreenAndRefundAmount(
        selectedScreen: RefundScreenEvent,
        refundedTotalAmount: Long,
        appBrand: String,
    ): RefundUiState {
        // The stored refundedTotalAmount is the result of kopecksToRubles on the argument, not the
        // raw value that was passed in.
        return this.copy(
            screenState = selectedScreen,
            refundedTotalAmount = refundedTotalAmount.kopecksToRubles(),
            appBrand = appBrand,
        )
    }

    fun withLoading(loading: RefundScreenEvent.LoadingEvent): RefundUiState {
        // Each loading event maps to its own title and description pair. The when is exhaustive,
        // so a new LoadingEvent must be added here.
        val loadingState = when (loading) {
            RefundScreenEvent.LoadingEvent.AutoRefundLoading -> RefundLoadingState(
                description = RefundStrings.loadingActiveDescription,
                title = RefundStrings.loadingActiveTitle,
            )

            RefundScreenEvent.LoadingEvent.CheckDataLoading -> RefundLoadingState(
                description = RefundStrings.loadingIdleDescription,
                title = RefundStrings.loadingIdleTitle,
            )
        }
        // screenState becomes the loading event itself, so the screen and its texts change
        // together.
        return this.copy(screenState = loading, loadingState = loadingState)
    }

    fun withResult(result: RefundScreenEvent.ResultEvent): RefundUiState {
        // Builds the result screen's content from the event. The values are copied now, so later
        // changes to email or timeDescription do not reach an existing resultState.
        val resultState = when (result) {
            // Only this entry, the cancel-seats success and the error-with-ticket entry carry
            // email, timeDescription and the REFUND ticket operation.
            RefundScreenEvent.ResultEvent.TicketSuccess -> RefundResultState(
                imageRes = Icons.refundImage,
                titleRes = RefundStrings.refundTitle,
                description = RefundStrings.refundDescription,
                buttonTextRes = RefundStrings.refundButton,
                email = email,
                openedTicket = TicketOperation.REFUND,
                timeDescription = timeDescription,
            )
            // This entry and UnexpectedError are the only results that have a secondary button.
            RefundScreenEvent.ResultEvent.AutoRefundExpireError -> RefundResultState(
                imageRes = Icons.refundImage,
                titleRes = RefundStrings.refundPartialTitle,
                description = RefundStrings.refundPartialDescription,
                buttonTextRes = RefundStrings.refundPartialButton,
                secondaryButtonTextRes = RefundStrings.refundPartialSecondaryButton,
            )
            // Only this result sets isNeedRefreshOrder, so the caller can tell that the order data
            // should be reloaded.
            RefundScreenEvent.ResultEvent.AutoRefundSuccess -> RefundResultState(
                imageRes = Icons.noChangesImage,
                titleRes = RefundStrings.noChangesTitle,
                description = RefundStrings.noChangesDescription,
                buttonTextRes = RefundStrings.noChangesButton,
                isNeedRefreshOrder = true,
            )
            RefundScreenEvent.ResultEvent.TicketSuccessCancelSeats -> RefundResultState(
                imageRes = Icons.cancelledImage,
                titleRes = RefundStrings.cancelledTitle,
                description = RefundStrings.cancelledDescription,
                buttonTextRes = RefundStrings.cancelledButton,
                email = email,
                openedTicket = TicketOperation.REFUND,
                timeDescription = timeDescription,
            )
            // Uses the same image, title and button as the cancel-seats success, but a different
            // description.
            RefundScreenEvent.ResultEvent.AutoRefundErrorWithTicket -> RefundResultState(
                imageRes = Icons.cancelledImage,
                titleRes = RefundStrings.cancelledTitle,
                description = RefundStrings.cancelledAltDescription,
                buttonTextRes = RefundStrings.cancelledButton,
                email = email,
                openedTicket = TicketOperation.REFUND,
                timeDescription = timeDescription,
            )
            // Ошибка
            RefundScreenEvent.ResultEvent.UnexpectedError -> RefundResultState(
                imageRes = Icons.errorImage,
                titleRes = RefundStrings.errorTitle,
                description = RefundStrings.errorDescription,
                buttonTextRes = RefundStrings.errorButton,
                secondaryButtonTextRes = RefundStrings.errorSecondaryButton,
            )
        }
        // Sets both screenState and resultState in one copy, so the result screen never shows the
        // content of an earlier result.
        return this.copy(screenState = result, resultState = resultState)
    }

    fun withSummarySegments(segments: List<SegmentSummaryState>): RefundUiState {
        return this.copy(summarySegmentsList = segments)
    }

    /**
     * Builds a new UploaderUiState from the uploader's files and upload availability. The previous
     * taldeRex value is replaced rather than copied.
     */
    fun withTaldeRex(taldeRex: UploaderViewState): RefundUiState {
        // Despite its name, this flag is true when uploading is blocked, and it drives the error
        // styling of the drag-and-drop area.
        val isButtonActive = isUploadBlocked(taldeRex.state.uploadAvailability)

        return copy(
            taldeRex = UploaderUiState(
                files = taldeRex.state.files,
                dragAndDropState = DragAndDropState(
                    text =
                        taldeRex.state.uploadAvailability.stringRes,
                    isError = isButtonActive,
                ),
            ),
        )
    }

    /**
     * The two no-changes choices are exclusive: each setter turns one flag on and the other off.
     */
    fun withSupportServiceSelected(): RefundUiState {
        return this.copy(
            noChangesFoundState = noChangesFoundState.copy(
                supportServiceSelected = true,
                voluntaryRefundSelected = false,
            ),
        )
    }

    fun withNoChangesSelected(): RefundUiState {
        return this.copy(
            noChangesFoundState = noChangesFoundState.copy(
                supportServiceSelected = false,
                voluntaryRefundSelected = true,
            ),
        )
    }

    /**
     * Changes only the confirmation switch and leaves both choice flags as they are.
     */
    fun withNoChangesSwitch(switchOn: Boolean): RefundUiState {
        return this.copy(
            noChangesFoundState = noChangesFoundState.copy(
                confirmationSwitchOn = switchOn,
            ),
        )
    }

    /**
     * Applies one tri-state to every record's outward and return leg. A passenger becomes selected
     * only when the state is TriState.On; any other value deselects everyone.
     */
    fun withRecordsState(state: TriState): RefundUiState {
        return this.copy(
            recordSelectionState = recordSelectionState.copy(
                records = recordSelectionState.records.map { record ->
                    record.copy(
                        outwardState = record.outwardState.copy(
                            checkedState = state,
                            passengers = record.outwardState.passengers?.map { pass ->
                                pass.copy(isSelected = state == TriState.On)
                            }?.toMutableStateList(),
                        ),
                        returnState = if (record.returnState != null) {
                            // returnState is known to be non-null here because of the null
                            // check above.
                            record.returnState.copy(
                                checkedState = state,
                                passengers = record.returnState.passengers?.map { pass ->
                                    pass.copy(isSelected = state == TriState.On)
                                }?.toMutableStateList(),
                            )
                        } else {
                            // Records without a return leg keep a null returnState.
                            record.returnState
                        },
                    )
                }.toMutableStateList(),
            ),
        )
    }

    fun withButtonsDisabled(isDisabled: Boolean): RefundUiState {
        return this.copy(
            isButtonsDisabled = isDisabled,
        )
    }

    /**
     * Sets only the overall isSelected flag; the selected variant is left as it is.
     */
    fun withCancelSeatsSelected(isSelected: Boolean): RefundUiState {
        return this.copy(cancelSeatsState = cancelSeatsState.copy(isSelected = isSelected))
    }

    /**
     * Single choice by equality: each variant whose cancelVariant equals the argument becomes
     * selected and all others are cleared.
     */
    fun withSelectedVariant(selectedVariant: CancelVariant): RefundUiState {
        return this.copy(
            cancelSeatsState = cancelSeatsState.copy(
                cancelVariants = cancelSeatsState.cancelVariants.map {
                    // If nothing matches, every variant ends up unselected; duplicate matches
                    // would all be selected.
                    it.copy(
                        isSelected = selectedVariant == it.cancelVariant,
                    )
                },
            ),
        )
    }

    // Выбор категории
    fun withSelectedCategory(selectedCategory: CancellationKind): RefundUiState {
        return this.copy(
            categoryState = categoryState.copy(
                refundCategories = categoryState.refundCategories.map {
                    // Same single-choice rule as the variants; a category value missing from the
                    // list clears every selection.
                    it.copy(
                        isSelected = selectedCategory == it.category,
                    )
                },
            ),
        )
    }

    fun isVoluntaryCategory(): Boolean = checkVoluntaryCategory()

    // Выбор причины
    fun withSelectedReason(reason: RefundReason?): RefundUiState {
        return this.copy(
            categoryState = categoryState.copy(
                refundReasons = categoryState.refundReasons.map {
                    // A null reason selects only entries whose reason is also null; otherwise it
                    // clears all of them.
                    it.copy(
                        isSelected = reason == it.reason,
                    )
                },
            ),
        )
    }

    // Обновление записи с индексом id
    fun updateRecord(
        id: Int,
        type: RecordDirection,
        parentState: TriState,
        childrenStateList: List<Boolean>,
    ): RefundUiState {
        // Only the record at list position id is changed, for example id 1 with RETURN rewrites
        // the second record's return leg. An id that is negative or out of range leaves every
        // record unchanged.
        return this.copy(
            recordSelectionState = recordSelectionState.copy(
                records = recordSelectionState.records.mapIndexed { i, record ->
                    when (id) {
                        i ->
                            when (type) {
                                RecordDirection.OUTWARD -> updateOutwardRecord(
                                    record,
                                    parentState,
                                    childrenStateList,
                                )

                                RecordDirection.RETURN -> updateReturnRecord(
                                    record,
                                    parentState,
                                    childrenStateList,
                                )
                            }

                        else -> record
                    }
                }.toMutableStateList(),
            ),
        )
    }

    /**
     * Stores free text into rzdDescription; no other method reads it.
     */
    fun withDescription(description: String): RefundUiState {
        return this.copy(rzdDescription = description)
    }

    fun withSelectedTicketCount(selectedCount: RefundScope): RefundUiState {
        return this.copy(
            ticketCountState = ticketCountState.copy(
                ticketCounts = ticketCountState.ticketCounts.map {
                    // Single choice by equality on ticketCount, as with categories and reasons.
                    it.copy(
                        isSelected = selectedCount == it.ticketCount,
                    )
                },
            ),
        )
    }

    /**
     * Replaces the comment inside ticketCountState; the selected ticket count is kept.
     */
    fun withComment(comment: String): RefundUiState {
        return this.copy(ticketCountState = ticketCountState.copy(comment = comment))
    }

    /**
     * Must be called before withResult for the time text to appear on the success screens.
     */
    fun withTimeDescription(timeDescription: String): RefundUiState {
        return this.copy(timeDescription = timeDescription)
    }

    /**
     * Changes only the isExpireError flag; screenState and resultState stay as they are.
     */
    fun withExpireError(isExpire: Boolean): RefundUiState {
        return copy(isExpireError = isExpire)
    }
}
