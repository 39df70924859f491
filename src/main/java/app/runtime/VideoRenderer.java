package app.runtime;

import android.os.SystemClock;
import android.os.Trace;

import androidx.appcompat.widget.y0_2;

import dispatch.MultiHandler;

import java.util.NoSuchElementException;

import videoformat.FrameSize;

/**
 * Releases or drops queued frames in presentation order, tracking stream-offset and output-size
 * changes keyed by timestamp.
 */
public final class VideoRenderer {
    public long currentStreamOffset;
    public final MultiHandler owner;
    public final FrameReleaseControl sampleReader;
    public long lastOutputTimeUs = -9223372036854775807L;
    public long lastReleaseTimeUs = -9223372036854775807L;
    public final FrameTimingListener formatListener;
    public final FrameReleaseTiming bufferInfo = new FrameReleaseTiming();
    public final y0_2 formats = new y0_2();
    public final y0_2 streamOffsets = new y0_2();
    public final buffers.LongRingBuffer timestampQueue;
    public FrameSize videoSize = FrameSize.UNKNOWN;
    public long pendingFrameTimeUs = -9223372036854775807L;

    public VideoRenderer(MultiHandler multiHandler, FrameReleaseControl frameReleaseControl, FrameTimingListener frameTimingListener) {
        this.owner = multiHandler;
        this.sampleReader = frameReleaseControl;
        this.formatListener = frameTimingListener;
        // Ring buffer of timestamps with a power-of-two capacity.
        buffers.LongRingBuffer queue = new buffers.LongRingBuffer();
        int capacity = 16;
        if (Integer.bitCount(16) != 1) {
            capacity = Integer.highestOneBit(15) << 1;
        }
        queue.head = 0;
        queue.tail = -1;
        queue.size = 0;
        queue.elements = new long[capacity];
        // With 16 slots the mask is 15; capacity - 1 works as a wrap mask only because capacity is
        // a power of two.
        queue.mask = capacity - 1;
        this.timestampQueue = queue;
    }

    public final void render(long positionUs, long elapsedRealtimeUs) {
        MultiHandler multiHandler = this.owner;
        FrameSink frameSink = (FrameSink) multiHandler.sink;
        // Runs until the queue empties or a frame is not yet due (action 5 returns).
        while (this.timestampQueue.size != 0) {
            if (this.timestampQueue.size == 0) {
                throw new NoSuchElementException();
            }
            // The head is peeked here; only actions 0 to 3 remove it.
            long presentationTimeUs = ((long[]) this.timestampQueue.elements)[this.timestampQueue.head];
            Long l = (Long) this.streamOffsets.p(presentationTimeUs);
            FrameReleaseControl releaseControl = this.sampleReader;
            // When the stream offset changes at this timestamp, the first-frame state is lowered
            // to 2 before the frame is timed.
            if (l != null && l.longValue() != this.currentStreamOffset) {
                this.currentStreamOffset = l.longValue();
                releaseControl.lowerFirstFrameState(2);
            }
            int action = releaseControl.getFrameReleaseAction(presentationTimeUs, positionUs, elapsedRealtimeUs, this.currentStreamOffset, false, false, this.bufferInfo);
            FrameTimingListener frameTimingListener = this.formatListener;
            // Actions 4 and 5 are not reported to the timing listener.
            if (action != 5 && action != 4) {
                frameTimingListener.onFrameTiming(presentationTimeUs, this.bufferInfo.earlyUs);
            }
            if (action == 0 || action == 1) {
                this.lastOutputTimeUs = presentationTimeUs;
                // Action 0 releases now at System.nanoTime(); action 1 uses the scheduled release
                // time in bufferInfo.
                boolean releaseImmediately = action == 0;
                long timestamp = this.timestampQueue.remove();
                FrameSize frameSize = (FrameSize) this.formats.p(timestamp);
                // A size change is reported only for a known size that differs from the current
                // one; repeats and UNKNOWN are ignored.
                if (frameSize != null && !frameSize.equals(FrameSize.UNKNOWN) && !frameSize.equals(this.videoSize)) {
                    this.videoSize = frameSize;
                    videoformat.FormatBuilder builder = new videoformat.FormatBuilder();
                    builder.width = frameSize.width;
                    builder.height = frameSize.height;
                    builder.sampleMimeType = videoformat.MimeTypeUtil.normalize("video/raw");
                    multiHandler.target = new androidx.media3.common.b_2(builder);
                    frameSink.listenerExecutor.execute(new TaskRunnable(0, multiHandler, frameSize));
                }
                long releaseTimeNs = releaseImmediately ? System.nanoTime() : this.bufferInfo.releaseTimeNs;
                // firstFrame is true until a release sets state 3, so the first-frame event fires
                // once per reset.
                boolean firstFrame = releaseControl.firstFrameState != 3;
                releaseControl.firstFrameState = 3;
                releaseControl.clock.getClass();
                releaseControl.lastReleaseRealtimeUs = util.AppInfo.msToUs(SystemClock.elapsedRealtime());
                if (firstFrame && frameSink.surface != null) {
                    frameSink.listenerExecutor.execute(new FrameEventRunnable(multiHandler, 0));
                }
                androidx.media3.common.b_2 outputFormat = (androidx.media3.common.b_2) multiHandler.target;
                // With no output format yet, an empty one is passed so the metadata listener never
                // gets null.
                if (outputFormat == null) {
                    videoformat.FormatBuilder emptyBuilder = new videoformat.FormatBuilder();
                    outputFormat = new androidx.media3.common.b_2(emptyBuilder);
                }
                frameSink.frameMetadataListener.onVideoFrameAboutToBeRendered(timestamp, releaseTimeNs, outputFormat, null);
                // pendingBuffers must stay in step with timestampQueue: each released or dropped
                // timestamp consumes exactly one buffer.
                PendingOutputBuffer outputBuffer = (PendingOutputBuffer) frameSink.pendingBuffers.remove();
                outputBuffer.renderer.renderOutputBuffer(outputBuffer.codec, outputBuffer.index, releaseTimeNs);
            } else if (action == 2 || action == 3) {
                this.lastOutputTimeUs = presentationTimeUs;
                this.timestampQueue.remove();
                frameSink.listenerExecutor.execute(new FrameEventRunnable(multiHandler, 1));
                PendingOutputBuffer droppedBuffer = (PendingOutputBuffer) frameSink.pendingBuffers.remove();
                CodecVideoRenderer renderer = droppedBuffer.renderer;
                mediacodec.CodecAdapter codec = droppedBuffer.codec;
                int index = droppedBuffer.index;
                Trace.beginSection("dropVideoBuffer");
                codec.dropBuffer(index);
                Trace.endSection();
                renderer.updateDroppedBufferCounters(0, 1);
            } else if (action == 4) {
                this.lastOutputTimeUs = presentationTimeUs;
            } else {
                if (action != 5) {
                    // Any action outside 0 to 5 is rejected.
                    throw new IllegalStateException(String.valueOf(action));
                }
                return;
            }
        }
    }
}
