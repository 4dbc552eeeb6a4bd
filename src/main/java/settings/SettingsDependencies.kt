package settings

/**
 * What the settings screens take from their host.
 */
interface SettingsDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getSettingsDependencies(): SettingsDependencies
    }
}
