package mapping

/** The search service's answers as the app's models (ApiMapperImpl); no caller reads it yet. */
interface ApiMapper
