package pointer.hover

/**
 * A [PointerIcon] for one of the platform's pointer types (android.view.PointerIcon.TYPE_*);
 * two icons of the same type are equal.
 */
data class PlatformPointerIcon(val type: Int) : PointerIcon
