package api.contract

interface PermissionsFlags {
    /**
     * Accepted and accepting are reported by two separate queries.
     */
    fun isPermissionsAccepted(): Boolean
    fun isPermissionsAccepting(): Boolean
}
