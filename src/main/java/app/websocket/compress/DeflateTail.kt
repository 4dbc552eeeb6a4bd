package app.websocket.compress

import wk.h_2

/** Tail looked for at the end of a flushed deflate stream. */
val deflateTail: h_2 = h_2.d.b("000000ffff")
