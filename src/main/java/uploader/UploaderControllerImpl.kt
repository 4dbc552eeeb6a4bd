/*
 * Drives numbered uploaders through a shared upload store. Each operation either dispatches an
 * action to the store or reads its current state, and the per-uploader LiveData is built from the
 * store's state changes. The cache of observed uploaders is shared by observeUploader and
 * clearUploaders. File-picker subscriptions are held until clearUploaders disposes them. File
 * limits are read once, at construction, and are passed both to the picker and with each added
 * file.
 */
package uploader

import androidx.lifecycle.LiveData
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.ext2.toLiveData
import app.navigation3.AppRouter
import app.suggests.di.SuggestsComponent
import filechooser.FileInfo
import app.upload.FileDescriptor
import app.upload.UploadLimits as FileLimits
import filechooser.SelectedFiles
import app.upload.FileUri
import app.upload.UploadFile
import app.upload.UploadedFile
import app.upload.TaldeRex
import upload.model.FileBatch
import upload.model.UploadCancellation
import upload.model.UploadFileRequest
import upload.model.UploadSession
import upload.model.UploaderFileWithLimits
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

internal class UploaderControllerImpl(
    private val fileStorageComponent: SuggestsComponent,
    private val router: AppRouter,
) : UploaderController, Subscriptions {
    private val disposables = SubscriptionHolder()

    /**
     * Delegates.notNull throws if this is read before it is assigned. The init block sets it, so
     * every later read sees the configured limits.
     */
    private var fileLimits: FileLimits by Delegates.notNull()

    /**
     * LinkedHashMap keeps insertion order, so clearUploaders dispatches in the order the uploaders
     * were first observed.
     */
    private val uploaderStates: MutableMap<Int, LiveData<UploaderViewState>> = LinkedHashMap()

    init {
        fileLimits = fileStorageComponent.uploadConfig.limits
    }

    private fun mapTaldeRex(taldeRex: TaldeRex): UploaderViewState {
        return UploaderViewState(taldeRex)
    }

    override fun nextUploaderId(): Int {
        // The next id is the last key in the store's uploaderStates plus one, or 0 when there are
        // no keys. For example, keys 0, 1 and 2 give 3.
        return fileStorageComponent.uploadStore.state.await().uploaderStates.keys.lastOrNull()?.plus(1) ?: 0
    }

    // The state stream of each uploader is created once and cached until clearUploaders().
    override fun observeUploader(uploaderId: Int): LiveData<UploaderViewState> {
        return uploaderStates.getOrPut(uploaderId) {
            // This runs only when the id is first observed: an UploadCancellation for this id is
            // dispatched before the stream is built.
            fileStorageComponent.uploadStore.dispatch(UploadCancellation(uploaderId))
            // Only state changes whose lastUpdatedUploader equals this id reach the LiveData, each
            // mapped from that uploader's entry in the state.
            fileStorageComponent.uploadStore.getStateChanges().distinctUntilChanged()
                .map { it.await() }
                .filter { it.lastUpdatedUploader == uploaderId }
                .map { it.uploaderStates[uploaderId] }
                .map(::mapTaldeRex)
                .toLiveData()
        }
    }

    private fun FileInfo.toFileDescriptor(): FileDescriptor {
        return FileDescriptor(
            name = name,
            size = size,
            mimeType = mimeType,
            uri = FileUri(uri.toString()),
        )
    }

    override fun loadFiles(uploaderId: Int) {
        // The picker is limited to the allowed mime types. Its subscription goes into disposables,
        // so clearUploaders can dispose it.
        router.pickFile<SelectedFiles>(fileLimits.availableMimeTypes).subscribe { entries ->
            fileStorageComponent.uploadStore.dispatch(FileBatch(uploaderId, entries.files.map { it.toFileDescriptor() }))
        }.add()
    }

    override fun clearUploaders() {
        // An UploadSession is dispatched for each cached id before the cache and subscriptions are
        // dropped, so later observeUploader calls build new streams.
        uploaderStates.forEach { (uploaderId, _) -> fileStorageComponent.uploadStore.dispatch(UploadSession(uploaderId)) }
        uploaderStates.clear()
        disposeSubscriptions()
    }

    override fun updateFile(uploaderId: Int, uploaderFile: UploadFile) {
        fileStorageComponent.uploadStore.dispatch(UploadFileRequest(uploaderId, uploaderFile))
    }

    override fun addFile(uploaderId: Int, uploaderFile: UploadFile) {
        // Unlike updateFile, adding a file also passes the file limits in the action.
        fileStorageComponent.uploadStore.dispatch(UploaderFileWithLimits(uploaderId, uploaderFile, fileLimits))
    }

    override fun getUploaderFiles(uploaderId: Int): List<UploadedFile> {
        // Returns only files that are already UploadedFile instances. An unknown id gives an empty
        // list.
        return fileStorageComponent.uploadStore.state.await().uploaderStates[uploaderId]?.files
            ?.filterIsInstance(UploadedFile::class.java)
            .orEmpty()
    }

    fun disposeSubscriptions() {
        disposables.clear()
    }

    override fun Disposable.add() {
        disposables.add(this)
    }
}
