// Kinds of DispatchTask that the app does not use, moved out of the build unchanged.
            case 3: {
                PdfRasterJob printer = (PdfRasterJob) primary;
                byte[] pdfBytes = (byte[]) payload;
                ArrayList pages = (ArrayList) secondary;
                Double scale = (Double) tertiary;
                String error = null;
                try {
                    // PdfRenderer reads from a seekable file descriptor, so the bytes are first
                    // written to a temp file in the cache directory.
                    File tempFile = File.createTempFile("printing", null, printer.context.getCacheDir());
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    fileOutputStream.write(pdfBytes);
                    fileOutputStream.close();
                    FileInputStream fileInputStream = new FileInputStream(tempFile);
                    // The renderer gets its own duplicated descriptor. Deleting the temp file
                    // right after only removes its name, and the open descriptor keeps the data
                    // readable.
                    PdfRenderer pdfRenderer = new PdfRenderer(ParcelFileDescriptor.dup(fileInputStream.getFD()));
                    if (!tempFile.delete()) {
                        Log.e("PDF", "Unable to delete temporary file");
                    }
                    // When pages is null, every page is rendered in order. Otherwise only the
                    // listed indices are rendered, in list order, and a repeated index renders
                    // again.
                    int pageCount = pages != null ? pages.size() : pdfRenderer.getPageCount();
                    for (int i = 0; i < pageCount; i++) {
                        PdfRenderer.Page page = pdfRenderer.openPage(pages == null ? i : ((Integer) pages.get(i)).intValue());
                        // Pixel sizes are truncated toward zero. For example, a 612x792 page at
                        // scale 2.0 gives a 1224x1584 bitmap.
                        final int width = Double.valueOf(page.getWidth() * scale).intValue();
                        final int height = Double.valueOf(page.getHeight() * scale).intValue();
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale.floatValue(), scale.floatValue());
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        page.render(bitmap, null, matrix, 1);
                        page.close();
                        // ARGB_8888 uses 4 bytes per pixel, so a 1224-pixel row takes 4896 bytes
                        // and the buffer is 4896 * 1584 bytes.
                        int rowBytes = width * 4;
                        final ByteBuffer buffer = ByteBuffer.allocate(rowBytes * height);
                        bitmap.copyPixelsToBuffer(buffer);
                        // The pixels are already copied into the buffer, so the bitmap can be
                        // recycled before the page is posted.
                        bitmap.recycle();
                        // Each page goes to the main looper as its own message, in render order.
                        new Handler(Looper.getMainLooper()).post(new PageImageTask(printer, buffer, width, height));
                    }
                    pdfRenderer.close();
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                    error = e3.getMessage();
                }
                // This is posted to the same main looper after every page, so it arrives last. The
                // error is null on success and holds the IOException message otherwise.
                new Handler(Looper.getMainLooper()).post(new RasterResultTask(printer, error, 0));
                break;
            }
            case 4: {
                WebViewClientHost host = (WebViewClientHost) primary;
                WebView view = (WebView) payload;
                Message dontResend = (Message) secondary;
                Message resend = (Message) tertiary;
                ClientCallbacks callbacks = host.callbacks;
                ReplyWrapper replyWrapper = new ReplyWrapper(2);
                callbacks.getClass();
                // Cases 4 to 7 share one rule: a null argument fails here, before anything is
                // sent.
                Intrinsics.checkNotNullParameter(view, "viewArg");
                Intrinsics.checkNotNullParameter(dontResend, "dontResendArg");
                Intrinsics.checkNotNullParameter(resend, "resendArg");
                SharedFacade facade = callbacks.facade;
                facade.getClass();
                // If the host is not registered in the instance manager, the error is reported
                // through AppHelpers.r and no message is sent to Flutter.
                if (!((InstanceRegistry) facade.delegate).containsInstance(host)) {
                    AppHelpers.r("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "");
                    break;
                } else {
                    // The list order host, view, dontResend, resend is the order the channel
                    // message carries. The ReplyHandler code differs for each callback.
                    new MessageChannel(13, (BinaryMessenger) facade.owner, facade.getBridge(), null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission").send(PigeonArgs.listOf(host, view, dontResend, resend), new ReplyHandler(13, replyWrapper));
                    break;
                }
            }
            case 5: {
                WebViewClientHost host = (WebViewClientHost) primary;
                ClientCallbacks callbacks = host.callbacks;
                WebView view = (WebView) payload;
                SslErrorHandler handler = (SslErrorHandler) secondary;
                SslError error = (SslError) tertiary;
                ReplyWrapper replyWrapper = new ReplyWrapper(2);
                callbacks.getClass();
                Intrinsics.checkNotNullParameter(view, "viewArg");
                Intrinsics.checkNotNullParameter(handler, "handlerArg");
                Intrinsics.checkNotNullParameter(error, "errorArg");
                SharedFacade facade = callbacks.facade;
                facade.getClass();
                if (!((InstanceRegistry) facade.delegate).containsInstance(host)) {
                    AppHelpers.r("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "");
                    break;
                } else {
                    // Arguments go out in the order host, view, handler, error.
                    new MessageChannel(13, (BinaryMessenger) facade.owner, facade.getBridge(), null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError").send(PigeonArgs.listOf(host, view, handler, error), new ReplyHandler(14, replyWrapper));
                    break;
                }
            }
            case 6: {
                WebViewClientHost host = (WebViewClientHost) primary;
                WebView view = (WebView) payload;
                WebResourceRequest request = (WebResourceRequest) secondary;
                WebResourceError error = (WebResourceError) tertiary;
                ClientCallbacks callbacks = host.callbacks;
                ReplyWrapper replyWrapper = new ReplyWrapper(2);
                callbacks.getClass();
                Intrinsics.checkNotNullParameter(view, "webViewArg");
                Intrinsics.checkNotNullParameter(request, "requestArg");
                Intrinsics.checkNotNullParameter(error, "errorArg");
                SharedFacade facade = callbacks.facade;
                facade.getClass();
                if (!((InstanceRegistry) facade.delegate).containsInstance(host)) {
                    AppHelpers.r("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "");
                    break;
                } else {
                    new MessageChannel(13, (BinaryMessenger) facade.owner, facade.getBridge(), null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError").send(PigeonArgs.listOf(host, view, request, error), new ReplyHandler(10, replyWrapper));
                    break;
                }
            }
            case 7: {
                WebViewClientHost host = (WebViewClientHost) primary;
                WebView view = (WebView) payload;
                WebResourceRequest request = (WebResourceRequest) secondary;
                WebResourceResponse response = (WebResourceResponse) tertiary;
                ClientCallbacks callbacks = host.callbacks;
                ReplyWrapper replyWrapper = new ReplyWrapper(2);
                callbacks.getClass();
                Intrinsics.checkNotNullParameter(view, "webViewArg");
                Intrinsics.checkNotNullParameter(request, "requestArg");
                Intrinsics.checkNotNullParameter(response, "responseArg");
                SharedFacade facade = callbacks.facade;
                facade.getClass();
                if (!((InstanceRegistry) facade.delegate).containsInstance(host)) {
                    AppHelpers.r("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "");
                    break;
                } else {
                    new MessageChannel(13, (BinaryMessenger) facade.owner, facade.getBridge(), null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError").send(PigeonArgs.listOf(host, view, request, response), new ReplyHandler(3, replyWrapper));
                    break;
                }
            }
            case 8: {
                ThreadedResultSink sink = (ThreadedResultSink) primary;
                String code = (String) payload;
                String message = (String) secondary;
                // The error is forwarded unchanged to the delegate, with tertiary passed as the
                // details object.
                sink.delegate.error(code, message, tertiary);
                break;
            }
            case 9: {
                EventScheduler scheduler = (EventScheduler) primary;
                EventContext event = (EventContext) payload;
                String name = event.backendName;
                ScheduleCallback callback = (ScheduleCallback) secondary;
                EventRecord record = (EventRecord) tertiary;
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(name);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (backend == null) {
                        String msg = "Transport backend '" + name + "' is not registered";
                        logger.warning(msg);
                        callback.onSchedule(new IllegalArgumentException(msg));
                    } else {
                        // The backend may rewrite the record, and only the rewritten record is
                        // persisted.
                        EventRecord transformed = ((CctBackend) backend).decorate(record);
                        CriticalSectionGuard guard = scheduler.guard;
                        PersistEventTask job = new PersistEventTask(scheduler, event, transformed, 1);
                        ((EventStore) guard).runCriticalSection(job);
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    // Failures from lookup, decoration or persistence all end here, so the
                    // callback is invoked exactly once per event.
                    callback.onSchedule(e);
                }
                break;
            }
            case 10: {
                UserMetadataWriter metadata = (UserMetadataWriter) primary;
                String sessionId = (String) payload;
                Map keysToLog = (Map) secondary;
                List rolloutsState = (List) tertiary;
                SessionMetaStore metaStore = (SessionMetaStore) metadata.metaDataStore;
                AtomicMarkableReference userIdRef = (AtomicMarkableReference) metadata.userId;
                // The user id is written only when one is set.
                if ((String) userIdRef.getReference() != null) {
                    metaStore.writeUserId(sessionId, (String) userIdRef.getReference());
                }
                // An empty key map skips the write, so any key file already stored for the session
                // is left unchanged.
                if (!keysToLog.isEmpty()) {
                    metaStore.writeKeyData(sessionId, keysToLog, false);
                }
                // An empty rollout list skips the rollout file entirely.
                if (!rolloutsState.isEmpty()) {
                    File rolloutsFile = metaStore.fileStore.getSessionFile(sessionId, "rollouts-state");
                    if (rolloutsState.isEmpty()) {
                        SessionMetaStore.deleteWithReason(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                    } else {
                        BufferedWriter fileWriter = null;
                        try {
                            try {
                                String serialized = SessionMetaStore.rolloutsToJson(rolloutsState);
                                fileWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), SessionMetaStore.UTF_8));
                                fileWriter.write(serialized);
                                fileWriter.flush();
                            } catch (Exception e2) {
                                Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e2);
                                // If serializing or writing fails, the rollout file is deleted so
                                // a partial write does not remain.
                                SessionMetaStore.deleteQuietly(rolloutsFile);
                            }
                        } finally {
                            // The writer is closed on every path. It is still null if opening the
                            // stream failed.
                            IoUtils.closeOrLog(fileWriter, "Failed to close rollouts state file.");
                        }
                    }
                }
                break;
            }
            case 11: {
                AnalyticsBridge bridge = (AnalyticsBridge) primary;
                String name = (String) payload;
                String value = (String) secondary;
                TaskSource resultSource = (TaskSource) tertiary;
                try {
                    FirebaseAnalytics firebaseAnalytics = bridge.analytics;
                    // If analytics is not yet set, this throws, and the catch below delivers that
                    // failure through resultSource.
                    if (firebaseAnalytics != null) {
                        w0_2 measurement = firebaseAnalytics.a;
                        measurement.getClass();
                        measurement.a(new e0_2(measurement, name, value, 0));
                        resultSource.setResult(null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                } catch (Exception e3) {
                    // The result source is completed on every path, either with a null result or
                    // with the exception.
                    resultSource.setException(e3);
                }
                break;
            }
            default: {
                CorePlugin provider = (CorePlugin) primary;
                CoreOptions options = (CoreOptions) secondary;
                String name = (String) payload;
                TaskSource resultSource = (TaskSource) tertiary;
                HashMap authDomains = CorePlugin.customAuthDomains;
                provider.getClass();
                try {
                    String apiKey = options.apiKey;
                    // The API key and the application id are required. If either is missing, the
                    // task fails through setException.
                    com.google.android.gms.common.internal.o_2.e(apiKey, "ApiKey must be set.");
                    String appId = options.appId;
                    com.google.android.gms.common.internal.o_2.e(appId, "ApplicationId must be set.");
                    AppOptions appOptions = new AppOptions(appId, apiKey, options.databaseUrl, options.trackingId, options.messagingSenderId, options.storageBucket, options.projectId);
                    try {
                        // Looper.prepare throws when the thread already has a Looper. That
                        // exception is ignored, so this branch runs on a thread with or without
                        // one.
                        Looper.prepare();
                    } catch (Exception ignored) {
                        // This thread already has a Looper.
                    }
                    String authDomain = options.authDomain;
                    if (authDomain != null) {
                        // The custom auth domain is recorded under the app name before the app is
                        // initialized.
                        CorePlugin.customAuthDomains.put(name, authDomain);
                    }
                    AppInstance app = AppInstance.initialize(provider.applicationContext, appOptions, name);
                    TaskSource initSource = new TaskSource();
                    FlutterFirebasePlugin.cachedThreadPool.execute(new InitializeAppTask(provider, app, initSource));
                    // This thread blocks until the init task on cachedThreadPool finishes. If that
                    // task failed, Tasks.await throws, and the catch below passes the failure on.
                    resultSource.setResult((AppInitResult) Tasks.await(initSource.task));
                } catch (Exception e4) {
                    resultSource.setException(e4);
                }
                break;
            }
// Imports only the moved kinds need.
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import analytics.AnalyticsBridge;
import backends.TransportBackend;
import app.core.SharedFacade;
import callbacks.ScheduleCallback;
import cct.CctBackend;
import checks.Intrinsics;
import collections.PigeonArgs;
import events.EventContext;
import events.EventRecord;
import fileutil.IoUtils;
import firebase.AppInstance;
import firebase.AppOptions;
import firebasecore.AppInitResult;
import firebasecore.CoreOptions;
import firebasecore.CorePlugin;
import firebasecore.InitializeAppTask;
import jobs.PersistEventTask;
import messaging.BinaryMessenger;
import metastore.SessionMetaStore;
import pigeon.MessageChannel;
import printing.PageImageTask;
import printing.PdfRasterJob;
import printing.RasterResultTask;
import sessionmeta.UserMetadataWriter;
import app.speech.ThreadedResultSink;
import store.EventStore;
import sync.CriticalSectionGuard;
import taskutil.TaskSource;
import transport.EventScheduler;
import app.webview.ClientCallbacks;
import app.webview.InstanceRegistry;
import app.webview.ReplyHandler;
import app.webview.ReplyWrapper;
import app.webview.WebViewClientHost;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;
