// Flutter engine stand-in (outside code that cannot be had here): the activity that hosts the
// engine. onCreate builds the engine from getShellArgs and getEngineMode, calls configureEngine and
// attaches the plugins to the activity; permission and activity results reach the plugins.
package embedding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.engine.EngineActivityBinding;
import engine.AppEngine;
import launch.SubscriberHolder;

public abstract class FlutterHostActivity extends Activity {
    public AppEngine engine;
    public EngineActivityBinding activityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        engine = new AppEngine(this, getShellArgs().args, getEngineMode());
        configureEngine(engine);
        activityBinding = new EngineActivityBinding(this);
        engine.plugins.attachToActivity(activityBinding);
    }

    public abstract void configureEngine(AppEngine engine);

    public SubscriberHolder getShellArgs() {
        return new SubscriberHolder();
    }

    public int getEngineMode() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityBinding != null) {
            activityBinding.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (activityBinding != null) {
            activityBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (engine != null) {
            engine.plugins.detachFromActivity();
            engine.plugins.detachAll();
        }
        super.onDestroy();
    }
}
