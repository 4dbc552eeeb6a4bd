// Stands for Okio (okio), under the short names the stream and websocket code uses.
package wk

typealias e_2 = okio.Buffer
typealias g_2 = okio.BufferedSource
typealias h_2 = okio.ByteString
typealias i_2 = okio.DeflaterSink
typealias r_2 = okio.InflaterSource
