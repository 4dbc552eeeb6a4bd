/*
 * Lists the platforms a checker can be asked about, currently just one.
 */
package api.contract

enum class Platform {
    GOOGLE_PLAY_SERVICES
}
