/*
 * Exposes a built link string as a Link without adding a wrapper object.
 */
package app.hotel.link

@JvmInline
value class BookingUrl(private val link: String) : Link {
    override val url: String
        get() = link

    override fun toString(): String = link

}
