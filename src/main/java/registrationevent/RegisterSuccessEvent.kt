/*
 * BasicParams event storing the nullable account id and email under the register_success name.
 */
package registrationevent

import params.BasicParams

class RegisterSuccessEvent(
        email: String?,
        accountId: String?
) : BasicParams() {

    init {
        put("account_id", accountId)
        put("email", email)
    }

    override val eventName get() = "register_success"
}
