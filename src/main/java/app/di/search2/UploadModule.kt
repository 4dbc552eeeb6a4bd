/*
 * Builds the file storage API and the upload store. createApi asks ApiClientFactory for a client
 * bound to the HostConfig base URL and gets a FileStorageApi from that client. createUploadStore
 * combines an initial Ready state, the reduce function, a logging middleware and three upload
 * middlewares into one store. The two functions share no state and can be called in either order.
 */
package app.di.search2

import android.util.Log
import app.cart.state.CartStateFactory
import app.cart.state.reduce as reduceFileStorageState
import app.store.Store
import app.store.createStore
import app.upload2.FileTokenMiddleware
import app.upload2.RetryUploadMiddleware
import app.upload2.UploadLimitCheckMiddleware
import appinfo.AppInfo
import files.upload.FileStorageApi
import net.selberex.HostConfig
import network.client.ApiClientFactory
import talderex.UploadItem as FileStorageAction
import talderex.FileStorageState
import core.result.Deferred as DataState
import store.middleware.ReducerMiddleware

interface UploadModule {

    companion object {

        @JvmStatic
        fun createApi(retrofit: ApiClientFactory, urlProvider: HostConfig): FileStorageApi {
            return retrofit.create(baseUrl = urlProvider.provideBaseUrl())
                .create(FileStorageApi::class.java)
        }

        @JvmStatic
        fun createUploadStore(
            retryFileUseCase: RetryUploadMiddleware,
            verifyFilesUseCase: UploadLimitCheckMiddleware,
            uploadFileUseCase: FileTokenMiddleware,
            appEnvironmentRepository: AppInfo
        ): Store<DataState<FileStorageState>, FileStorageAction> {
            // Debug logging is on only when AppInfo reports a tablet, and the flag is read once,
            // when the store is built.
            val showDebugLogs = appEnvironmentRepository.isTablet
            val tag = "FileStorage"
            // The store starts as Ready with the state from CartStateFactory, and the three upload
            // middlewares follow the logging one in the argument list.
            return createStore(
                DataState.Ready(data = CartStateFactory.createInitialState()),
                ::reduceFileStorageState,
                object :
                    ReducerMiddleware<DataState<FileStorageState>, FileStorageAction>() {
                    override fun beforeDispatch(
                        state: DataState<FileStorageState>,
                        action: FileStorageAction
                    ) {
                        // Logs the action together with the state passed to beforeDispatch, and
                        // afterDispatch logs the same way with the state it receives.
                        if (showDebugLogs) Log.d(tag, "before action($action): $state")
                    }

                    override fun afterDispatch(
                        state: DataState<FileStorageState>,
                        action: FileStorageAction
                    ) {
                        if (showDebugLogs) Log.d(tag, "after action($action): $state")
                    }
                },
                retryFileUseCase,
                verifyFilesUseCase,
                uploadFileUseCase
            ) as Store<DataState<FileStorageState>, FileStorageAction>
        }
    }
}
