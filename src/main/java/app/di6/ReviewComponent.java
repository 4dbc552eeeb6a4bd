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

/**
 * Builds the rate-app review graph from one RateAppDependencies module. Each binding is created on
 * demand through a CaseProvider id.
 */
public final class ReviewComponent {
  public static ComponentProvider.ComponentFactory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements ComponentProvider.ComponentFactory {
    @Override
    public ComponentProvider createComponent(RateAppDependencies module) {
      qe.d_2.a(module);
      return new ReviewComponentImpl(module);
    }
  }

  /**
   * Every getter reads a provider field, so initialize must have run before any getter is called.
   */
  private static final class ReviewComponentImpl implements ComponentProvider {
    private final ReviewComponentImpl self = this;

    private xf.a_2<ExternalLauncher> preferencesProvider;

    private xf.a_2<ReviewRepositoryImpl> storageProvider;

    private xf.a_2<ReviewRepository> reviewerProvider;

    private xf.a_2<ReviewManagerFactory2> repositoryProvider;

    private xf.a_2<ReviewInteractor> interactorProvider;

    private xf.a_2<InAppReviewServiceImpl> gatewayProvider;

    private xf.a_2<InAppReviewService> inAppReviewServiceProvider;

    private xf.a_2<RateAppApi> ratingPolicyProvider;

    private xf.a_2<RateAppRepositoryImpl> ratingGatewayProvider;

    private xf.a_2<RateAppRepository> ratingStoreProvider;

    private xf.a_2<RateAppReviewSender> ratingRepositoryProvider;

    private xf.a_2<RateAppReviewSubmitter> ratingCoordinatorProvider;

    private xf.a_2<RateAppSettingsImpl> eventBusProvider;

    private xf.a_2<RateAppSettings> reviewSessionProvider;

    private xf.a_2<ReviewFeaturesImpl> reviewFeedbackProvider;

    private xf.a_2<app.rateapp.data.RateAppRepository> reviewNotifierProvider;

    private final RateAppDependencies module;

    @Override
    public InAppReviewService getInAppReviewService() {
      return inAppReviewServiceProvider.get();
    }

    @Override
    public app.rateapp.data.RateAppRepository getReviewFeatures() {
      return reviewNotifierProvider.get();
    }

    @Override
    public RateAppSettings getReviewSettings() {
      return reviewSessionProvider.get();
    }

    @Override
    public ReviewRepository getReviewRepository() {
      return reviewerProvider.get();
    }

    /**
     * Only CaseProvider objects are created here. Their get() reads the owner's fields when it
     * runs, so the order below does not affect resolution, but every field must be set before the
     * first getter call. Where two fields are assigned together, the bare CaseProvider goes in one
     * and the qe.b_2.b result in the other; only the latter is read.
     */
    private void initialize(RateAppDependencies dependencies) {
      this.preferencesProvider =
          qe.b_2.b(new CaseProvider<ExternalLauncher>(this.self, 1));
      this.reviewerProvider = qe.b_2.b(
          (xf.a_2) (this.storageProvider = new CaseProvider<ReviewRepositoryImpl>(this.self, 0)));
      this.repositoryProvider =
          qe.b_2.b(new CaseProvider<ReviewManagerFactory2>(this.self, 4));
      this.interactorProvider = qe.b_2.b(
          new CaseProvider<ReviewInteractor>(this.self, 3));
      this.inAppReviewServiceProvider =
          qe.b_2.b((xf.a_2) (this.gatewayProvider = new CaseProvider<InAppReviewServiceImpl>(this.self, 2)));
      this.ratingPolicyProvider = qe.b_2.b(
          new CaseProvider<RateAppApi>(this.self, 8));
      this.ratingStoreProvider = qe.b_2.b(
          (xf.a_2) (this.ratingGatewayProvider = new CaseProvider<RateAppRepositoryImpl>(this.self, 7)));
      this.ratingCoordinatorProvider =
          qe.b_2.b((xf.a_2) (this.ratingRepositoryProvider = new CaseProvider<RateAppReviewSender>(this.self, 6)));
      this.reviewSessionProvider =
          qe.b_2.b((xf.a_2) (this.eventBusProvider = new CaseProvider<RateAppSettingsImpl>(this.self, 5)));
      this.reviewNotifierProvider =
          qe.b_2.b((xf.a_2) (this.reviewFeedbackProvider = new CaseProvider<ReviewFeaturesImpl>(this.self, 9)));
    }

    private ReviewComponentImpl(RateAppDependencies module) {
      // CaseProvider.get() reads module for ids 1, 2, 3, 6, 7 and 8.
      this.module = module;
      initialize(module);
    }

    // Creates the binding selected by id.
    private static final class CaseProvider<T> implements xf.a_2<T> {
      private final int id;

      private final ReviewComponentImpl owner;

      CaseProvider(ReviewComponentImpl owner, int id) {
        this.owner = owner;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each call builds a new object for its id and takes dependencies from the owner's
        // provider fields. An id outside 0-9 throws AssertionError.
        switch (id) {
          case 0:
            return (T) new ReviewRepositoryImpl(owner.preferencesProvider.get());
          case 1:
            return (T) PreferencesFactory.providePreferences(qe.d_2.c(owner.module.getApplication()));
          case 2:
            return (T) new InAppReviewServiceImpl(owner.interactorProvider.get(), qe.d_2.c(owner.module.getInAppReviewAnalytics()));
          case 3:
            return (T) new ReviewInteractor(owner.repositoryProvider.get(), qe.d_2.c(owner.module.getAppConfigurationRepo()));
          case 4:
            return (T) RepositoryFactory.provideRepository();
          case 5:
            // Ids 5 and 9 both take their argument from ratingCoordinatorProvider.
            return (T) new RateAppSettingsImpl(owner.ratingCoordinatorProvider.get());
          case 6:
            // The chain runs 6 to ratingStoreProvider (id 7) to ratingPolicyProvider (id 8). Keep
            // it free of cycles when adding arguments.
            return (T) new RateAppReviewSender(qe.d_2.c(owner.module.getEnvironment()), qe.d_2.c(owner.module.getRateAppAccountProvider()), qe.d_2.c(owner.module.getLocalizationStateUseCase()), owner.ratingStoreProvider.get());
          case 7:
            return (T) new RateAppRepositoryImpl(owner.ratingPolicyProvider.get(), qe.d_2.c(owner.module.getBaseUrlProvider()));
          case 8:
            // Ids 7 and 8 both take getBaseUrlProvider() from the module.
            return (T) RatingPolicyFactory.createRatingPolicy(qe.d_2.c(owner.module.retrofit()), qe.d_2.c(owner.module.getBaseUrlProvider()));
          case 9:
            return (T) new ReviewFeaturesImpl(owner.ratingCoordinatorProvider.get());
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
