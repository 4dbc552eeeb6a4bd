package currency

/** The app's currency tool is its price formatter (SearchFilterViewModel takes one as currencyTool; CheckoutDependencies serves it). */
typealias CurrencyTool = app.format.PriceFormatter
