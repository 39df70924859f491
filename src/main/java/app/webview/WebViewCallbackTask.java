/*
 * Grabs one frame near a requested position in a video, encodes it as JPEG and hands the bytes to
 * a callback. The shown constructor stores the path, the position in milliseconds, the JPEG
 * quality and the callback, and sets mode 2. run picks the first video track, seeks, decodes into
 * an ImageReader and encodes the first rendered frame. It then posts a TaskRunnable with the
 * callback and the bytes, or null on any failure, to the owner's handler.
 */
package app.webview;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;

import app.service.ServiceBridge;
import app.core2.ImageEncoder;
import app.runtime.TaskRunnable;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;
import java.nio.ByteBuffer;

public final class WebViewCallbackTask implements Runnable {
    // 0 = login request callback, 1 = HTTP auth request callback, 2 = video frame extraction
    public final int mode;
    /**
     * These slots are untyped, and run casts them by mode; for mode 2 they hold the handler owner,
     * the position Long, the quality Long and the callback.
     */
    public final Object owner;
    public final String stringArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public WebViewCallbackTask(VideoFrameOrMotionHandler videoFrameApi, String path, Long positionMs, Long quality, ServiceBridge callback) {
        mode = 2;
        owner = videoFrameApi;
        stringArg = path;
        firstArg = positionMs;
        secondArg = quality;
        thirdArg = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                VideoFrameOrMotionHandler receiver = (VideoFrameOrMotionHandler) owner;
                String path = stringArg;
                Long positionArg = (Long) firstArg;
                Long qualityArg = (Long) secondArg;
                ServiceBridge callback = (ServiceBridge) thirdArg;
                // Unboxing happens outside the try block, so both Longs must be non-null or run
                // throws before any callback is posted.
                long positionMs = positionArg.longValue();
                int quality = qualityArg.intValue();
                byte[] jpegBytes = null;
                MediaExtractor extractor = new MediaExtractor();
                MediaCodec codec = null;
                ImageReader imageReader = null;
                try {
                    extractor.setDataSource(path);
                    MediaFormat fmt = null;
                    // The index stays -1 when no track has a video MIME type; decoding is then
                    // skipped and null is posted.
                    int videoTrackIndex = -1;
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat mf = extractor.getTrackFormat(i);
                        String mime = mf.getString(MediaFormat.KEY_MIME);
                        if (mime != null && mime.startsWith("video/")) {
                            videoTrackIndex = i;
                            fmt = mf;
                            break;
                        }
                    }
                    if (videoTrackIndex >= 0 && fmt != null) {
                        int width = fmt.getInteger(MediaFormat.KEY_WIDTH);
                        int height = fmt.getInteger(MediaFormat.KEY_HEIGHT);
                        String mimeType = fmt.getString(MediaFormat.KEY_MIME);
                        extractor.selectTrack(videoTrackIndex);
                        // Converts milliseconds to microseconds and clamps negatives to zero, e.g.
                        // 1500 ms becomes 1,500,000 µs and -20 ms becomes 0.
                        long seekUs = Math.max(0L, positionMs * 1000);
                        // Positions past the end fall back to the middle of the video.
                        if (fmt.containsKey(MediaFormat.KEY_DURATION)) {
                            long duration = fmt.getLong(MediaFormat.KEY_DURATION);
                            // Example: with a 10,000,000 µs duration, a 12,000 ms request
                            // (12,000,000 µs) seeks to 5,000,000 µs instead.
                            if (duration > 0 && seekUs > duration) {
                                seekUs = duration / 2;
                            }
                        }
                        // Decoding starts at the sync frame nearest the target.
                        extractor.seekTo(seekUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        // Decoded frames go to this reader's surface, not to CPU buffers, so a
                        // frame can only be read after its output buffer is released with render
                        // set to true.
                        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2);
                        codec = MediaCodec.createDecoderByType(mimeType);
                        codec.configure(fmt, imageReader.getSurface(), null, 0);
                        codec.start();
                        Image latestImage = null;
                        boolean inputDone = false;
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        // The five-second budget starts after the codec starts. It is checked only
                        // at the top of each pass, so one pass with image polling can run past it.
                        long startTimeNs = System.nanoTime();
                        while (true) {
                            // Give up after five seconds of decoding.
                            long elapsedNs = System.nanoTime() - startTimeNs;
                            if (elapsedNs >= 5000000000L) break;
                            if (!inputDone) {
                                // Waits up to 10 ms for a free input buffer. On a negative index
                                // the loop still drains output.
                                int inputIndex = codec.dequeueInputBuffer(10000L);
                                if (inputIndex >= 0) {
                                    ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                                    // A null input buffer is treated like the end of the stream.
                                    int sampleSize = inputBuffer == null ? -1 : extractor.readSampleData(inputBuffer, 0);
                                    if (sampleSize < 0) {
                                        // An empty end-of-stream buffer tells the decoder no more
                                        // input will follow.
                                        codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                        inputDone = true;
                                    } else {
                                        long presentationTimeUs = extractor.getSampleTime();
                                        codec.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, 0);
                                        extractor.advance();
                                    }
                                }
                            }
                            // Negative results, such as a timeout or a format change, are ignored
                            // and the loop goes around again.
                            int outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                            if (outputIndex >= 0) {
                                // Empty buffers, such as a bare end-of-stream marker, are released
                                // without rendering.
                                boolean render = info.size > 0;
                                codec.releaseOutputBuffer(outputIndex, render);
                                if (render) {
                                    int attempts = 0;
                                    // Polls up to 50 times with 10 ms sleeps, about 500 ms, for
                                    // the rendered frame to reach the reader.
                                    while (attempts < 50 && latestImage == null) {
                                        latestImage = imageReader.acquireLatestImage();
                                        if (latestImage == null) {
                                            Thread.sleep(10);
                                        }
                                        attempts++;
                                    }
                                    if (latestImage != null) {
                                        try {
                                            // The first frame that arrives is the result, which is
                                            // the sync frame found by the seek, not necessarily
                                            // the exact requested time.
                                            jpegBytes = ImageEncoder.encodeJpeg(latestImage, quality);
                                        } finally {
                                            // Closing the image even when encoding throws frees
                                            // one of the reader's two image slots.
                                            latestImage.close();
                                        }
                                        break;
                                    }
                                }
                                // Reaching the end of the stream without an image exits the loop
                                // with null bytes.
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable err) {
                    Log.e("VideoFrameExtractor", "extractFirstFrameJpeg error: " + err.getMessage(), err);
                    jpegBytes = null;
                } finally {
                    // The codec is stopped before the reader whose surface it draws on is closed.
                    // Each release swallows its own error so that the later ones still run.
                    if (codec != null) {
                        try {
                            codec.stop();
                            codec.release();
                        } catch (Throwable t) {
                        }
                    }
                    if (imageReader != null) {
                        try {
                            imageReader.close();
                        } catch (Throwable t2) {
                        }
                    }
                    try {
                        extractor.release();
                    } catch (Throwable t3) {
                    }
                }
                ((Handler) receiver.handler).post(new TaskRunnable(27, callback, jpegBytes));
                return;
            }
        }
    }
}
