/*
 * Runs a delayed background order check under WorkManager and schedules itself again while the
 * result state is 7. buildWorkRequest packs the token, type, source and serialized analytics into
 * input data. doWork unpacks them, runs a checking flow from the injected factory and returns the
 * result as gzip-compressed, Base64-encoded JSON. Dependencies come from a component found on the
 * context, which is built as soon as the worker is constructed.
 */
package ru.zenvinex.checking

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import app.ext2.gzipBase64Compress
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.ordercheck.OrderCheckingComponent
import app.ordercheck.OrderCheckingDeps
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseHttpResponse
import ru.zenvinex.core.main.utils.cast

class OrderCheckingWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var gson: Gson

    companion object {

        fun buildWorkRequest(
            gson: Gson,
            token: String,
            parentToken: String?,
            source: String,
            checkingType: Int,
            analyticsProperties: MainFlowAnalyticProperties?
        ): WorkRequest = run {
            // A null parentToken or null analytics is stored as an empty string, so doWork reads
            // back "" rather than null.
            val data = Data.Builder()
                .putString("TOKEN_DATA", token)
                .putString("PARENT_TOKEN_DATA", parentToken ?: "")
                .putString("SOURCE_DATA", source)
                .putInt("CHECKING_TYPE_DATA", checkingType)
                .putString(
                    "MAIN_FLOW_ANALYTICS_PROPERTIES",
                    serializeAnalytics(analyticsProperties, gson).orEmpty()
                )
                .build()
            // The check waits at least 10 seconds and runs only on a connected network; every
            // request built here carries the same tag.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            OneTimeWorkRequestBuilder<OrderCheckingWorker>()
                .setInitialDelay(10, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag("CHECKING_WORK_TAG")
                .build()
        }

        private fun serializeAnalytics(analyticsProperties: MainFlowAnalyticProperties?, gson: Gson): String? =
            analyticsProperties?.let { gson.toJson(analyticsProperties, MainFlowAnalyticProperties::class.java) }
    }

    @Inject
    lateinit var orderCheckingWorkExecutorFactory: BookingCheckingFlow.Factory

    private val workComponent: OrderCheckingComponent by lazy {
        // The provider is looked up on the given context first, then on the application context;
        // if neither implements ParentDeps, constructing the worker throws.
        val depsCandidate: Any = context as? OrderCheckingDeps.ParentDeps
            ?: context.applicationContext as? OrderCheckingDeps.ParentDeps
            ?: throw IllegalStateException("Can not find suitable dagger provider for $context")

        OrderCheckingComponent.create(
            depsCandidate
                .cast<OrderCheckingDeps.ParentDeps>()
                .deps2
        )
    }

    /**
     * This block must stay below workComponent, because init blocks and property initializers run
     * in source order and the lazy delegate has to exist before it is used here.
     */
    init {
        workComponent.runCheck(this)
    }

    private val workManager: WorkManager
        get() = WorkManager.getInstance(applicationContext)

    /**
     * Any parse exception yields null, so unreadable analytics never fail the work.
     */
    private fun parseAnalyticsProperties(serialized: String): MainFlowAnalyticProperties? = try {
        gson.fromJson<MainFlowAnalyticProperties>(serialized, MainFlowAnalyticProperties::class.java)
    } catch (e: Exception) {
        null
    }

    private fun createCheckingCall(
        token: String,
        parentToken: String?,
        checkingType: Int,
        source: String,
        analyticsProperties: MainFlowAnalyticProperties?
    ): BaseCheckingFlow<out BaseHttpResponse>? = when (checkingType) {
        // Only checking type 1 has a flow; any other type, including the 0 read when the key is
        // missing, makes doWork fail.
        1 -> orderCheckingWorkExecutorFactory.create(token, analyticsProperties)
        else -> null
    }

    private fun enqueueCheckingWork(
        token: String,
        parentToken: String?,
        checkingType: Int,
        source: String,
        analyticsProperties: MainFlowAnalyticProperties?
    ): String {
        val workRequest = buildWorkRequest(gson, token, parentToken, source, checkingType, analyticsProperties)
        workManager.enqueue(workRequest)
        return workRequest.id.toString()
    }

    override fun doWork(): Result {
        // Without a token, the work fails at once.
        val token = inputData.getString("TOKEN_DATA") ?: return Result.failure()
        val checkingType = inputData.getInt("CHECKING_TYPE_DATA", 0)
        val serializedAnalyticsProperties = inputData.getString("MAIN_FLOW_ANALYTICS_PROPERTIES")
        val analyticsProperties = serializedAnalyticsProperties?.let(this::parseAnalyticsProperties)
        val parentToken = inputData.getString("PARENT_TOKEN_DATA")
        val source = inputData.getString("SOURCE_DATA") ?: "app"
        // Fails when no flow exists for the type or when the flow's start gives null.
        val result = createCheckingCall(
            token = token,
            parentToken = parentToken,
            checkingType = checkingType,
            source = source,
            analyticsProperties = analyticsProperties
        )?.start() ?: return Result.failure()
        when (result) {
            is CheckingResult.Success -> {
                val state = result.state
                val serializedResult = gson.toJson(result, CheckingResult.Success::class.java)
                // State 7 enqueues a fresh request with the same inputs, again delayed 10 seconds
                // and needing network, and reports its id as WORK_ID. Any other state ends the
                // chain with a null WORK_ID.
                val workId = if (state == 7) {
                    enqueueCheckingWork(token, parentToken, checkingType, source, analyticsProperties)
                } else {
                    null
                }
                val data = Data.Builder()
                    .putInt("CHECKING_TYPE_DATA", checkingType)
                    .putString("CHECKING_RESULT_DATA", gzipBase64Compress(serializedResult))
                    .putString("WORK_ID", workId)
                    .build()
                return Result.success(data)
            }
        }
    }
}
