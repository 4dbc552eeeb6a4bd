/*
 * Base for subtitle decoders that hold input back until playback reaches it. A pool of ten input
 * buffers and two output buffers is made up front, and the caller takes one input buffer at a
 * time, fills it and queues it. Queued buffers wait in a priority queue ordered by time, with end
 * of stream last. dequeueOutputBuffer decodes those whose time is at or before the position from
 * setPositionUs, using the subclass's decodeInputBuffer, isSubtitleAvailable and createSubtitle.
 * The first buffer that yields a subtitle fills a free output buffer, and releasing that output
 * buffer returns it to the pool.
 */
package subtitle.decoder;

import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleDecoder;
import androidx.media3.extractor.text.SubtitleDecoderException;
import androidx.media3.extractor.text.SubtitleInputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;

import common.Checks;
import common.Nullness;

import decoder.DecoderOutputBuffer;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

abstract class AbstractSubtitleDecoder implements SubtitleDecoder {
    /**
     * Stamped on each queued buffer and then incremented, so buffers with equal timeUs come out in
     * the order they were queued; flush resets it to 0.
     */
    private long nextQueueOrder;
    private long positionUs;

    /**
     * The input buffer handed out by dequeueInputBuffer and not yet queued; at most one exists at
     * a time.
     */
    private QueuedInputBuffer currentInputBuffer;
    private final ArrayDeque<QueuedInputBuffer> availableInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();
    private final PriorityQueue<QueuedInputBuffer> queuedInputBuffers = new PriorityQueue<>();

    private static final class QueuedInputBuffer extends SubtitleInputBuffer implements Comparable<QueuedInputBuffer> {

        private long queueOrder;

        private QueuedInputBuffer() {
        }

        // End-of-stream buffers sort last; others by time, then by queue order.
        @Override
        public int compareTo(QueuedInputBuffer other) {
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            // Example: times 2000 and 1500 give a difference of 500 and return 1; equal times of
            // 1000 with queue orders 3 and 5 give -2 and return -1.
            long difference = this.timeUs - other.timeUs;
            if (difference == 0) {
                difference = this.queueOrder - other.queueOrder;
                if (difference == 0) {
                    return 0;
                }
            }
            return difference > 0 ? 1 : -1;
        }
    }

    private static final class OwnedOutputBuffer extends SubtitleOutputBuffer {

        private DecoderOutputBuffer.Owner<OwnedOutputBuffer> releaser;

        public OwnedOutputBuffer(DecoderOutputBuffer.Owner<OwnedOutputBuffer> releaser) {
            this.releaser = releaser;
        }

        @Override
        public final void release() {
            // Hands the buffer back to the decoder that created it, which clears it and returns it
            // to the available pool.
            this.releaser.releaseOutputBuffer(this);
        }
    }

    public AbstractSubtitleDecoder() {
        // Ten input and two output buffers are the whole supply; when all are out,
        // dequeueInputBuffer or dequeueOutputBuffer returns null.
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new QueuedInputBuffer());
        }
        for (int i = 0; i < 2; i++) {
            this.availableOutputBuffers.add(new OwnedOutputBuffer(this::releaseOutputBuffer));
        }
    }

    private void releaseInputBuffer(QueuedInputBuffer inputBuffer) {
        inputBuffer.clear();
        this.availableInputBuffers.add(inputBuffer);
    }

    @Override
    public void setPositionUs(long timeUs) {
        this.positionUs = timeUs;
    }

    protected abstract void decodeInputBuffer(SubtitleInputBuffer inputBuffer);

    protected final SubtitleOutputBuffer getAvailableOutputBuffer() {
        // Returns null when both output buffers are held.
        return this.availableOutputBuffers.pollFirst();
    }

    protected abstract Subtitle createSubtitle();

    protected final long getPositionUs() {
        return this.positionUs;
    }

    @Override
    public void flush() {
        this.nextQueueOrder = 0L;
        this.positionUs = 0L;
        // Output buffers held by the caller are not reclaimed here; they come back only through
        // their own release().
        while (!this.queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(Nullness.castNonNull(this.queuedInputBuffers.poll()));
        }
        QueuedInputBuffer subtitleInputBuffer = this.currentInputBuffer;
        if (subtitleInputBuffer != null) {
            releaseInputBuffer(subtitleInputBuffer);
            this.currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Calling this twice without queueing the first buffer fails this check.
        Checks.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        QueuedInputBuffer inputBuffer = this.availableInputBuffers.pollFirst();
        this.currentInputBuffer = inputBuffer;
        return inputBuffer;
    }

    protected abstract boolean isSubtitleAvailable();

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // Checked first so the pollFirst calls below always find a buffer, since at most one is
        // taken before returning.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Example: with position 5000 and buffers at 3000, 4000 and 6000, only the first two are
        // eligible; if the 3000 buffer yields no subtitle, it is released and the 4000 buffer is
        // tried.
        while (!this.queuedInputBuffers.isEmpty() && Nullness.castNonNull(this.queuedInputBuffers.peek()).timeUs <= this.positionUs) {
            QueuedInputBuffer subtitleInputBuffer = Nullness.castNonNull(this.queuedInputBuffers.poll());
            if (subtitleInputBuffer.isEndOfStream()) {
                SubtitleOutputBuffer outputBuffer = Nullness.castNonNull(this.availableOutputBuffers.pollFirst());
                // Propagate end of stream to the output.
                outputBuffer.f(4);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }
            decodeInputBuffer(subtitleInputBuffer);
            if (isSubtitleAvailable()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = Nullness.castNonNull(this.availableOutputBuffers.pollFirst());
                // The output carries the input buffer's time, and at most one subtitle is produced
                // per call; later eligible buffers wait for the next call.
                outputBuffer.setContent(subtitleInputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(subtitleInputBuffer);
                return outputBuffer;
            }
            // A buffer that yields no subtitle goes back to the pool, and the loop moves to the
            // next one.
            releaseInputBuffer(subtitleInputBuffer);
        }
        // Null means no buffer at or before the position has produced output yet.
        return null;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        Checks.checkArgument(inputBuffer == this.currentInputBuffer);
        QueuedInputBuffer subtitleInputBuffer = (QueuedInputBuffer) inputBuffer;
        // When m() is true, the buffer goes straight back to the pool and is never decoded.
        if (subtitleInputBuffer.m()) {
            releaseInputBuffer(subtitleInputBuffer);
        } else {
            long order = this.nextQueueOrder;
            this.nextQueueOrder = 1 + order;
            subtitleInputBuffer.queueOrder = order;
            this.queuedInputBuffers.add(subtitleInputBuffer);
        }
        // Cleared in both branches so dequeueInputBuffer can hand out the next buffer.
        this.currentInputBuffer = null;
    }

    protected void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        // Cleared before pooling so a reused buffer carries no earlier content.
        outputBuffer.clear();
        this.availableOutputBuffers.add(outputBuffer);
    }
}
