/*
 * Runs when a silent install reports its outcome. It logs the Boolean result under the installer's
 * tag and optionally queues deletion of the APK on OtaInstaller's shared executor. It then hands
 * the result to installer.finish. SpeechTask type 1 invokes it with its stored boolean.
 */
package app.plugin;

import android.util.Log;

import com.pelrotro.droid.ClassSwiftTask;

import java.util.function.Consumer;

public final class InstallCallback implements Consumer {
    public final OtaInstaller installer;
    public final boolean deleteAfterInstall;
    public final String apkPath;

    public InstallCallback(final OtaInstaller installer, final boolean deleteAfterInstall, final String apkPath) {
        this.installer = installer;
        this.deleteAfterInstall = deleteAfterInstall;
        this.apkPath = apkPath;
    }

    @Override
    public final void accept(final Object o) {
        // The argument must be a Boolean; SpeechTask supplies an autoboxed boolean.
        final Boolean installed = (Boolean) o;
        Log.d(installer.tag, "installAppSilentlyAsync finished: " + installed);
        if (this.deleteAfterInstall) {
            // The deletion of apkPath is queued before finish, and it may still be running after
            // finish returns.
            OtaInstaller.executor.execute(new ClassSwiftTask(this.apkPath));
        }
        installer.finish(installed);
    }
}
