package app.analytics.events

interface FlowEvents {
    fun trackFlowStep(name: String?, step: String?)
    fun trackFlowEnter(name: String?)
    fun trackFlowCancel()
    fun trackFlowFinish(value: String?)
    fun trackFlowBack()
    fun trackFlowNext()
    fun trackFlowError(error: Throwable?)
    fun trackFlowClose()
    /**
     * Reuses ActionEvents.EventSection, so both interfaces share the same section keys.
     */
    fun trackFlowSection(value: String?, section: ActionEvents.EventSection)
}
