package device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.pelrotro.vsapi.PanelStandIn;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.engine.EngineActivityBinding;
import engine.AppEngine;
import messaging.DartSide;
import support.PluginRegistrant;

/** device_info_vs, browser_user_token and metrics, attached as the registrant attaches them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPluginTest {
    private DartSide dart;

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppEngine engine = new AppEngine(activity, new java.util.HashSet(), 2);
        PluginRegistrant.register(engine);
        engine.plugins.add(new com.pelrotro.droid.NavBarHeightPlugin());
        engine.plugins.attachToActivity(new EngineActivityBinding(activity));
        dart = new DartSide(engine.messenger);
    }

    private Object call(String method) {
        DartSide.Reply reply = dart.invoke("device_info_vs", method, null);
        assertTrue(reply.toString(), reply.done && reply.errorCode == null);
        return reply.result;
    }

    @Test
    public void answersEachMethod() {
        PanelStandIn.serialNumber = "SN-1";
        PanelStandIn.ethernetMacAddress = "00:11:22:33:44:55";
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion"));
        assertEquals(Build.BRAND, call("getBrand"));
        assertEquals(Build.MANUFACTURER, call("getManufacturer"));
        assertEquals(Build.SERIAL, call("getSerialNumber"));
        assertEquals("SN-1", call("getVSApiSerialNumber"));
        assertEquals("00:11:22:33:44:55", call("getVSApiEthernetMacAddress"));
        assertTrue(dart.invoke("device_info_vs", "nothing", null).notImplemented);
    }

    @Test
    public void deviceTypeComesFromThePanelThenTheModel() {
        PanelStandIn.preciseModelName = "IFP7550-3";
        assertEquals("IFP50_3", call("getDeviceType"));
        PanelStandIn.preciseModelName = "";
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "VBS200-A");
        assertEquals("VBS200", call("getDeviceType"));
    }

    @Test
    public void firmwareIsTheThirdPartOfTheIncremental() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "INCREMENTAL", "1.2.345.6");
        assertEquals("345", call("getFW"));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "INCREMENTAL", "eng.7");
        assertEquals("eng.7", call("getFW"));
    }

    @Test
    public void mvbAppInfoKeepsTheRefreshedValues() {
        Map<String, Object> args = new HashMap<>();
        args.put("token", "t");
        args.put("instanceId", "i");
        args.put("appInfoForOG", "og");
        DartSide.Reply reply = dart.invoke("com.pelrotro.myviewboard/browser_user_token", "refreshMvbAppInfo", args);
        assertEquals(true, reply.result);
    }

    @Test
    public void navigationBarHeightIsAnInteger() {
        DartSide.Reply reply = dart.invoke("com.pelrotro.droid.whiteboard/metrics", "getNavigationBarHeight", null);
        assertTrue(reply.result instanceof Integer);
    }
}
