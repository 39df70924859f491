/*
 * Drives the screen_shot channel end to end inside Robolectric. Each test sends a command string,
 * answers the screen-capture consent the activity asks for, and runs the capture service Android
 * would start. It then advances the main looper and feeds frames through ShadowFrame before
 * checking the reply. A frame of zero bytes leaves a reply pending, while a frame of 0xFF bytes
 * completes it with JPEG bytes of the requested size. The reply is null when consent is refused,
 * the consent intent carries no projection, or no frame comes in time. The helpers must run in the
 * app's order: shot, consent, later, frame.
 */
package com.pelrotro.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.os.Looper;

import com.pelrotro.droid.helper.ScreenCaptureHelper.ScreenCaptureService;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.start.ShadowFrame;
import app.util2.ScreenCaptureHelper;
import de.StandardMessageCodec;
import messaging.DartSide;
import support.AppTest;
import support.EngineTestBase;

/** screen_shot through MainActivity: consent, the capture service, the first frame not blank, the JPEG or null reply. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFrame.class)
public class ScreenshotJobsTest extends AppTest {
    private static final String CHANNEL = "com.pelrotro.droid.whiteboard/screen_shot";

    @Before
    public void start() {
        launch();
    }

    /**
     * Sends the command as one comma-separated string and returns the reply handle at once, before
     * the app answers; callers check done or await it.
     */
    private DartSide.Reply shot(String command) {
        return dart.send(CHANNEL, StandardMessageCodec.INSTANCE, command);
    }

    /** Answers the consent request (1001) and runs the capture service it starts, as Android would. */
    private void consent(int resultCode, Intent data) {
        // The activity must already have asked for a result with code 1001.
        // getNextStartedActivityForResult also removes that entry, so each consent call pairs with
        // exactly one shot.
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(1001, resultCode, data);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        // When the activity starts no service (started is null), there is nothing to run.
        if (started != null) {
            // Robolectric does not run started services by itself. Building the service with the
            // same intent and calling onCreate, then onStartCommand (flags 0, start id 1), hands
            // it the intent the activity passed.
            Robolectric.buildService(ScreenCaptureService.class, started).create().startCommand(0, 1);
        }
    }

    private static void later(int ms) {
        // Moves the main looper's clock forward by ms and runs everything scheduled up to then, so
        // delayed capture steps and timeouts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen draws one frame of bytes all equal to value into the capture's reader. */
    private static void frame(int value) {
        ScreenCaptureHelper helper = ScreenCaptureHelper.getInstance();
        // Four bytes per pixel with no row padding, so the stride is width*4. For example,
        // 1080x1920 needs 8,294,400 bytes.
        byte[] pixels = new byte[helper.width * helper.height * 4];
        // The cast gives 0x00 for 0 and 0xFF for -1, the two values these tests use.
        Arrays.fill(pixels, (byte) value);
        ShadowFrame.show(pixels, helper.width * 4);
        idle();
    }

    private static void assertJpeg(DartSide.Reply reply, int width, int height) {
        byte[] bytes = (byte[]) EngineTestBase.await(reply).result;
        // Combines the first two bytes low byte first: bytes[0] must be 0xFF and bytes[1] 0xD8,
        // the JPEG start-of-image marker.
        assertEquals(0xD8FF, (bytes[1] & 0xFF) << 8 | bytes[0] & 0xFF);
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Comparing one "WxH" string puts both sizes in a failure message.
        assertEquals(width + "x" + height, decoded.getWidth() + "x" + decoded.getHeight());
    }

    @Test
    public void cropRepliesTheFirstFrameNotBlankCroppedAsJpeg() {
        // The last two numbers, 30 and 40, come back as the JPEG's width and height.
        DartSide.Reply reply = shot("getScreenShotWithCrop,true,10,20,30,40");
        consent(Activity.RESULT_OK, ShadowFrame.projection());
        // Gives the capture 500 ms of looper time to set up before any frame is drawn.
        later(500);
        frame(0);
        // An all-zero frame must not answer the call.
        assertFalse(reply.done);
        frame(-1);
        assertJpeg(reply, 30, 40);
    }

    @Test
    public void wholeScreenRepliesJpegAndNullWithoutProjectionOrFrame() {
        DartSide.Reply whole = shot("getScreenShot,false");
        consent(Activity.RESULT_OK, ShadowFrame.projection());
        later(500);
        frame(-1);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        assertJpeg(whole, size.x, size.y);

        DartSide.Reply noProjection = shot("getScreenShot,false");
        // Consent is granted, but the intent holds no projection data, so the reply is null
        // without any frame.
        consent(Activity.RESULT_OK, new Intent());
        assertNull(EngineTestBase.await(noProjection).result);

        DartSide.Reply noFrame = shot("getScreenShot,false");
        consent(Activity.RESULT_OK, ShadowFrame.projection());
        later(500);
        // A retry waits on the same display
        VirtualDisplay display = ScreenCaptureHelper.getInstance().virtualDisplay;
        later(500);
        assertSame(display, ScreenCaptureHelper.getInstance().virtualDisplay);
        // No frame is ever drawn, so after 3000 ms of looper time in all, the wait ends with a
        // null result.
        later(2000);
        assertNull(EngineTestBase.await(noFrame).result);
    }

    @Test
    public void refusalRepliesNullAndOtherCommandsAnswerAtOnce() {
        DartSide.Reply crop = shot("getScreenShotWithCrop,true,10,20,30,40");
        // A refused consent answers null.
        consent(Activity.RESULT_CANCELED, null);
        assertNull(EngineTestBase.await(crop).result);
        // This command's reply is still pending right after it is sent.
        assertFalse(shot("remindMediaProjectLimitAfter").done);
        // An unrecognised command replies at once with the display height in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, shot("other").result);
    }
}
