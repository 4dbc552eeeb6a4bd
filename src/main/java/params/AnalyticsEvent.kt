package params

/**
 * An analytics event: its name and the parameters put under it. Subclasses name the event by
 * overriding eventName, eventName(), name() or getName().
 */
abstract class AnalyticsEvent : BaseParams() {

    override val eventName: String
        get() = eventName()

    open fun eventName(): String = name()

    open fun name(): String = getName()

    open fun getName(): String = error("${javaClass.name} names no event")

    fun putParam(key: String, value: Any?) = put(key, value)

    fun addParams(map: Map<String, Any?>?) = putAllIfNotNull(map)

    fun putParams(map: Map<String, Any?>?) = putAllIfNotNull(map)

    fun putAll(map: Map<String, Any?>?) = putAllIfNotNull(map)

    fun putIxreNo(map: Map<String, Any?>?) = putAllIfNotNull(map)
}
