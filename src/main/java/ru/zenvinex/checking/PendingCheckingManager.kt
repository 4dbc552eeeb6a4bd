/*
 * Runs booking checks as WorkManager work tagged CHECKING_WORK_TAG and republishes their finished
 * results through one subject. startChecking enqueues a request and observes it by id, while the
 * first getResults call also scans existing tagged work once for succeeded results whose token is
 * marked -1 in the store. Results in state 7 keep their work observed, and any other result has
 * its token removed from the store and is emitted. close cancels all tagged work and empties the
 * store.
 */
package ru.zenvinex.checking

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics8.MessageLogger
import app.core.PreferenceStore
import app.core.Releasable
import app.ext2.gzipBase64Decompress
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties

class PendingCheckingManager(
        private val gson: Gson,
        private val preferencesPendingTickets: PreferenceStore,
        private val appLogger: MessageLogger
) : Releasable {
    /**
     * A PublishSubject replays nothing, so subscribers get only results emitted after they
     * subscribe.
     */
    private val resultsSubject = PublishSubject.create<CheckingResult>()
    private var started: Boolean = false

    override fun close() {
        WorkManager.getInstance().cancelAllWorkByTag("CHECKING_WORK_TAG")
        // This removes every stored key, not only the timestamps of cancelled work.
        preferencesPendingTickets.clear()
    }

    fun getResults(): Observable<CheckingResult> {
        // The flag makes the tag scan run once per manager, however often results are requested.
        if (!started) {
            started = true
            val liveData = WorkManager.getInstance().getWorkInfosByTagLiveData("CHECKING_WORK_TAG")
            liveData.observeForever(observeWorkInfo(liveData))
        }
        return resultsSubject
    }

    private fun observeWorkInfo(liveData: LiveData<List<WorkInfo>>): Observer<List<WorkInfo>> = object : Observer<List<WorkInfo>> {
        override fun onChanged(value: List<WorkInfo>) {
            value.forEach { workInfo ->
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    val result = workInfo.getOrderCheckingResult()
                    if (result != null) {
                        val resultPreferences = result.getPreferencesForResult()
                        val recordedDate = if (resultPreferences.contains(result.token))
                            resultPreferences.getLong(result.token, -1L)
                        else null
                        // A missing key yields null and is skipped; -1 is written only when the
                        // state is not 7, so the null work id passed on is never needed for
                        // follow-up.
                        if (recordedDate == -1L) {
                            handleResult(null, result)
                        }
                    }
                }
            }
            // The tagged scan is one-shot: the observer unregisters after its first list.
            liveData.removeObserver(this)
        }
    }

    fun startChecking(orderToken: String, properties: MainFlowAnalyticProperties?) {
        // Type 1 is the only type getOrderCheckingResult decodes.
        enqueueWork(orderToken, null, 1, "app", properties)
    }

    private fun WorkInfo.getOrderCheckingResult(): CheckingResult? {
        return outputData.getString("CHECKING_RESULT_DATA")?.let { data ->
            if (outputData.getInt("CHECKING_TYPE_DATA", 0) == 1) {
                val decompressed = gzipBase64Decompress(data)
                try {
                    gson.fromJson(decompressed, CheckingResult.Success::class.java)
                } catch (e: JsonSyntaxException) {
                    appLogger.logMessage("Exception from WorkInfo.getOrderCheckingResult(), \nthis decompress data Gson cant parse: $decompressed")
                    // The parse error is logged and rethrown, so it escapes the LiveData observer.
                    throw e
                }
            } else {
                null
            }
        }
    }

    /**
     * An expression when with this single branch compiles only if Success is the only
     * CheckingResult subtype.
     */
    private fun CheckingResult.getPreferencesForResult() = when (this) {
        is CheckingResult.Success -> preferencesPendingTickets
    }

    private fun handleResult(workId: String?, result: CheckingResult, callback: ((CheckingResult) -> Unit)? = null) {
        when (result.state) {
            // 7: the check is still pending, keep watching the work
            7 -> {
                val id = workId
                // Without a work id a pending result is neither emitted nor watched further.
                if (id != null) {
                    val workManager = WorkManager.getInstance()
                    val uuid = UUID.fromString(id)
                    observeWork(workManager, uuid)
                }
            }
            else -> {
                // Removing the token first keeps a later tag scan from emitting the same result
                // again.
                result.getPreferencesForResult().remove(result.token)
                resultsSubject.onNext(result)
                // In observeWork this callback unregisters the observer once a final result is
                // delivered.
                callback?.invoke(result)
            }
        }
    }

    private fun observeWork(workManager: WorkManager, uuid: UUID) {
        val liveData = workManager.getWorkInfoByIdLiveData(uuid)
        liveData.observeForever(
                object : Observer<WorkInfo?> {
                    override fun onChanged(value: WorkInfo?) {
                        value ?: return
                        // The id for follow-up comes from the work's output data, not from the
                        // WorkInfo's own id.
                        val workId = value.outputData.getString("WORK_ID")
                        value.getOrderCheckingResult()?.let {
                            // The observer removes itself once a non-pending result is handled
                            // or the work reaches a finished state.
                            handleResult(workId, it) {
                                liveData.removeObserver(this)
                            }
                        }
                        // A finished work stops being observed even when it produced no decodable
                        // result.
                        if (value.state.isFinished) {
                            liveData.removeObserver(this)
                        }
                    }
                }
        )
    }

    private fun enqueueWork(token: String, workId: String?, checkingJobType: Int, source: String, properties: MainFlowAnalyticProperties?) {
        // A new check starts with no previous work id.
        val work = OrderCheckingWorker.buildWorkRequest(gson, token, workId, source, checkingJobType, properties)
        val workManager = WorkManager.getInstance()
        workManager.enqueue(work)
        // Observing right after enqueue lets the first output of this exact request reach
        // handleResult.
        observeWork(workManager, work.id)
    }
}
