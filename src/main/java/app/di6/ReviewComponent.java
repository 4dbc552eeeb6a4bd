/*
 * Builds the rate-app object graph from RateAppDependencies and exposes four entry points through
 * getters. Each binding is a CaseProvider chosen by id and wrapped in DoubleCheck, so every object
 * is built once per component on first demand and shared after that. Building any object pulls in
 * its own dependencies through the other cached providers, so the first getter call may build a
 * whole chain of objects.
 */
package app.di6;

import app.rateapp.RateAppDependencies;
import app.rateapp.usecase.InAppReviewServiceImpl;
import reviews.RateAppSettings;
import app.rateapp.usecase.RateAppSettingsImpl;
import app.rateapp.usecase.ReviewFeaturesImpl;
import app.rateapp.usecase.ReviewInteractor;
import reviews.ReviewRepository;
import app.rateapp.usecase.ReviewRepositoryImpl;
import ratedomain.RateAppReviewSubmitter;
import app.review.ExternalLauncher;
import app.review.RateAppReviewSender;
import app.review.ReviewManagerFactory2;
import rateapp.RateAppApi;
import rateapp.RateAppRepository;
import rateapp.RateAppRepositoryImpl;
import ru.zenvinex.rateapp.domain.InAppReviewService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ReviewComponent {
  public static ComponentProvider.ComponentFactory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements ComponentProvider.ComponentFactory {
    @Override
    public ComponentProvider createComponent(RateAppDependencies module) {
      // A null dependencies object throws NullPointerException here; null values from its getters
      // are caught only later, when a provider first runs.
      Preconditions.checkNotNull(module);
      return new ReviewComponentImpl(module);
    }
  }

  private static final class ReviewComponentImpl implements ComponentProvider {
    private final ReviewComponentImpl self = this;

    private javax.inject.Provider<ExternalLauncher> preferencesProvider;

    private javax.inject.Provider<ReviewRepositoryImpl> storageProvider;

    private javax.inject.Provider<ReviewRepository> reviewerProvider;

    private javax.inject.Provider<ReviewManagerFactory2> repositoryProvider;

    private javax.inject.Provider<ReviewInteractor> interactorProvider;

    private javax.inject.Provider<InAppReviewServiceImpl> gatewayProvider;

    private javax.inject.Provider<InAppReviewService> inAppReviewServiceProvider;

    private javax.inject.Provider<RateAppApi> ratingPolicyProvider;

    private javax.inject.Provider<RateAppRepositoryImpl> ratingGatewayProvider;

    private javax.inject.Provider<RateAppRepository> ratingStoreProvider;

    private javax.inject.Provider<RateAppReviewSender> ratingRepositoryProvider;

    private javax.inject.Provider<RateAppReviewSubmitter> ratingCoordinatorProvider;

    private javax.inject.Provider<RateAppSettingsImpl> eventBusProvider;

    private javax.inject.Provider<RateAppSettings> reviewSessionProvider;

    private javax.inject.Provider<ReviewFeaturesImpl> reviewFeedbackProvider;

    private javax.inject.Provider<app.rateapp.data.RateAppRepository> reviewNotifierProvider;

    private final RateAppDependencies module;

    @Override
    public InAppReviewService getInAppReviewService() {
      // On the first call, id 2 needs the interactor (id 3), which in turn needs the output of
      // RepositoryFactory (id 4) plus the app configuration repo.
      return inAppReviewServiceProvider.get();
    }

    @Override
    public app.rateapp.data.RateAppRepository getReviewFeatures() {
      // Returns the ReviewFeaturesImpl built by id 9, typed as the data-layer RateAppRepository.
      return reviewNotifierProvider.get();
    }

    @Override
    public RateAppSettings getReviewSettings() {
      // Returns the RateAppSettingsImpl built by id 5 on top of the shared rating coordinator.
      return reviewSessionProvider.get();
    }

    @Override
    public ReviewRepository getReviewRepository() {
      // Returns the ReviewRepositoryImpl from id 0, built with the ExternalLauncher that id 1
      // derives from the Application.
      return reviewerProvider.get();
    }

    /**
     * Only CaseProvider objects are created here. Their get() reads the owner's fields when it
     * runs, so the order below does not affect resolution, but every field must be set before the
     * first getter call. Where two fields are assigned together, the bare CaseProvider goes in one
     * and the dagger.internal.DoubleCheck.provider result in the other; only the latter is read.
     */
    private void initialize(RateAppDependencies dependencies) {
      this.preferencesProvider =
          DoubleCheck.provider(new CaseProvider<ExternalLauncher>(this.self, 1));
      this.reviewerProvider = DoubleCheck.provider(
          (javax.inject.Provider) (this.storageProvider = new CaseProvider<ReviewRepositoryImpl>(this.self, 0)));
      this.repositoryProvider =
          DoubleCheck.provider(new CaseProvider<ReviewManagerFactory2>(this.self, 4));
      this.interactorProvider = DoubleCheck.provider(
          new CaseProvider<ReviewInteractor>(this.self, 3));
      this.inAppReviewServiceProvider =
          DoubleCheck.provider((javax.inject.Provider) (this.gatewayProvider = new CaseProvider<InAppReviewServiceImpl>(this.self, 2)));
      this.ratingPolicyProvider = DoubleCheck.provider(
          new CaseProvider<RateAppApi>(this.self, 8));
      this.ratingStoreProvider = DoubleCheck.provider(
          (javax.inject.Provider) (this.ratingGatewayProvider = new CaseProvider<RateAppRepositoryImpl>(this.self, 7)));
      this.ratingCoordinatorProvider =
          DoubleCheck.provider((javax.inject.Provider) (this.ratingRepositoryProvider = new CaseProvider<RateAppReviewSender>(this.self, 6)));
      this.reviewSessionProvider =
          DoubleCheck.provider((javax.inject.Provider) (this.eventBusProvider = new CaseProvider<RateAppSettingsImpl>(this.self, 5)));
      this.reviewNotifierProvider =
          DoubleCheck.provider((javax.inject.Provider) (this.reviewFeedbackProvider = new CaseProvider<ReviewFeaturesImpl>(this.self, 9)));
    }

    private ReviewComponentImpl(RateAppDependencies module) {
      this.module = module;
      initialize(module);
    }

    // Creates the binding selected by id.
    private static final class CaseProvider<T> implements javax.inject.Provider<T> {
      private final int id;

      private final ReviewComponentImpl owner;

      CaseProvider(ReviewComponentImpl owner, int id) {
        this.owner = owner;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:
            return (T) new ReviewRepositoryImpl(owner.preferencesProvider.get());
          case 1:
            return (T) PreferencesFactory.providePreferences(Preconditions.checkNotNullFromComponent(owner.module.getApplication()));
          case 2:
            return (T) new InAppReviewServiceImpl(owner.interactorProvider.get(), Preconditions.checkNotNullFromComponent(owner.module.getInAppReviewAnalytics()));
          case 3:
            return (T) new ReviewInteractor(owner.repositoryProvider.get(), Preconditions.checkNotNullFromComponent(owner.module.getAppConfigurationRepo()));
          case 4:
            return (T) RepositoryFactory.provideRepository();
          case 5:
            // Ids 5 and 9 both call ratingCoordinatorProvider.get(), so through DoubleCheck the
            // settings and the features hold one and the same RateAppReviewSender.
            return (T) new RateAppSettingsImpl(owner.ratingCoordinatorProvider.get());
          case 6:
            // Building the sender first resolves ratingStoreProvider, which builds
            // RateAppRepositoryImpl (id 7) and, through it, RateAppApi (id 8). A null from any
            // module getter on this path aborts the whole chain with NullPointerException.
            return (T) new RateAppReviewSender(Preconditions.checkNotNullFromComponent(owner.module.getEnvironment()), Preconditions.checkNotNullFromComponent(owner.module.getRateAppAccountProvider()), Preconditions.checkNotNullFromComponent(owner.module.getLocalizationStateUseCase()), owner.ratingStoreProvider.get());
          case 7:
            return (T) new RateAppRepositoryImpl(owner.ratingPolicyProvider.get(), Preconditions.checkNotNullFromComponent(owner.module.getBaseUrlProvider()));
          case 8:
            // module.getBaseUrlProvider() is called separately here and again in id 7, each call
            // checked for null on its own.
            return (T) RatingPolicyFactory.createRatingPolicy(Preconditions.checkNotNullFromComponent(owner.module.retrofit()), Preconditions.checkNotNullFromComponent(owner.module.getBaseUrlProvider()));
          case 9:
            return (T) new ReviewFeaturesImpl(owner.ratingCoordinatorProvider.get());
          default:
            // initialize creates ids 0 to 9 only.
            throw new AssertionError(id);
        }
      }
    }
  }
}
