package app.providers

/** What CheckoutDependencies hands out under this name; its users call no members of it. */
interface ContextProvider
