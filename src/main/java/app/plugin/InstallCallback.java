package app.plugin;

import android.util.Log;

import com.pelrotro.droid.ClassSwiftTask;

import java.util.function.Consumer;

public final class InstallCallback implements Consumer {
    public final OtaInstaller plugin;
    public final boolean silent;
    public final String apkPath;

    public InstallCallback(final OtaInstaller plugin, final boolean silent, final String apkPath) {
        this.plugin = plugin;
        this.silent = silent;
        this.apkPath = apkPath;
    }

    @Override
    public final void accept(final Object o) {
        final Boolean installed = (Boolean) o;
        final OtaInstaller plugin = this.plugin;
        // installed may be null if the consumer receives null.
        Log.d(plugin.tag, "installAppSilentlyAsync finished: " + installed);
        if (this.silent) {
            // For silent installs the file task for apkPath is queued before finish, and it may
            // still be running after finish returns.
            OtaInstaller.executor.execute(new ClassSwiftTask(this.apkPath));
        }
        plugin.finish(installed);
    }
}
