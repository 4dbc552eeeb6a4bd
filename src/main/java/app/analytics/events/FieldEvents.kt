package app.analytics.events

interface FieldEvents {
    fun trackFieldChange(name: String?, value: String?)
    /**
     * Unlike trackFieldChange, also carries the field alongside name and value.
     */
    fun trackFieldValue(name: String?, value: String?, field: String?)
    fun trackFieldError(name: String?, field: String?)
    fun trackFieldFocus(name: String?, value: String?)
}
