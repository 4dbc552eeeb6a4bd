package nj

import kj.s_2
import mj.g_2

/**
 * A collector which sends all elements to a given `channel`
 *
 * @param channel Destination channel
 */
class ChannelCollector<T>(private val channel: s_2<T>) : g_2<T> {
    /**
     * Passes each value straight to the channel, with no buffering here.
     */
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
