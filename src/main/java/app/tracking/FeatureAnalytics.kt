package app.tracking

/** What ActivityDeps hands out under this name; its users call no members of it. */
interface FeatureAnalytics
