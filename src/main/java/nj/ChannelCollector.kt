package nj

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector which sends all elements to a given `channel`
 *
 * @param channel Destination channel
 */
class ChannelCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T> {
    /**
     * Passes each value straight to the channel, with no buffering here.
     */
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
