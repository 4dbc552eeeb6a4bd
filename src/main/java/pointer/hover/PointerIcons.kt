package pointer.hover

/**
 * Create a [PointerIcon] from the given pointer icon type
 *
 * @param pointerIconType the type of a pointer icon
 */
fun createPointerIcon(pointerIconType: Int): PointerIcon {
    // Makes a new instance on every call.
    return PlatformPointerIcon(pointerIconType)
}

/**
 * The default PointerIcon instance
 */
private val arrowIcon: PointerIcon = PlatformPointerIcon(1000)

/**
 * The Crosshair PointerIcon instance
 */
private val crosshairIcon: PointerIcon = PlatformPointerIcon(1007)

/**
 * The Text PointerIcon instance
 */
private val textIcon: PointerIcon = PlatformPointerIcon(1008)

/**
 * Each icon is built once here, so every getter returns the same instance on every call. The
 * numbers are passed to PlatformPointerIcon unchanged.
 */
private val handIcon: PointerIcon = PlatformPointerIcon(1002)

/**
 * Get a Crosshair PointerIcon instance
 */
fun getCrosshair(): PointerIcon {
    return crosshairIcon
}

/**
 * Get a default PointerIcon instance
 */
fun getArrow(): PointerIcon {
    return arrowIcon
}

fun getHand(): PointerIcon {
    return handIcon
}

/**
 * Get a Text PointerIcon instance
 */
fun getText(): PointerIcon {
    return textIcon
}
