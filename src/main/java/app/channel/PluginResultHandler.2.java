// Members of PluginResultHandler that only unreached parts (camera, Firebase, recognition) use, moved out of the build unchanged.
// public final class PluginResultHandler implements BooleanCallback, m_2, d_2, e_2, c_2 {
    @Override
    public void onError(String errorCode) {
        // Kinds 4 to 8 get specific codes; any other kind is reported as an exposure offset
        // failure. The errorCode argument is not forwarded.
        switch (kind) {
            case 4:
                result.error("setExposureModeFailed", "Could not set exposure mode.", null);
                break;
            case 5:
                result.error("setFlashModeFailed", "Could not set flash mode.", null);
                break;
            case 6:
                result.error("setZoomLevelFailed", "Could not set zoom level.", null);
                break;
            case 7:
                result.error("setExposurePointFailed", "Could not set exposure point.", null);
                break;
            case 8:
                result.error("setFocusPointFailed", "Could not set focus point.", null);
                break;
            default:
                result.error("setExposureOffsetFailed", "Could not set exposure offset.", null);
                break;
        }
    }


    @Override
    public void a(Object o) {
        // Kinds 12 and 14 reply with the literal "success" and ignore the value; others pass it to
        // ToStringBuilder.t.
        switch (kind) {
            case 12:
            case 14:
                Void result = (Void) o;
                result.success("success");
                break;
            default:
                ToStringBuilder.t((hb.a_2) o, result);
                break;
        }

    }

    @Override
    public void E(Exception e) {
        // Kind 11 sends only the exception message; the others send e.toString().
        switch (kind) {
            case 11:
                result.error("TASK_FAILURE", e.getMessage(), null);
                break;
            case 13:
                result.error("error", e.toString(), null);
                break;
            case 15:
                result.error("error", e.toString(), null);
                break;
            case 17:
                result.error("recognition Error", e.toString(), null);
                break;
            default:
                result.error("recognition Error", e.toString(), null);
                break;
        }
    }

    @Override
    public void m(Task task) {

        // When task.l() is true, its i() value is sent; otherwise h()'s message is used, or a
        // fixed fallback when h() returns null.
        if (task.l()) {
            result.success(task.i());
        } else {
            Throwable error = task.h();
            result.error("firebase_crashlytics", error != null ? error.getMessage() : "An unknown error occurred", null);
        }
    }

    public PluginResultHandler(ToStringBuilder builder, ResultHandler result, int kind) {
        this.kind = kind;
        this.result = result;
    }
// Imports only the moved members need.
import com.google.android.gms.tasks.Task;
import m1.ToStringBuilder;
import ie.m_2;
import x8.d_2;
import x8.e_2;
import x8.c_2;
