package installer;

import android.util.Log;

import com.pelrotro.droid.ClassSwiftTask;

import app.plugin.OtaInstaller;
import app.plugin.BooleanCallback;

/**
 * Gets the outcome of a silent install through the panel's system service, on the main thread.
 */
public final class VsInstallCallback implements BooleanCallback {
    public final OtaInstaller installer;
    public final boolean deleteFile;
    public final String apkPath;

    public VsInstallCallback(final OtaInstaller installer, final boolean deleteFile, final String apkPath) {
        this.installer = installer;
        this.deleteFile = deleteFile;
        this.apkPath = apkPath;
    }

    @Override
    public final void onResult(final boolean success) {
        Log.d(installer.tag, "installViaVsApiAsync finished: " + success);
        // The downloaded file goes; the copy in the public folder stays until Dart calls
        // removePublicFolderForSilentInstall.
        if (this.deleteFile) {
            OtaInstaller.executor.execute(new ClassSwiftTask(this.apkPath));
        }
        installer.finish(success);
    }
}
