package reviews

/** The rate-app settings RateAppComponent hands out; its users call no members of it. */
interface RateAppSettings
