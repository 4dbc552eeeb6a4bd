/*
 * Models one configuration entry as a boolean toggle, an enum state or a string parameter, each
 * resolving an effective value from its remote, debug and default sources. mainValue ignores the
 * debug value, and valueWithDebug returns a non-null debugValue in place of mainValue.
 */
package ru.zenvinex.config.data.model

sealed interface ConfigState {
    val title: String
    val isDeveloping: Boolean

    data class FeatureToggle(
        override val title: String,
        override val isDeveloping: Boolean = false,
        val remoteValue: Boolean?,
        val debugValue: Boolean?,
        val defaultValue: Boolean
    ) : ConfigState {
        /**
         * Unlike the other two kinds, a developing toggle yields false rather than its default:
         * isDeveloping true with defaultValue true still gives false.
         */
        val mainValue: Boolean
            get() = !isDeveloping && (remoteValue ?: defaultValue)
        val valueWithDebug: Boolean
            get() = debugValue ?: mainValue
    }

    data class FeatureState<T : Enum<T>>(
        override val title: String,
        override val isDeveloping: Boolean = false,
        val remoteValue: T?,
        val debugValue: T?,
        val defaultValue: T
    ) : ConfigState {
        /**
         * While developing, defaultValue wins even when remoteValue is non-null.
         */
        val mainValue: T
            get() = if (isDeveloping) defaultValue else (remoteValue ?: defaultValue)

        val valueWithDebug: T
            get() = debugValue ?: mainValue
    }

    data class FeatureParam(
        override val title: String,
        override val isDeveloping: Boolean = false,
        val remoteValue: String?,
        val debugValue: String?,
        val defaultValue: String
    ) : ConfigState {
        val mainValue: String
            get() = if (isDeveloping) defaultValue else (remoteValue ?: defaultValue)

        val valueWithDebug: String
            get() = debugValue ?: mainValue
    }
}
