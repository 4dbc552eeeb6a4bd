/*
 * Row model for one traveller in a DiffItem-based list, holding the Traveller with display flags,
 * validation errors and an action callback. When an old item is compared with a new one,
 * isSameContentAs decides whether content differs, and getChanges, through diffItems, lists a
 * typed payload for each tracked property that changed, each carrying the new item's value.
 * Related fields are bundled, so a change in any of the three middle-name inputs or the three
 * contact inputs yields one payload. equals, hashCode and toString are written by hand over all
 * fifteen constructor properties.
 */
package app.booking.passengers2

import adapter.DiffItem
import adapter.Payload
import app.core.text.Text
import app.booking.passengers2.model.Citizenship
import app.itinerary.validation.FieldError
import app.traveller2.Traveller
import ru.zenvinex.core.main.model.Country
import value.types.EmailAddress
import value.types.PhoneNumber
import app.booking.passengers2.model.PassengerType

/**
 * Every property is a val set by the constructor; actionDispatcher is stored for the row's actions
 * but never invoked inside this class.
 */
class TravellerItem(
    override val id: DiffItem.ItemIndex,
    val isEditable: Boolean,
    val title: Text,
    val subTitle: Text?,
    val actionDispatcher: (IndexedField) -> Unit,
    val traveller: Traveller,
    val errors: Collection<FieldError>,
    val isPassengerContactVisible: Boolean,
    val isUkraineWarningInfoVisible: Boolean,
    val isDocumentRequired: Boolean,
    val isMiddleNameRequired: Boolean,
    val isAddingFromNotebookAvailable: Boolean,
    val isMileageCardAllowed: Boolean,
    val country: Country?,
    val fullNamePlaceholderVisible: Boolean,
) :
    DiffItem {

    /**
     * Only another TravellerItem gets a field-level diff; for any other DiffItem the interface's
     * own getChanges decides the result.
     */
    override fun getChanges(other: DiffItem): List<Payload> {
        return when (other) {
            !is TravellerItem -> super.getChanges(other)
            else -> diffItems(this, other)
        }
    }

    /**
     * fullNamePlaceholderVisible and actionDispatcher are not compared here. A difference only in
     * them still reports the same content.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        // All twelve comparisons are evaluated eagerly, since sequenceOf receives finished
        // Booleans, then all checks that each is true; id is absent as well. traveller is compared
        // whole, so a difference in a Traveller property that diffItems does not inspect makes
        // this false while getChanges adds no payload for it.
        return when (other) {
            !is TravellerItem -> false
            else -> sequenceOf(
                traveller == other.traveller,
                title == other.title,
                subTitle == other.subTitle,
                country == other.country,
                isEditable == other.isEditable,
                errors == other.errors,
                isAddingFromNotebookAvailable == other.isAddingFromNotebookAvailable,
                isMileageCardAllowed == other.isMileageCardAllowed,
                isPassengerContactVisible == other.isPassengerContactVisible,
                isUkraineWarningInfoVisible == other.isUkraineWarningInfoVisible,
                isMiddleNameRequired == other.isMiddleNameRequired,
                isDocumentRequired == other.isDocumentRequired,
            ).all { it }
        }
    }

    /**
     * Turns the contact value types into plain values for Citizenship: the phone's formatted text
     * and the email's raw value; callers pass the new item's values.
     */
    private fun createPhoneChange(
        isPassengerContactVisible: Boolean,
        phoneNumber: PhoneNumber,
        emailAddress: EmailAddress,
    ): DataChange {
        return DataChange(
            Citizenship(
                isPassengerContactVisible = isPassengerContactVisible,
                phoneNumber = phoneNumber.formatted,
                emailAddress = emailAddress.value
            )
        )
    }

    /**
     * Reads every value from the new item, so the payload holds the full middle-name state even
     * when only one of the three inputs changed.
     */
    private fun createNameChange(other: TravellerItem): PassengerState {
        return PassengerState(
            PassengerType(
                isMiddleNameRequired = other.isMiddleNameRequired,
                hasMiddleName = other.traveller.hasMiddleName,
                middleName = other.traveller.middleName
            )
        )
    }

    /**
     * Compares the old item (current) with the new one (other) and appends one payload per
     * difference, always with other's value, in a fixed order: country, notebook flag, mileage
     * flag, mileage card, title, subtitle, errors, middle name, document type, document number,
     * first name, last name, gender, birthdate, expiration date, expiration-disabled flag,
     * contact, warning-info visibility, document-required flag. For example, if only title and
     * errors differ, the result is [TicketValue(other.title), RuleCollection(other.errors)].
     * isEditable, id, fullNamePlaceholderVisible and actionDispatcher produce no payload.
     */
    private fun diffItems(current: TravellerItem, other: TravellerItem): List<Payload> {
        val changes: MutableList<Payload> = ArrayList()

        if (current.country != other.country) {
            changes.add(CountryChange(other.country))
        }

        if (current.isAddingFromNotebookAvailable != other.isAddingFromNotebookAvailable) {
            changes.add(AvailabilityFlag(other.isAddingFromNotebookAvailable))
        }

        if (current.isMileageCardAllowed != other.isMileageCardAllowed) {
            changes.add(FlagInput(other.isMileageCardAllowed))
        }

        if (current.traveller.mileageCard != other.traveller.mileageCard) {
            changes.add(TelmeRoInput(other.traveller.mileageCard))
        }

        if (current.title != other.title) {
            changes.add(TicketValue(other.title))
        }

        if (current.subTitle != other.subTitle) {
            changes.add(TicketInput(other.subTitle))
        }

        if (current.errors != other.errors) {
            changes.add(RuleCollection(other.errors))
        }

        // Destructures a two-element list through component1 and component2; it only gives the two
        // travellers shorter names.
        val (currentTraveller, otherTraveller) = listOf(
            current.traveller,
            other.traveller
        )

        // Any one of these three differences emits a single PassengerState; for example,
        // hasMiddleName going from false to true with the same middleName still emits it.
        val isNameInfoChanged = current.isMiddleNameRequired != other.isMiddleNameRequired ||
            currentTraveller.hasMiddleName != otherTraveller.hasMiddleName ||
            currentTraveller.middleName != otherTraveller.middleName

        if (isNameInfoChanged) {
            changes.add(createNameChange(other))
        }

        if (currentTraveller.documentType != otherTraveller.documentType) {
            changes.add(DocumentTypeInput(otherTraveller.documentType))
        }

        if (currentTraveller.documentNumber != otherTraveller.documentNumber) {
            changes.add(FullNameChange(otherTraveller.documentNumber))
        }

        if (currentTraveller.firstName != otherTraveller.firstName) {
            changes.add(TextInput(otherTraveller.firstName))
        }

        if (currentTraveller.lastName != otherTraveller.lastName) {
            changes.add(TextValue(otherTraveller.lastName))
        }

        if (currentTraveller.gender != otherTraveller.gender) {
            changes.add(DataInput(otherTraveller.gender))
        }

        val currentBirthdate = currentTraveller.birthdate
        val otherBirthdate = otherTraveller.birthdate

        // Null-safe birthdate test: current null and other set gives true; current set and other
        // null gives true; both set falls to equals, so equal dates give false; both null gives
        // false.
        val isBirthdateChanged = when (currentBirthdate) {
            null -> otherBirthdate != null
            else -> otherBirthdate == null || currentBirthdate != otherBirthdate
        }

        if (isBirthdateChanged) {
            changes.add(ExpirationDateChange(otherTraveller.birthdate))
        }

        if (currentTraveller.expirationDate != otherTraveller.expirationDate) {
            changes.add(ExpireDateInput(otherTraveller.expirationDate))
        }

        if (currentTraveller.isExpirationDateDisabled != otherTraveller.isExpirationDateDisabled) {
            changes.add(ExpireDateDisabledFlag(otherTraveller.isExpirationDateDisabled))
        }

        // The phone compares its digits only rather than the text. Any of the three
        // differences emits one combined payload holding all new contact values.
        val hasContactChanges = current.isPassengerContactVisible != other.isPassengerContactVisible ||
            current.traveller.phoneNumber.digitsOnly != other.traveller.phoneNumber.digitsOnly ||
            current.traveller.emailAddress != other.traveller.emailAddress

        // The payload's phone comes from formatted rather than digitsOnly, so new formatting
        // travels along with another contact change, while a change in formatting alone, with
        // equal digits, emits nothing.
        if (hasContactChanges) {
            changes.add(
                createPhoneChange(
                    other.isPassengerContactVisible,
                    other.traveller.phoneNumber,
                    other.traveller.emailAddress
                )
            )
        }

        if (current.isUkraineWarningInfoVisible != other.isUkraineWarningInfoVisible) {
            changes.add(VisibilityState(other.isUkraineWarningInfoVisible))
        }
        if (current.isDocumentRequired != other.isDocumentRequired) {
            changes.add(RequiredFlag(other.isDocumentRequired))
        }

        // Empty when no tracked property differs.
        return changes
    }

    /**
     * Checks all fifteen constructor properties, including id, actionDispatcher and
     * fullNamePlaceholderVisible, so two items can be unequal here while isSameContentAs still
     * reports the same content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravellerItem) return false

        if (id != other.id) return false
        if (isEditable != other.isEditable) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (actionDispatcher != other.actionDispatcher) return false
        if (traveller != other.traveller) return false
        if (errors != other.errors) return false
        if (isPassengerContactVisible != other.isPassengerContactVisible) return false
        if (isUkraineWarningInfoVisible != other.isUkraineWarningInfoVisible) return false
        if (isDocumentRequired != other.isDocumentRequired) return false
        if (isMiddleNameRequired != other.isMiddleNameRequired) return false
        if (isAddingFromNotebookAvailable != other.isAddingFromNotebookAvailable) return false
        if (isMileageCardAllowed != other.isMileageCardAllowed) return false
        if (country != other.country) return false
        if (fullNamePlaceholderVisible != other.fullNamePlaceholderVisible) return false

        return true
    }

    /**
     * Folds the same fifteen properties in the same order as equals with the 31 multiplier, so
     * equal items hash equally; a null subTitle or country adds 0. For example, with id hash h and
     * isEditable true, the second step gives 31 * h + 1231, since Boolean true hashes to 1231. Int
     * arithmetic wraps on overflow without error.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isEditable.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + actionDispatcher.hashCode()
        result = 31 * result + traveller.hashCode()
        result = 31 * result + errors.hashCode()
        result = 31 * result + isPassengerContactVisible.hashCode()
        result = 31 * result + isUkraineWarningInfoVisible.hashCode()
        result = 31 * result + isDocumentRequired.hashCode()
        result = 31 * result + isMiddleNameRequired.hashCode()
        result = 31 * result + isAddingFromNotebookAvailable.hashCode()
        result = 31 * result + isMileageCardAllowed.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + fullNamePlaceholderVisible.hashCode()
        return result
    }

    /**
     * Prints all fifteen properties in constructor order.
     */
    override fun toString(): String {
        return "Step1TravellerAdapterItem(id=$id, isEditable=$isEditable, title=$title, subTitle=$subTitle, actionDispatcher=$actionDispatcher, traveller=$traveller, errors=$errors, isPassengerContactVisible=$isPassengerContactVisible, isUkraineWarningInfoVisible=$isUkraineWarningInfoVisible, isDocumentRequired=$isDocumentRequired, isMiddleNameRequired=$isMiddleNameRequired, isAddingFromNotebookAvailable=$isAddingFromNotebookAvailable, isMileageCardAllowed=$isMileageCardAllowed, country=$country, fullNamePlaceholderVisible=$fullNamePlaceholderVisible)"
    }
}
