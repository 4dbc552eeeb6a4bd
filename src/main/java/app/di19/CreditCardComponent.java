/*
 * Injects the bank card screen. A Factory checks AppDependencies and creates
 * CreditCardComponentImpl, which sets two memoized providers backed by SwitchingProvider ids.
 * injectCardView fills a BankCardFragment with a view model factory and a CardViewDelegate;
 * injectCardPresenter fills a CardPresenter with five values read from AppDependencies plus that
 * same CardViewDelegate. The delegate is built once per component and shared by both kinds of
 * injection.
 */
package app.di19;

import bankcard.ui.BankCardFragment;
import bankcard.ui.BankCardInjector;
import bankcard.ui.CardPresenter;
import bankcard.ui.CardPresenterInjector;

import app.payment.card2.PaymentCardViewModel;

import ru.zenvinex.credit_card.view.CardViewDelegate;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreditCardComponent {

  public static FeatureComponent.FeatureComponentBuilder factory() {
    return new Factory();
  }

  private static final class Factory implements FeatureComponent.FeatureComponentBuilder {
    @Override
    public FeatureComponent create(AppDependencies dependencies) {
      // A null AppDependencies throws NullPointerException here instead of during a later
      // injection.
      Preconditions.checkNotNull(dependencies);
      return new CreditCardComponentImpl(dependencies);
    }
  }

  private static final class CreditCardComponentImpl implements FeatureComponent {
    private final AppDependencies dependencies;

    private final CreditCardComponentImpl creditCardComponentImpl = this;

    private Provider<CardViewDelegate> cardViewProvider;

    private Provider<PaymentCardViewModel.PaymentCardViewModelFactory> cardPresenterProvider;

    private CreditCardComponentImpl(AppDependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
      initialize(dependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppDependencies dependencies) {
      // DoubleCheck keeps one CardViewDelegate per component, so the fragment and the presenter
      // receive the same instance.
      this.cardViewProvider = DoubleCheck.provider(new SwitchingProvider<CardViewDelegate>(creditCardComponentImpl, 0));
      // SingleCheck also caches its first result but without DoubleCheck's locking, so concurrent
      // first calls may each build a factory; the factory holds no state besides the component
      // reference.
      this.cardPresenterProvider = SingleCheck.provider(new SwitchingProvider<PaymentCardViewModel.PaymentCardViewModelFactory>(creditCardComponentImpl, 1));
    }

    private BankCardFragment injectBankCardFragmentFields(BankCardFragment handler) {
      // The factory is set before the view, so a failure building the CardViewDelegate leaves the
      // fragment with only its factory set.
      BankCardInjector.injectViewModelFactory(handler, cardPresenterProvider.get());
      BankCardInjector.injectCardView(handler, cardViewProvider.get());
      return handler;
    }

    private CardPresenter injectCardPresenterFields(CardPresenter handler) {
      // Values are read and checked one at a time in this order, so a null from getNavigator, for
      // example, throws NullPointerException after storage, account and userPrefs are already set,
      // leaving cardView and ticketRepo unset; nothing here is cached, so every injection calls
      // the getters again.
      CardPresenterInjector.injectStorage(handler, Preconditions.checkNotNull(dependencies.getStorage(), "Cannot return null from a non-@Nullable component method"));
      CardPresenterInjector.injectAccount(handler, Preconditions.checkNotNull(dependencies.getAccount(), "Cannot return null from a non-@Nullable component method"));
      CardPresenterInjector.injectUserPrefs(handler, Preconditions.checkNotNull(dependencies.getUserPrefs(), "Cannot return null from a non-@Nullable component method"));
      CardPresenterInjector.injectNavigator(handler, Preconditions.checkNotNull(dependencies.getNavigator(), "Cannot return null from a non-@Nullable component method"));
      CardPresenterInjector.injectCardView(handler, cardViewProvider.get());
      CardPresenterInjector.injectTicketRepo(handler, Preconditions.checkNotNull(dependencies.getTicketRepo(), "Cannot return null from a non-@Nullable component method"));
      return handler;
    }

    @Override
    public void injectCardView(BankCardFragment handler) {
      // Fills both the view model factory and the card view on the fragment; the returned
      // reference is the same object and is dropped.
      injectBankCardFragmentFields(handler);
    }

    @Override
    public void injectCardPresenter(CardPresenter handler) {
      injectCardPresenterFields(handler);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CreditCardComponentImpl creditCardComponentImpl;

      private final int id;

      SwitchingProvider(CreditCardComponentImpl creditCardComponentImpl, int id) {
        this.creditCardComponentImpl = creditCardComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // CardViewDelegate 
          // getConfig2 is checked for null before CreditCardViewProvider.create runs, and that
          // method checks its own result again.
          return (T) CreditCardViewProvider.create(Preconditions.checkNotNull(creditCardComponentImpl.dependencies.getConfig2(), "Cannot return null from a non-@Nullable component method"));

          case 1: // PaymentCardViewModelFactory 
          // The factory is cached but create is not: each call builds a new PaymentCardViewModel
          // for the given accountId and reads account, storage, userPrefs and logger again, so a
          // null from any of them fails on that call, not at injection.
          return (T) new PaymentCardViewModel.PaymentCardViewModelFactory() {
            @Override
            public PaymentCardViewModel create(int accountId) {
              return new PaymentCardViewModel(accountId, Preconditions.checkNotNull(creditCardComponentImpl.dependencies.getAccount(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(creditCardComponentImpl.dependencies.getStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(creditCardComponentImpl.dependencies.getUserPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(creditCardComponentImpl.dependencies.getLogger(), "Cannot return null from a non-@Nullable component method"));
            }
          };

          // initialize passes only ids 0 and 1; any other id throws AssertionError carrying that
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
