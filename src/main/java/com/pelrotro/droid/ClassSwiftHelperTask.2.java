// Kinds of ClassSwiftHelperTask that the app does not use, moved out of the build unchanged.
            case 3:
                RuntimeFlags.active = false;
                return;
            case 4:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                throw new FirebaseCrashlyticsTestCrash();
// Imports only the moved kinds need.
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import io.flutter.plugins.firebase.crashlytics.FirebaseCrashlyticsTestCrash;
import support.RuntimeFlags;
