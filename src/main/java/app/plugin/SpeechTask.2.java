// Kinds of SpeechTask that the app does not use, moved out of the build unchanged.
            case 3: {
                PlayerHolder holder = (PlayerHolder) ((ScreenshotJpegListener) target).C;
                String tag = AppInfo.tag;
                PlayerState playerState = holder.playerState;
                // The event is sent only when the mute state actually changes, so repeating the
                // same value sends nothing.
                if (playerState.muted != value) {
                    playerState.muted = value;
                    playerState.listeners.sendEvent(23, new VolumeChangeEvent(value));
                }
                return;
            }
            default: {
                SpeechRecognizerWrapper delegate = (SpeechRecognizerWrapper) target;
                delegate.log("Creating recognizer");
                ComponentName componentName = null;
                // In this mode the first service that answers the RecognitionService intent is
                // used. With no service or no context, componentName stays null and Android picks
                // the default service.
                if (delegate.useRecognitionService) {
                    Context context = delegate.context;
                    if (context != null) {
                        Intent intent = new Intent("android.speech.RecognitionService");
                        PackageManager packageManager = context.getPackageManager();
                        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
                        NullChecks.checkNotNullExpressionValue(queryIntentServices, "queryIntentServices(...)");
                        delegate.log("RecognitionService, found: " + queryIntentServices.size());
                        Iterator<ResolveInfo> it = queryIntentServices.iterator();
                        while (it.hasNext()) {
                            ServiceInfo serviceInfo = ((ResolveInfo) it.next()).serviceInfo;
                            if (serviceInfo != null) {
                                delegate.log("RecognitionService: packageName: " + serviceInfo.packageName + ", name: " + serviceInfo.name);
                            }
                        }
                        // The services are queried and logged before one is chosen, so the log
                        // shows every candidate even when only the first is used.
                        ResolveInfo firstService = (ResolveInfo) ListUtils.firstOrNull(queryIntentServices);
                        if (firstService != null) {
                            ServiceInfo serviceInfo2 = firstService.serviceInfo;
                            if (serviceInfo2 != null) {
                                componentName = new ComponentName(serviceInfo2.packageName, serviceInfo2.name);
                            }
                        }
                    } else {
                        componentName = null;
                    }
                    SpeechRecognizer createSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context, componentName);
                    delegate.log("Setting listener after intent lookup");
                    createSpeechRecognizer.setRecognitionListener(delegate);
                    delegate.recognizer = createSpeechRecognizer;
                } else {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Here value asks for on-device recognition. It is tried only on API 31 and
                    // up, and only when the device reports it available.
                    if (sdkInt >= 31 && value) {
                        Context context2 = delegate.context;
                        NullChecks.checkNotNull(context2);
                        if (SpeechRecognizer.isOnDeviceRecognitionAvailable(context2)) {
                            Context context3 = delegate.context;
                            NullChecks.checkNotNull(context3);
                            SpeechRecognizer createOnDeviceSpeechRecognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context3);
                            delegate.log("Setting on device listener");
                            createOnDeviceSpeechRecognizer.setRecognitionListener(delegate);
                            delegate.recognizer = createOnDeviceSpeechRecognizer;
                        }
                    }
                    // Falls back to the default recognizer when no on-device one was set. A
                    // recognizer left over from an earlier run is kept as it is.
                    if (delegate.recognizer == null) {
                        SpeechRecognizer createSpeechRecognizer2 = SpeechRecognizer.createSpeechRecognizer(delegate.context);
                        delegate.log("Setting default listener");
                        createSpeechRecognizer2.setRecognitionListener(delegate);
                        delegate.recognizer = createSpeechRecognizer2;
                    }
                }
                // A caller still waiting gets recognizerNotAvailable. The sink is then cleared so
                // it is not answered a second time.
                if (delegate.recognizer == null) {
                    Log.e("SpeechToTextPlugin", "Speech recognizer null");
                    ThreadedResultSink threadedResultSink = delegate.resultSink;
                    if (threadedResultSink != null) {
                        threadedResultSink.error("recognizerNotAvailable", "Speech recognizer null", "");
                    }
                    delegate.resultSink = (ThreadedResultSink) null;
                    return;
                }
                return;
            }
// Imports only the moved kinds need.
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.util.Log;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ScreenshotJpegListener;
import app.media.PlayerHolder;
import app.media.PlayerState;
import app.media.VolumeChangeEvent;
import app.collections.ListUtils;
import app.speech.SpeechRecognizerWrapper;
import app.speech.ThreadedResultSink;
import app.checks.NullChecks;
import app.platform.AppInfo;
import java.util.Iterator;
import java.util.List;
