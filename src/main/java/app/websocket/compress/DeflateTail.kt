package app.websocket.compress

import okio.ByteString.Companion.decodeHex
import okio.ByteString

/** Tail looked for at the end of a flushed deflate stream. */
val deflateTail: ByteString = "000000ffff".decodeHex()
