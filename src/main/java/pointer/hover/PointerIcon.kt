package pointer.hover

/**
 * An icon for pointer, such as a mouse cursor.
 */
interface PointerIcon {
    /**
     * Contains some commonly used [PointerIcon]s
     */
    companion object {
        /**
         * The default PointerIcon
         */
        val Arrow = getArrow()

        /**
         * The Crosshair PointerIcon
         */
        val Crosshair = getCrosshair()

        /**
         * The Text PointerIcon
         */
        val Text = getText()

        /**
         * The hand PointerIcon
         */
        val Hand = getHand()
    }
}
