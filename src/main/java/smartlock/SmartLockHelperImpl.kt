/*
 * Wraps the Google Play services Credentials client: reading a saved credential publishes it to a
 * PublishSubject, and saving returns a Completable. Either flow may need a resolution screen,
 * which is started only from the activity last passed to attachActivity and held weakly, so
 * attachActivity must come before any request whose resolution should appear. The read
 * resolution's outcome arrives only when the host forwards onActivityResult to
 * handleActivityResult. When isSmartLockDisabled is true, the request returns at once and the save
 * completes without touching the client.
 */
package smartlock

import account.credentials.AccountCredential
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import app.ext2.AndroidVersions
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import ru.zenvinex.smartlock.SmartLockHelperException
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class SmartLockHelperImpl(context: Context) : SmartLockHelper {

    /**
     * A PublishSubject does not replay, so only subscribers present when a credential arrives
     * receive it.
     */
    private val results = PublishSubject.create<AccountCredential>()
    /**
     * Held weakly so this helper does not keep a finished activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null

    private val client: CredentialsClient = Credentials.getClient(context)

    /**
     * True whenever AndroidVersions.isPieOrLater reports true; both the request and the save check
     * it first.
     */
    private fun isSmartLockDisabled() = AndroidVersions.isPieOrLater()

    override fun requestCredentialHint() {
        if (isSmartLockDisabled()) return
        val request = buildCredentialRequest()
        requestCredentials(request)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the read request code is handled; REQUEST_SAVE_CREDENTIAL and any other code are
        // ignored.
        when (requestCode) {
            REQUEST_CREDENTIALS -> onCredentialResult(resultCode, data)
        }
    }

    override fun attachActivity(resultActivity: Activity) {
        // Clears the previous reference before replacing it; only the newest activity is used.
        activityRef?.clear()
        activityRef = WeakReference(resultActivity)
    }

    override fun saveCredentials(username: String, password: String): Completable {
        // An empty password completes at once without saving, as on disabled devices.
        return if (isSmartLockDisabled() || password.isEmpty()) {
            Completable.complete()
        } else {
            saveCredential(buildCredential(username, password))
        }
    }

    private fun buildCredentialRequest(): CredentialRequest {
        return CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes("https://www.travel-shop.example/")
            .build()
    }

    private fun requestCredentials(request: CredentialRequest) {
        client.request(request).addOnCompleteListener { this.onCredentialRequestComplete(it) }
    }

    /**
     * A success without a credential, or one lacking an id or password, emits nothing. On failure
     * only a resolvable error starts a resolution, any exception from starting it is swallowed,
     * and other errors are dropped silently.
     */
    private fun onCredentialRequestComplete(task: Task<CredentialRequestResponse>) {
        if (task.isSuccessful) {
            val credential = task.result.credential
            if (credential != null) {
                val credentials = this.toUserCredentials(credential)
                if (credentials != null) {
                    emitResult(credentials)
                }
            }
        } else {
            val e = task.exception
            if (e is ResolvableApiException) {
                try {
                    startResolution(e, REQUEST_CREDENTIALS)
                } catch (ignored: Exception) {
                    /* No-op */
                }

            }
        }
    }

    private fun emitResult(accountCredential: AccountCredential) {
        results.onNext(accountCredential)
    }

    override fun getResults(): PublishSubject<AccountCredential> = results

    private fun buildCredential(username: String, password: String): Credential {
        return Credential.Builder(username)
            .setPassword(password)
            .build()
    }

    private fun onCredentialResult(resultCode: Int, data: Intent?) {
        // Emits only for RESULT_OK with data carrying a Credential under EXTRA_KEY; cancellations
        // and empty results emit nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val parcelableExtra = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            if (parcelableExtra != null) {
                val credentials = this.toUserCredentials(parcelableExtra)
                if (credentials != null) {
                    emitResult(credentials)
                }
            }
        }
    }

    private fun toUserCredentials(credential: Credential): AccountCredential? {
        val id = credential.id
        val password = credential.password
        // For a credential with an id but a null password this returns null, so callers emit
        // nothing.
        return if (id == null || password == null) null else AccountCredential(id, password)
    }

    @Throws(IntentSender.SendIntentException::class)
    private fun startResolution(e: ResolvableApiException, requestCode: Int) {
        withActivity { activity -> e.startResolutionForResult(activity, requestCode) }
    }

    /**
     * Does nothing when no activity was attached or the attached one has been collected, so the
     * resolution silently does not start.
     */
    private fun withActivity(function: (Activity) -> Unit) {
        activityRef?.apply {
            get()?.let {
                function(it)
            }
        }
    }

    private fun saveCredential(credential: Credential): Completable {
        // Completable.create runs on each subscribe, so the save is issued only when subscribed,
        // and again for every further subscription.
        return Completable.create { emitter ->
            client.save(credential)
                .addOnCompleteListener { onSaveComplete(it, emitter) }
        }
    }

    private fun onSaveComplete(task: Task<Void>, emitter: CompletableEmitter) {
        if (task.isSuccessful) {
            emitter.onComplete()
            return
        }

        val exception = task.exception
        // Completes as soon as the resolution is started, without waiting for the user; if no
        // activity is available it still completes, though nothing was shown.
        if (exception is ResolvableApiException) {
            try {
                startResolution(exception, REQUEST_SAVE_CREDENTIAL)
                emitter.onComplete()
            } catch (e: IntentSender.SendIntentException) {
                emitter.onError(SmartLockHelperException(e))
            }
        } else {
            // Any other failure, including a null exception, becomes a SmartLockHelperException
            // without a cause.
            emitter.onError(SmartLockHelperException())
        }
    }

    /**
     * Distinct request codes let handleActivityResult tell the read resolution's result apart from
     * others.
     */
    private companion object {
        const val REQUEST_CREDENTIALS = 14333
        const val REQUEST_SAVE_CREDENTIAL = 14336
    }
}
