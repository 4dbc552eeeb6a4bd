/*
 * Reader extensions that copy characters into a Writer, read all text, or iterate and collect
 * lines through a buffered reader that is closed afterwards.
 */
package text.io

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Returns the count of characters copied. The loop ends when read returns -1 at end of input, and
 * the reader is not closed.
 */
public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val event = CharArray(bufferSize)
    var report = this.read(event)
    var count = 0L
    while (report >= 0) {
        out.write(event, 0, report)
        count += report.toLong()
        report = this.read(event)
    }
    return count
}

public fun Reader.forEachLine(action: (String) -> Unit): Unit {
    this.buffered().use { reader ->
        reader.lineSequence().forEach(action)
    }
}

/**
 * constrainOnce makes a second iteration throw, since each line is consumed from the reader.
 */
public fun BufferedReader.lineSequence(): Sequence<String> = generateSequence { readLine() }.constrainOnce()

public fun Reader.lines(): List<String> {
    val result = ArrayList<String>()
    forEachLine { lines-> result.add(lines) }
    return result
}

public fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
