/*
 * BasicParams event with no parameters beyond its register_tap name.
 */
package registrationevent

import params.BasicParams

class RegisterTapEvent : BasicParams() {

    override val eventName get() = "register_tap"
}
