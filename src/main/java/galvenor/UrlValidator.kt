package galvenor

/**
 * Validates urls and strings
 */
interface UrlValidator {
    /**
     * Two independent boolean checks. Callers pick the one that fits their input.
     */
    fun isValidUrl(url: String): Boolean
    fun isValidUserString(userString: String): Boolean
}
