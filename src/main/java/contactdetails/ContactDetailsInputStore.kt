package contactdetails

/**
 * Holds the email address and phone number of the contact details form.
 */
class ContactDetailsInputStore {
    /**
     * Both fields start empty; the view model overwrites them from saved contacts or from the
     * account.
     */
    var emailAddress: String = ""
    var phoneNumber: String = ""
}
