/*
 * Wraps the Play in-app review flow in an RxJava Completable. Each subscription creates a
 * ReviewManager and requests ReviewInfo, and on success launches the flow with that info. The
 * emitter is passed through the private methods and only ever receives onComplete.
 */
package app.review2

import android.app.Activity
import app.review.ReviewManagerFactory2
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class ReviewRequester : ReviewManagerFactory2 {

  override fun create3(activity: Activity): Completable {
    // The review flow is started from the lambda passed to Completable.m, which receives the emitter.
    return Completable.create { emitter -> requestReview(activity, emitter) }
  }

  private fun requestReview(
    activity: Activity,
    emitter: CompletableEmitter
  ) {
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { task ->
      launchReview(manager, activity, emitter, task)
    }
  }

  private fun launchReview(
    manager: ReviewManager,
    activity: Activity,
    emitter: CompletableEmitter,
    task: Task<ReviewInfo>
  ) {
    if (task.isSuccessful) {
      manager.launchReviewFlow(activity, task.result)
        .addOnCompleteListener { task2 -> notifyComplete(emitter, task2) }
    } else {
      // A failed request still completes normally, so subscribers never see an error and no review
      // UI is shown.
      emitter.onComplete()
    }
  }

  private fun notifyComplete(
    emitter: CompletableEmitter,
    task: Task<Void>
  ) {
    // Runs whether the launch task succeeded or failed, because the task is never inspected.
    emitter.onComplete()
  }
}
