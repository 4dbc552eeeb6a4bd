package appupdatedi

import android.app.Activity
import appupdate.LaunchAppUpdateUseCase
import appupdate.ResumeAppUpdateUseCase
import appupdate2.AppUpdateManagerHolder

/**
 * The in-app update use cases of one activity, both working on the same store manager and the
 * update type read when the component is created.
 */
interface AppUpdateComponent {

    fun launchAppUpdateUseCase(): LaunchAppUpdateUseCase

    fun resumeAppUpdateUseCase(): ResumeAppUpdateUseCase

    companion object {
        fun create(dependencies: AppUpdateDependencies, activity: Activity, updateType: Int): AppUpdateComponent {
            val manager = AppUpdateManagerHolder.provideAppUpdateManager(activity.applicationContext)
            val launch = LaunchAppUpdateUseCase(manager, activity, updateType)
            val resume = ResumeAppUpdateUseCase(manager, launch)
            return object : AppUpdateComponent {
                override fun launchAppUpdateUseCase() = launch
                override fun resumeAppUpdateUseCase() = resume
            }
        }
    }
}
