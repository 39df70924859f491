/*
 * Drives the simulated device for one scripted run, answering the key, touch, input, account,
 * enrolment, activator and window steps that `StartSession` hands to each group in turn; any other
 * first word returns false so the next group can try it. Some state lasts from step to step. A
 * ctrl key's meta state stays on later key events. A touch gesture's down time is shared by its
 * moves and ups. Input device ids keep counting up. The enrolment provider is built once. After
 * every step, `after` prints only the free-form windows started since the previous step.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.pelrotro.dmagent.EntityProvider;
import com.pelrotro.myviewboardactivator.ActivatorResources;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowPackageManager;

import xbh.platform.aidl.XbhAidlApi;

/**
 * The device's input, accounts, enrolment app and window service in a run:
 *   key CODE down|up [DEVICE|mouse]   a key event to MainActivity (CODE as in KeyEvent, without
 *                                     KEYCODE_: CTRL_LEFT, DPAD_DOWN, BACK), from an input device
 *                                     added by name, or from a mouse (source 8194); a ctrl key is
 *                                     held from its down to its up
 *   touch ACTION X,Y [X,Y ...]        a touch event to MainActivity, one point a finger (ACTION:
 *                                     down, move, up, cancel, pointer_down:INDEX, pointer_up:INDEX)
 *   input add|remove NAME             an input device plugged in or pulled out (VB-PEN-010: the pen)
 *   account add NAME [TOKEN]          an account of the app's type com.pelrotro.myviewboard, with
 *   account remove NAME               its auth token; or its removal
 *   enrolment [ENTITY]                the device manager app's provider (stubs/ EntityProvider),
 *                                     with the entity the panel is enrolled under (none without)
 *   activator PACKAGE [ORGANIZATION]  the activator app installed, with its organization string
 *   window present|absent             the panel's window service (stubs/ XbhAidlApi)
 * After each step: each free-form window opened (its bounds).
 */
