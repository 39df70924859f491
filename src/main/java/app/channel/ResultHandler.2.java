// Variant 0 of ResultHandler (restoration data), which the app does not use, moved out of the build unchanged.
import androidx.appcompat.widget.v_2;
    // error(...) variant 0
            case 0:
                Log.e("RestorationChannel", "Error " + code + " while sending restoration data to framework: " + message);
                return;
    // notImplemented(...) variant 0
            case 0:
                return;
    // success(...) variant 0
            case 0:
                ((v_2) this.context).f = (byte[]) this.target;
                return;
