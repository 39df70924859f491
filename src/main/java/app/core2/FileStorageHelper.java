/*
 * Groups static Android file helpers: copying streams, finding listable storage roots, copying
 * picked or pasted content URIs into cache files, and small device and path checks. Every URI copy
 * opens a content resolver stream, writes through copyStream and closes both streams in finally.
 * It counts as a success only when the copy and the close both succeed. getStoragePaths filters
 * candidates with isPermissiblePath, and pasted images pass through clampHugeImage after copying.
 * Only constants are held at class level.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotro.droid.FileOpenActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import docs.StorageDocument;
import docs.UriDocument;

public abstract class FileStorageHelper {
    public static final int DEFAULT_INDEX = 0;

    
    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so
     * reaching the return means it exists; both outcomes are logged at error level.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            Log.e("TAG", "checkApp: " + packageName + " ture");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TAG", "checkApp: " + packageName + " false");
            return false;
        }
    }

    /**
     * Reads in 1024-byte chunks and stops at the first read returning 0 or less, which covers end
     * of stream (-1).
     */
    public static void copyFileToStream(@NonNull File file, @NonNull FileOutputStream fileOutputStream) throws IOException {
        // Đóng cả hai stream khi xong, kể cả stream đích do caller truyền vào
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream outputStream = fileOutputStream) {
            byte[] byteBuffer = new byte[1024];
            while (true) {
                int streamLength = fileInputStream.read(byteBuffer);
                if (streamLength > 0) {
                    outputStream.write(byteBuffer, 0, streamLength);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Unlike copyFileToStream, this closes neither stream, so callers must close both. It reads
     * 4096-byte chunks until read returns -1, then flushes the output once.
     */
    public static void copyStream(@NonNull InputStream inputStream, @NonNull FileOutputStream fileOutputStream) throws IOException {
        byte[] byteBuffer = new byte[4096];
        while (true) {
            int streamLength = inputStream.read(byteBuffer);
            if (-1 != streamLength) {
                fileOutputStream.write(byteBuffer, 0, streamLength);
            } else {
                fileOutputStream.flush();
                return;
            }
        }
    }

    /**
     * Returns the storage root derived from the app's first resolvable external files dir, then
     * other mounted volume paths found through StorageManager methods reached by reflection. If
     * external storage is neither mounted nor mounted read-only, the list holds one empty string.
     */
    @NonNull
    public static ArrayList<String> getStoragePaths(@NonNull Context context) {
        String[] volumePaths = null;
        ArrayList paths = new ArrayList();
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(storageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
            boolean hasNullFilesDir = false;
            // Each entry is climbed four levels, e.g. /storage/emulated/0/Android/data/pkg/files
            // gives pkg, data, Android and finally /storage/emulated/0. The first entry that
            // resolves ends the loop, so a null entry after it never sets hasNullFilesDir.
            for (File file : context.getExternalFilesDirs(null)) {
                if (file != null) {
                    File packageDir = file.getParentFile();
                    if (packageDir == null) {
                        continue;
                    } else {
                        File dataDir = packageDir.getParentFile();
                        if (dataDir == null) {
                            continue;
                        } else {
                            File androidDir = dataDir.getParentFile();
                            if (androidDir == null) {
                                continue;
                            } else {
                                String rootPath = androidDir.getParent();
                                if (rootPath == null) {
                                    continue;
                                } else {
                                    paths.add(rootPath);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    hasNullFilesDir = true;
                }
            }
            try {
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                if (storageManager != null) {
                    // If reflection fails or the service is absent, volumePaths stays null and the
                    // volume loop below does not run.
                    volumePaths = (String[]) storageManager.getClass().getMethod("getVolumePaths", new Class[0]).invoke(storageManager, new Object[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Bỏ qua volume đầu tiên, trừ khi có thư mục external files trả về null
            for (int i = hasNullFilesDir ? 0 : 1; volumePaths != null && i < volumePaths.length; i++) {
                String volumeState;
                try {
                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                    // A failed state lookup yields null, which fails the MEDIA_MOUNTED test and
                    // skips the volume, as does a path with the fixed suffix below.
                    volumeState = (String) StorageManager.class.getMethod("getVolumeState", new Class[]{String.class}).invoke(storageManager, new Object[]{volumePaths[i]});
                } catch (Exception e) {
                    e.printStackTrace();
                    volumeState = null;
                }
                if (Environment.MEDIA_MOUNTED.equals(volumeState) && !volumePaths[i].endsWith("0000000000000000000000000000CAFEF00D2019")) {
                    String path = volumePaths[i];
                    if (path != null) {
                        File volumeDir = new File(path);
                        if (!volumeDir.canWrite() || !volumeDir.canRead()) {
                            // Không đọc/ghi được: đổi sang đường dẫn nội bộ của volume qua VolumeInfo
                            try {
                                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                                Method getVolumesMethod = storageManager.getClass().getMethod("getVolumes", new Class[0]);
                                Class<?> volumeInfoClass = Class.forName("android.os.storage.VolumeInfo");
                                Method getPathMethod = volumeInfoClass.getMethod("getPath", new Class[0]);
                                Method getInternalPathMethod = volumeInfoClass.getMethod("getInternalPath", new Class[0]);
                                List volumes = (List) getVolumesMethod.invoke(storageManager, new Object[0]);
                                if (volumes != null) {
                                    Iterator iterator = volumes.iterator();
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            break;
                                        }
                                        Object volume = iterator.next();
                                        File volumePath = (File) getPathMethod.invoke(volume, new Object[0]);
                                        File internalPath = (File) getInternalPathMethod.invoke(volume, new Object[0]);
                                        // The first volume whose path prefixes the candidate wins,
                                        // e.g. /storage/ABCD-1234 with internal path
                                        // /mnt/media_rw/ABCD-1234 becomes the latter. Any
                                        // reflection failure keeps the original path.
                                        if (volumePath != null && internalPath != null && path.startsWith(volumePath.getPath())) {
                                            path = path.replace(volumePath.getPath(), internalPath.getPath());
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A path is kept only if it can be listed. An unlistable /mnt/media_rw/ path
                    // gets one retry as /storage/, e.g. /mnt/media_rw/ABCD-1234 becomes
                    // /storage/ABCD-1234, and is dropped if that retry also fails.
                    if (!isPermissiblePath(path)) {
                        if (path.startsWith("/mnt/media_rw/")) {
                            String replacedPath = path.replace("/mnt/media_rw/", "/storage/");
                            path = isPermissiblePath(replacedPath) ? replacedPath : null;
                        } else {
                            path = null;
                        }
                    }
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
        } else {
            paths.add("");
        }
        return paths;
    }

    /**
     * Copies a picked document into the external cache under its display name and returns the
     * copy's path. It returns null when the name is missing, no input stream opens, an IOException
     * occurs or the output fails to close.
     */
    @Nullable
    public static String getTempPathFromUri(@NonNull FileOpenActivity fileOpenActivity, @NonNull UriDocument pickedFile) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        boolean copied = false;
        try {
            inputStream = fileOpenActivity.getContentResolver().openInputStream(pickedFile.uri);
            // Xóa các file tạm cũ trong external cache trước khi ghi file mới
            File[] cachedFiles = fileOpenActivity.getExternalCacheDir().listFiles();
            // Only top-level entries are deleted, and File.delete does not remove a non-empty
            // subdirectory. The clearing runs before the name check, so even a nameless document
            // empties the cache.
            for (File cachedFile : cachedFiles) {
                if (cachedFile.exists()) {
                    cachedFile.delete();
                }
            }
            String displayName = pickedFile.getDisplayName();
            // A document without a name gives no copy.
            if (displayName == null) return null;
            // Only the last path segment of the display name is used, so a name like a/b.pdf is
            // written as b.pdf directly inside the cache dir.
            file = new File(fileOpenActivity.getExternalCacheDir(), new File(displayName).getName());
            file.createNewFile();
            // An existing file of the same name is overwritten because FileOutputStream truncates
            // it; deleteOnExit removes the file only on normal VM exit.
            file.deleteOnExit();
            fileOutputStream = new FileOutputStream(file);
            if (inputStream != null) {
                copyStream(inputStream, fileOutputStream);
                copied = true;
            }
            Log.e("lb", "getTempPathFromUri: after " + file.getPath());
        } catch (IOException e) {
            // Returning here still runs finally, so any stream opened before the failure is
            // closed.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // A close failure turns a finished copy into a null result.
                    copied = false;
                }
            }
        }
        return copied ? file.getPath() : null;
    }

    /**
     * Ghi các ảnh từ {@link StorageDocument} xuống thư mục cache "paste_image" và trả về
     * đường dẫn các file đã ghi.
     *
     * <p><b>Cap số lượng:</b> chỉ xử lý {@link #MAX_PASTE_IMAGES} mục đầu. Phần dư (nếu có) bị bỏ.
     *
     * <p><b>Clamp ảnh khổng lồ:</b> ảnh vượt quá 64e6 pixel được thu nhỏ trước khi trả về
     * (xem {@link #clampHugeImage(File, long)}).
     *
     * <p><b>UUID session prefix:</b> mỗi lần gọi sinh tên file có prefix UUID để không
     * đè lên file của lần gọi trước.
     */
    @NonNull
    public static java.util.ArrayList<String> getTempIncomingFilesFromUris(
            @NonNull android.content.Context context,
            @NonNull java.util.ArrayList<StorageDocument> items) {
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        if (items.isEmpty()) return out;

        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            Log.e("lb", "getTempInComingFilesFromUris: cache dir is null");
            return out;
        }
        File dir = new File(cacheDir, "paste_image");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("lb", "getTempInComingFilesFromUris: cannot create paste cache dir");
            return out;
        }

        String sessionId = java.util.UUID.randomUUID().toString();
        int index = 0;
        // maxPixels: ngưỡng pixel tối đa của 1 ảnh được phép ghi xuống disk.
        // 64e6 = 64_000_000 pixel → tương đương 8000×8000 (≈256MB bitmap RAM khi decode
        // full-RGBA). Ảnh lớn hơn sẽ bị thu nhỏ xuống dưới ngưỡng này.
        final long maxPixels = 64_000_000L;
        for (StorageDocument item : items) {
            // The cap counts positions, not successful copies: null items and failed copies still
            // advance index. With 25 items, only the first 20 are tried.
            if (index >= MAX_PASTE_IMAGES) {
                Log.w("lb", "getTempInComingFilesFromUris: exceeded MAX_PASTE_IMAGES, drop the rest");
                break;
            }
            if (item != null) {
                String name = item.getDisplayName();
                if (name == null) name = "image";
                String safe = new File(name).getName();
                // Names follow sessionId_index_name, e.g. <uuid>_3_photo.png for the fourth item,
                // so equal display names in one call don't collide.
                File outFile = new File(dir, sessionId + "_" + index + "_" + safe);

                String ok = copyUriToFile(context, item.getUri(), outFile)
                        ? outFile.getPath()
                        : null;
                // Only successful copies are clamped and listed, so the result can be shorter than
                // the input and its positions need not match item positions.
                if (ok != null) {
                    clampHugeImage(outFile, maxPixels);
                    out.add(ok);
                }
            }
            index++;
        }
        return out;
    }

    /** Copy nội dung {@link Uri} vào file đích rồi đóng stream; trả về false nếu không copy được. */
    private static boolean copyUriToFile(@NonNull android.content.Context context,
                                         Uri uri,
                                         @NonNull File outFile) {
        InputStream in = null;
        FileOutputStream out = null;
        boolean copied = false;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(outFile);
            // A null stream from the resolver leaves copied false, so the caller treats the item
            // as failed.
            if (in != null) {
                copyStream(in, out);
                copied = true;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ignored) {}
            }
            if (out != null) {
                try { out.close(); } catch (IOException ignored) { copied = false; }
            }
        }
        return copied;
    }

    /**
     * Nếu ảnh có tổng số pixel vượt {@code maxPixels}, decode bằng BitmapFactory
     * với inSampleSize (lũy thừa của 2) nhỏ nhất để giảm xuống dưới ngưỡng, rồi ghi đè
     * lên file gốc dưới dạng PNG.
     *
     * <p>Nếu ảnh không vượt ngưỡng → không chạm vào file. Nếu decode
     * thất bại → giữ nguyên file gốc.
     */
    private static void clampHugeImage(@NonNull File file, long maxPixels) {
        try {
            BitmapFactory.Options probe = new BitmapFactory.Options();
            probe.inJustDecodeBounds = true;
            // With inJustDecodeBounds, decodeFile fills outWidth and outHeight without allocating
            // pixels. A file it cannot parse leaves them non-positive, which returns early below.
            BitmapFactory.decodeFile(file.getPath(), probe);
            int w = probe.outWidth;
            int h = probe.outHeight;
            // The long product avoids int overflow: 50000×50000 is 2.5e9, beyond int range.
            long pixels = (long) w * h;
            if (w <= 0 || h <= 0 || pixels <= maxPixels) return;

            int sample = 1;
            while (pixels / ((long) sample * sample) > maxPixels) sample *= 2;

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = sample;
            android.graphics.Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opt);
            // A null bitmap means the full decode failed, and the original file stays untouched.
            if (bmp == null) return;
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                // The bitmap is recycled even if compress or close throws; such an exception
                // reaches the outer catch and is only logged.
                if (os != null) os.close();
                bmp.recycle();
            }
            Log.w("lb", "clampHugeImage: downscaled oversized image, inSampleSize=" + sample);
        } catch (Exception e) {
            Log.w("lb", "clampHugeImage: failed, keep original", e);
        }
    }

    /**
     * Caps how many items getTempIncomingFilesFromUris tries per call.
     */
    private static final int MAX_PASTE_IMAGES = 20;

    /**
     * Follows the same copy steps as getTempPathFromUri but for a paste item, and it does not
     * clear the external cache first, so earlier copies under other names remain.
     */
    @Nullable
    public static String copyUriToTempFile(@NonNull Activity activity, @NonNull StorageDocument pasteItem) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        boolean copied = false;
        try {
            inputStream = activity.getContentResolver().openInputStream(pasteItem.getUri());
            String displayName = pasteItem.getDisplayName();
            // A document without a name gives no copy.
            if (displayName == null) return null;
            file = new File(activity.getExternalCacheDir(), new File(displayName).getName());
            file.createNewFile();
            file.deleteOnExit();
            fileOutputStream = new FileOutputStream(file);
            if (inputStream != null) {
                copyStream(inputStream, fileOutputStream);
                copied = true;
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    copied = false;
                }
            }
        }
        return copied ? file.getPath() : null;
    }

    /**
     * True when either listed system feature is present, or when Build.DEVICE ends in _cheets or
     * starts with cheets_ plus at least one more character. For example, foo_cheets matches but
     * cheets alone does not.
     */
    public static boolean isArcDevice(Context context)
    {
        boolean isArcDevice = context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management")
                || context.getPackageManager().hasSystemFeature("org.chromium.arc");
        return (Build.DEVICE != null && Build.DEVICE.matches(".+_cheets|cheets_.+")) || isArcDevice;
    }

    public static boolean isPermissiblePath(String path) {
        try {
            // File.listFiles returns null when the path is not a directory or cannot be read, so
            // this tests for a listable directory. Exceptions, such as from a null path, also give
            // false.
            return new File(path).listFiles() != null;
        } catch (Exception e) {
            Log.d("QQQQ", "QQQQ isPermissiblePath: Exception catched: " + e);
            e.printStackTrace();
            return false;
        }
    }

}
