/*
 * Maps true to Toggle.On and false to Toggle.Off.
 */
package toggle

object ToggleMapper {
	fun fromBoolean(value: Boolean): Toggle = if (value) Toggle.On else Toggle.Off
}
