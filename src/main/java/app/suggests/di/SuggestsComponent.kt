package app.suggests.di

import app.store.Store
import app.upload2.UploadConfig
import core.result.Deferred
import talderex.FileStorageState
import talderex.UploadItem

/** The file upload component: the store of uploads and their limits (built by DependencyGraph). */
interface SuggestsComponent {
    val uploadStore: Store<Deferred<FileStorageState>, UploadItem>
    val uploadConfig: UploadConfig
}
