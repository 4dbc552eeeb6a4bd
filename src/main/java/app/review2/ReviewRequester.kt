package app.review2

import android.app.Activity
import app.review.ReviewManagerFactory2
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import we.b_2
import we.c_2

class ReviewRequester : ReviewManagerFactory2 {

  override fun create3(activity: Activity): b_2 {
    // The review flow is started from the lambda passed to b_2.m, which receives the emitter.
    return b_2.create { emitter -> requestReview(activity, emitter) }
  }

  private fun requestReview(
    activity: Activity,
    emitter: c_2
  ) {
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { task ->
      launchReview(manager, activity, emitter, task)
    }
  }

  private fun launchReview(
    manager: ReviewManager,
    activity: Activity,
    emitter: c_2,
    task: Task<ReviewInfo>
  ) {
    if (task.isSuccessful) {
      manager.launchReviewFlow(activity, task.result)
        .addOnCompleteListener { task2 -> notifyComplete(emitter, task2) }
    } else {
      emitter.onComplete()
    }
  }

  private fun notifyComplete(
    emitter: c_2,
    task: Task<Void>
  ) {
    // task is not inspected, so completion is signalled whether or not the review flow succeeded.
    emitter.onComplete()
  }
}
