/*
 * Any generated link, exposing only its final URL string.
 */
package app.hotel.link

interface Link {
    val url: String
}
