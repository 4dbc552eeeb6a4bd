package app.tracking

/**
 * DeviceId устройства
 */
class DeviceId(val deviceId: DeviceId.Value) {

    /**
     * Значение идентификатора устройства
     */
    @JvmInline
    value class Value(val value: String)

}

/** Wraps a raw device id string as [DeviceId.Value]. */
fun String.checkDeviceId() = DeviceId.Value(this)
