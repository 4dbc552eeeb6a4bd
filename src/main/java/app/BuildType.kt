/*
 * Lists the three build types and marks which of them are not release builds.
 */
package app

enum class BuildType {
    DEBUG,
    STAGING,
    RELEASE
    ; // Разделитель списка значений и методов

    /**
     * DEBUG and STAGING give true and RELEASE gives false; adding a constant makes the when
     * non-exhaustive until it is listed.
     */
    val isNonRelease: Boolean
        get() { return when (this) {
            STAGING,
            DEBUG -> true

            RELEASE -> false
        }
    }
}
