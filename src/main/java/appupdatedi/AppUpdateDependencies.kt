package appupdatedi

/**
 * What the in-app update component takes from its host: nothing beyond the activity it is created
 * for. The activity or, failing that, the application provides it.
 */
interface AppUpdateDependencies {

    interface Provider {
        fun getAppUpdateDependencies(): AppUpdateDependencies
    }
}
