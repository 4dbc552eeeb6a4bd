/*
 * Declares a startup step that is run by calling the object as a function.
 */
package app.startup

interface Initializer {
    operator fun invoke()
}
