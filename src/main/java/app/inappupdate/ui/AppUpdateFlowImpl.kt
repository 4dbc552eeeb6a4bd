/*
 * Starts an app update from the state repository's stream and returns a Maybe of the
 * available-update state. The lambdas report onSubscribe and onSuccess to appUpdateAnalytics.
 * Immediate updates then run straight away. Other available updates first need an offer from
 * findOffer, which is published before the platform executor runs.
 */
package app.inappupdate.ui

import app.inappupdate.domain.AppUpdateStateRepository
import app.inappupdate.domain.DelayedSubmitStore
import app.inappupdate.domain.PlatformUpdateExecutor
import app.inappupdate.domain.UpdateOfferProviderRepo
import app.inappupdate.domain.UpdateOfferPublisherRepo
import app.update.AppUpdateInfo2
import app.update.UpdateState
import app.update.UpdateOffer
import io.reactivex.Maybe

class AppUpdateFlowImpl(
  private val appUpdateStateRepository: AppUpdateStateRepository,
  private val appUpdateAnalytics: DelayedSubmitStore,
  private val updateOfferProviderRepo: UpdateOfferProviderRepo,
  private val updateOfferPublisherRepo: UpdateOfferPublisherRepo,
  private val platformUpdateExecutor: PlatformUpdateExecutor
) : UpdateStateStream {

    override fun invoke(): Maybe<UpdateState.UpdateAvailableState> {
        return appUpdateStateRepository.observeState()
          .e0 { appUpdateAnalytics.onSubscribe() }
          .L0(UpdateState.UpdateAvailableState::class.java)
          .l0()
          .o { state ->
              appUpdateAnalytics.onSuccess()

              // Checked first, so immediate updates skip the offer even when isUpdateAvailable is
              // also true.
              if (state.info.isImmediateUpdateAllowed) {
                  platformUpdateExecutor.executeUpdate(state)
              } else if (state.info.isUpdateAvailable) {
                  // Without an eligible offer the lambda returns here, so nothing is published and
                  // no update starts.
                  val offer = findOffer(state.info) ?: return@o

                  updateOfferPublisherRepo.publish(offer)
                  platformUpdateExecutor.executeUpdate(state)
              }

          }
    }

    // Reuses the stored offer unless the available version is newer than it
    private fun findOffer(appUpdateInfo: AppUpdateInfo2): UpdateOffer? {
        // A stored offer at version 10 is reused when version 10 is available, but is replaced by
        // a new offer when version 11 is available.
        return (updateOfferProviderRepo.storedOffer
          ?.takeIf { offer -> appUpdateInfo.versionCode <= offer.versionCode }
          ?: UpdateOffer.create(appUpdateInfo.versionCode))
          .takeIfEligible()
    }
}
