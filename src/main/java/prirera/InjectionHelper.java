package prirera;

/** PrireRaFragment's members injector as Dagger would generate it: one setter for its one injected field. */
public final class InjectionHelper {
    public static void inject(PrireRaFragment instance, InformationViewModel.Factory informationViewModelFactory) {
        instance.informationViewModelFactory = informationViewModelFactory;
    }
}