final class DeviceSteps implements StartSession.Steps {
    /**
     * Serves as both the account type and the auth-token type, so `setAuthToken` and
     * `peekAuthToken` read and write the same slot.
     */
    private static final String ACCOUNT_TYPE = "com.pelrotro.myviewboard";
    /**
     * Meta state put on every key event. A ctrl down sets it and a ctrl up of either side clears
     * it to 0. For example, CTRL_LEFT down makes it META_CTRL_ON|META_CTRL_LEFT_ON, and a later
     * DPAD_DOWN carries that state.
     */
    private int ctrlHeld;
    /**
     * Down time of the current gesture, set only by a plain down. Moves and ups reuse it, so the
     * whole gesture shares one down time; before any down it is 0.
     */
    private long touchDown;
    /**
     * Ids given to added input devices start at 100 and only increase, so an id freed by a removal
     * is not reused.
     */
    private int nextDevice = 100;
    /**
     * Built on the first enrolment step and reused, so later steps only change its entity.
     */
    private EntityProvider enrolment;
    /**
     * How many entries of `XbhAidlApi.started` have already been printed.
     */
    private int windows;

    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        switch (w[0]) {
            case "key": {
                // The script names the key without its prefix, so DPAD_DOWN becomes
                // KEYCODE_DPAD_DOWN. An unknown name gives KEYCODE_UNKNOWN, and the step still
                // counts as handled.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[1]);
                if (code == KeyEvent.KEYCODE_UNKNOWN) {
                    System.out.println("  no key " + w[1]);
                    return true;
                }
                // A fourth word is required; any value other than "down" means up.
                int action = w[2].equals("down") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
                // Only ctrl keys change the held state, and a right ctrl adds META_CTRL_RIGHT_ON
                // instead of the left flag.
                if (code == KeyEvent.KEYCODE_CTRL_LEFT || code == KeyEvent.KEYCODE_CTRL_RIGHT) {
                    ctrlHeld = action == KeyEvent.ACTION_DOWN ? KeyEvent.META_CTRL_ON
                            | (code == KeyEvent.KEYCODE_CTRL_LEFT ? KeyEvent.META_CTRL_LEFT_ON : KeyEvent.META_CTRL_RIGHT_ON) : 0;
                }
                InputDevice from = null;
                // A fourth word other than "mouse" names a device, which must already have been
                // added by an input step. The name is the rest of the line, spaces included.
                if (w.length > 3 && !w[3].equals("mouse")) {
                    from = inputDevice(app, line.split("\\s+", 4)[3]);
                    if (from == null) {
                        System.out.println("  no input device " + line.split("\\s+", 4)[3] + " (input add it first)");
                        return true;
                    }
                }
                long now = SystemClock.uptimeMillis();
                // Without a named device the event comes from the virtual keyboard's id. The
                // repeat count, scan code and flags are 0, and the source is the mouse only for
                // "mouse".
                KeyEvent event = new KeyEvent(now, now, action, code, 0, ctrlHeld, from == null ? KeyCharacterMap.VIRTUAL_KEYBOARD : from.getId(),
                        0, 0, w.length > 3 && w[3].equals("mouse") ? InputDevice.SOURCE_MOUSE : InputDevice.SOURCE_KEYBOARD);
                // the device the event came from (Robolectric's events keep it themselves)
                ((ShadowInputEvent) Shadow.extract(event)).setDevice(from);
                System.out.println("  handled: " + s.activity().dispatchKeyEvent(event));
                return true;
            }
            case "touch": {
                String[] p = line.split("\\s+");
                // Only the word before the colon picks the action; an unknown word gives -1 and
                // the usage line.
                int action = switch (p[1].split(":")[0]) {
                    case "down" -> MotionEvent.ACTION_DOWN;
                    case "move" -> MotionEvent.ACTION_MOVE;
                    case "up" -> MotionEvent.ACTION_UP;
                    case "cancel" -> MotionEvent.ACTION_CANCEL;
                    case "pointer_down" -> MotionEvent.ACTION_POINTER_DOWN;
                    case "pointer_up" -> MotionEvent.ACTION_POINTER_UP;
                    default -> -1;
                };
                if (action < 0 || p.length < 3) {
                    System.out.println("  touch down|move|up|cancel|pointer_down:INDEX|pointer_up:INDEX X,Y [X,Y ...]");
                    return true;
                }
                // The index after the colon goes into the pointer-index bits, so pointer_up:1
                // gives ACTION_POINTER_UP (6) | 1 << 8 = 262.
                if (p[1].contains(":")) {
                    action |= Integer.parseInt(p[1].split(":")[1]) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                }
                // One pointer per X,Y pair, with ids 0, 1, … in the order written, each a finger
                // at full pressure.
                int count = p.length - 2;
                MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
                MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
                for (int i = 0; i < count; i++) {
                    String[] xy = p[i + 2].split(",");
                    pointers[i] = new MotionEvent.PointerProperties();
                    pointers[i].id = i;
                    pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
                    coords[i] = new MotionEvent.PointerCoords();
                    coords[i].x = Float.parseFloat(xy[0]);
                    coords[i].y = Float.parseFloat(xy[1]);
                    coords[i].pressure = 1;
                }
                long now = SystemClock.uptimeMillis();
                if (action == MotionEvent.ACTION_DOWN) {
                    touchDown = now;
                }
                // Meta and button state are 0, the precision is 1, the device and edge flags are
                // 0, and the source is the touchscreen.
                s.activity().dispatchTouchEvent(MotionEvent.obtain(touchDown, now, action, count, pointers, coords,
                        0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
                return true;
            }
            case "input": {
                // The device name is everything after the second word, so it may contain spaces.
                String name = line.split("\\s+", 3)[2];
                InputManager input = (InputManager) app.getSystemService(Context.INPUT_SERVICE);
                InputDevice device = inputDevice(app, name);
                // Adding works only when no device has the name and removing only when one has it.
                // Otherwise a message reports that the device is missing or already there.
                if (w[1].equals("add") && device == null) {
                    shadowOf(input).addInputDevice(new InputDevice.Builder().setId(nextDevice++).setName(name).setExternal(true).build());
                } else if (w[1].equals("remove") && device != null) {
                    shadowOf(input).removeInputDevice(device.getId());
                } else {
                    System.out.println(device == null ? "  no input device " + name : "  " + name + " is already there");
                }
                // Prints the device list after any outcome, so each step shows the current set.
                List<String> names = new ArrayList<>();
                for (int id : input.getInputDeviceIds()) {
                    names.add(input.getInputDevice(id).getName());
                }
                System.out.println("  input devices: " + names);
                return true;
            }
            case "account": {
                AccountManager accounts = AccountManager.get(s.activity());
                Account account = new Account(w[2], ACCOUNT_TYPE);
                // Any word other than "add" is treated as a removal.
                if (w[1].equals("add")) {
                    shadowOf(accounts).addAccount(account);
                    if (w.length > 3) {
                        accounts.setAuthToken(account, ACCOUNT_TYPE, w[3]);
                    }
                } else if (!accounts.removeAccountExplicitly(account)) {
                    System.out.println("  no account " + w[2]);
                }
                // Lists every account of the type with its token; the token is null when none was
                // set.
                for (Account a : accounts.getAccountsByType(ACCOUNT_TYPE)) {
                    System.out.println("  account " + a.name + ", token " + accounts.peekAuthToken(a, ACCOUNT_TYPE));
                }
                return true;
            }
            case "enrolment":
                if (enrolment == null) {
                    // Created with `EntityProvider.AUTHORITY`, so lookups by that authority reach
                    // this instance.
                    enrolment = Robolectric.buildContentProvider(EntityProvider.class).create(EntityProvider.AUTHORITY).get();
                }
                // The entity is the rest of the line; without it the panel is not enrolled (null).
                enrolment.entity = w.length > 1 ? line.split("\\s+", 2)[1] : null;
                System.out.println("  enrolled entity: " + enrolment.entity);
                return true;
            case "activator": {
                String[] p = line.split("\\s+", 3);
                PackageInfo info = new PackageInfo();
                info.packageName = p[1];
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = p[1];
                shadowOf(app.getPackageManager()).installPackage(info);
                // Registers resources for the package so that reading its resources yields the
                // organization, or null when none is given.
                ShadowPackageManager.resources.put(p[1], new ActivatorResources(app.getAssets(), p[1], p.length > 2 ? p[2] : null));
                System.out.println("  installed " + p[1] + ", organization " + (p.length > 2 ? p[2] : "(none)"));
                return true;
            }
            case "window":
                // Any other word only prints the current state.
                if (w[1].equals("present") || w[1].equals("absent")) {
                    XbhAidlApi.serviceAvailable = w[1].equals("present");
                }
                System.out.println("  the panel's window service is " + (XbhAidlApi.serviceAvailable ? "present" : "absent"));
                return true;
            default:
                return false;
        }
    }

    /** The input device of that name, or null. */
    private static InputDevice inputDevice(Context app, String name) {
        InputManager input = (InputManager) app.getSystemService(Context.INPUT_SERVICE);
        for (int id : input.getInputDeviceIds()) {
            if (name.equals(input.getInputDevice(id).getName())) {
                return input.getInputDevice(id);
            }
        }
        return null;
    }

    @Override
    public void after(StartSession s) {
        // Reads the shared list under its own lock. `windows` keeps its place across calls, so
        // each started window is printed once.
        synchronized (XbhAidlApi.started) {
            for (; windows < XbhAidlApi.started.size(); windows++) {
                XbhAidlApi.FreedomStart start = XbhAidlApi.started.get(windows);
                System.out.println("  free-form window " + start.window.toShortString() + ": " + start.intent.getAction()
                        + " " + start.intent.getDataString());
            }
        }
    }
}
