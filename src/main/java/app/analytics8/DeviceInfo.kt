package app.analytics8

/** What CheckoutDependencies hands out under this name; its users call no members of it. */
interface DeviceInfo
