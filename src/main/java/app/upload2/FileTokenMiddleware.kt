/*
 * Starts file uploads for FileUploadRequest actions and turns their results into follow-up
 * actions. Each upload runs on the io scheduler, and its result is observed on the Android main
 * thread. A token yields FileWithToken and an error yields FileUploadRetry, both sent through
 * rootDispatcher. Subscriptions are grouped per uploaderId, and an UploadSession action disposes
 * that uploader's group before the action moves on. The request itself is forwarded to
 * nextDispatcher right after subscribing.
 */
package app.upload2

import store.middleware.Middleware
import core.result.Deferred
import upload.FileUploader
import upload.model.FileUploadRequest
import upload.model.FileUploadRetry
import upload.model.FileWithToken
import upload.model.UploadSession
import app.upload.FileToken
import talderex.FileStorageState
import talderex.UploadItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FileTokenMiddleware(
    private val repository: FileUploader,
) : Middleware<Deferred<FileStorageState>, UploadItem>() {

    /**
     * Keyed by uploaderId; an entry is created on that uploader's first upload and removed when an
     * UploadSession for it arrives.
     */
    private val subscriptions: MutableMap<Int, CompositeDisposable> = mutableMapOf()

    override fun dispatchWithState(
        getState: () -> Deferred<FileStorageState>,
        rootDispatcher: (UploadItem) -> Unit,
        nextDispatcher: (UploadItem) -> Unit,
        action: UploadItem,
    ) {
        when (action) {
            is FileUploadRequest -> subscribeUpload(action, rootDispatcher, nextDispatcher)
            is UploadSession -> {
                // Clearing disposes every pending upload of this uploader, so none of their
                // results is dispatched afterward; removing the entry lets later uploads start a
                // fresh group.
                subscriptions.remove(action.uploaderId)?.clear()
                nextDispatcher.invoke(action)
            }

            else -> nextDispatcher.invoke(action)
        }
    }

    private fun subscribeUpload(
        action: FileUploadRequest,
        rootDispatcher: (UploadItem) -> Unit,
        nextDispatcher: (UploadItem) -> Unit,
    ) {
        val disposable = repository
            .upload(action.file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { token -> dispatchWithToken(rootDispatcher, action, token!!) },
                { dispatchResult(rootDispatcher, action) },
            )
        trackSubscription(disposable, action.uploaderId)
        nextDispatcher.invoke(action)
    }

    private fun dispatchWithToken(
        rootDispatcher: (UploadItem) -> Unit,
        action: FileUploadRequest,
        token: FileToken,
    ) {
        rootDispatcher.invoke(
            FileWithToken(
                uploaderId = action.uploaderId,
                file = action.file,
                token = token.value,
            )
        )
    }

    private fun dispatchResult(
        rootDispatcher: (UploadItem) -> Unit,
        action: FileUploadRequest,
    ) {
        rootDispatcher.invoke(
            FileUploadRetry(
                uploaderId = action.uploaderId,
                file = action.file,
                limits = action.limits,
            )
        )
    }

    private fun trackSubscription(disposable: Disposable, uploaderId: Int) {
        val composite =
            subscriptions.getOrPut(uploaderId, defaultValue = { CompositeDisposable() })

        composite.add(disposable)
    }
}
