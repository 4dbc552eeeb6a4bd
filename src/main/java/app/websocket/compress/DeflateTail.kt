package app.websocket.compress

import okio.ByteString.Companion.decodeHex
import wk.h_2

/** Tail looked for at the end of a flushed deflate stream. */
val deflateTail: h_2 = "000000ffff".decodeHex()
