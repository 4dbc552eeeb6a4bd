package responsemapping

/** How ApiMapper maps the search service's answers; no caller reads it yet. */
interface ApiResponseMapper
