/*
 * Handles a VIEW intent by turning its data URI into a readable file path, opening the main
 * activity and then giving it that path. The method used depends on the URI: download-provider
 * URIs go through the storage helper, with a manual fallback on certain device models. file URIs
 * and some content providers accept only .olf files. Any path built from a display name or a URI
 * path must stay inside its base directory. The activity finishes in every case.
 */
package com.pelrotro.droid;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.core2.FileStorageHelper;
import docs.FileDocument;
import docs.StorageDocument;

public class FileOpenActivity extends AppCompatActivity {
    /**
     * Both paths are made canonical, so ".." parts and symbolic links are resolved before
     * comparing. For example, with base /sdcard/Download, the name "../x" becomes /sdcard/x and is
     * rejected. The added separator stops /sdcard/Download2 from matching, and an empty name
     * resolves to the base itself, which also returns false.
     */
    private static boolean isInsideDirectory(File base, String name) throws java.io.IOException {
        String basePath = base.getCanonicalPath();
        String childPath = new File(base, name).getCanonicalPath();
        return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Reads the _data column of the first row, or returns null if there is no cursor or no rows.
     * getColumnIndexOrThrow throws IllegalArgumentException when the provider has no such column,
     * and the prefix loop in onCreate catches that.
     */
    public final String getFilePathFromUri(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stays empty when the data string has no dot, so neither .olf check can pass.
        String extension = "";
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && "android.intent.action.VIEW".equals(action)) {
            String resolvedPath = null;
            String scheme = intent.getScheme();
            String dataString = intent.getDataString();
            String host = "";
            if (intent.getData() != null && intent.getData().getHost() != null) {
                host = intent.getData().getHost();
            }
            if (scheme != null && dataString != null) {
                if (dataString.contains(".")) {
                    extension = dataString.substring(dataString.lastIndexOf(".")).toLowerCase();
                }
                // The download-provider host is checked before the scheme, so this branch runs for
                // any scheme.
                if (host.contains("com.android.providers.downloads.documents")) {
                    String model = Build.MODEL;
                    // Matches model strings starting with IFP that contain both 92 and UW, or IFP
                    // models containing 50-5.
                    boolean isWbStdEuro = (model.startsWith("IFP") && model.contains("92") && model.contains("UW")) ||
                        (model.startsWith("IFP") && model.contains("50-5"));
                    String path = FileStorageHelper.getTempPathFromUri(this, StorageDocument.fromUri(this, intent.getData()));
                    grantUriPermission("com.pelrotro.droid", intent.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // On these models, resolve the download path manually when the helper returns nothing
                    if(isWbStdEuro && (path == null || path.isEmpty())) {
                        Uri uri = intent.getData();
                        String id = DocumentsContract.getDocumentId(uri);

                        String externStr = Environment.getExternalStorageDirectory().toString() + "/Download";

                        String[] contentUriPrefixesToTry = new String[]{
                                "content://downloads/public_downloads",
                                "content://downloads/my_downloads",
                                "content://downloads/all_downloads"
                        };

                        Cursor cursor = null;
                        try {

                            // A display name, when present, is preferred over the document id. It
                            // is accepted only if joining it to the Download directory stays
                            // inside that directory.
                            cursor = this.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
                            if(cursor != null && cursor.moveToFirst()){
                                String displayName = cursor.getString(0);
                                if (displayName != null && isInsideDirectory(new File(externStr), displayName)) {
                                    resolvedPath = externStr + "/" + displayName;
                                } else {
                                    Log.e("FileOpenActivity", "onCreate: Invalid display name!");
                                }
                            }else {
                                // An id of the form "raw:/storage/x.olf" already holds the
                                // absolute path after the prefix.
                                if(id.startsWith("raw:")){
                                    resolvedPath = id.replaceFirst("raw:","");
                                }else {
                                    for (String contentUriPrefix : contentUriPrefixesToTry) {
                                        try {
                                            Uri contentUri = ContentUris.withAppendedId(
                                                    Uri.parse(contentUriPrefix), Long.parseLong(id));
                                            resolvedPath = getFilePathFromUri(contentUri);
                                            if (resolvedPath != null) break;

                                        } catch (NumberFormatException e) {
                                            if (uri.getPath() != null) {
                                                final String strippedPath = uri.getPath()
                                                        .replaceFirst("^/document/raw:", "")
                                                        .replaceFirst("^raw:", "");
                                                resolvedPath = strippedPath;
                                                break;
                                            }
                                        } catch (IllegalArgumentException | SecurityException e) {
                                            // This prefix is not served here: the next one is tried
                                        }

                                    }
                                }

                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                    } else {
                        resolvedPath = path;
                    }
                } else if (scheme.equals("file")) {
                    if (extension.equals(".olf")) {
                        Uri data = Uri.parse(dataString);
                        String filePath = data.getPath();
                        if (filePath != null) {
                            File file = new File(filePath);
                            // The file is copied to a temporary location, and that copy's path is
                            // the one passed on.
                            resolvedPath = FileStorageHelper.copyUriToTempFile(this, new FileDocument(file));
                        }
                    } else {
                        Log.e("FileOpenActivity", "onCreate: File extension did not match!");
                    }
                } else if (scheme.equals("content")) {
                    // For these two providers, any extension is accepted and the helper's path is
                    // used as it is.
                    if (host.contains("com.google.android.apps.nbu.files.provider") || host.contains("com.pelrotro.folder.fileprovider")) {
                        String path = FileStorageHelper.getTempPathFromUri(this, StorageDocument.fromUri(this, intent.getData()));
                        resolvedPath = path;
                    } else if (host.contains("com.android.externalstorage.documents")) {
                        String path = FileStorageHelper.getTempPathFromUri(this, StorageDocument.fromUri(this, intent.getData()));
                        grantUriPermission("com.pelrotro.droid", intent.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        resolvedPath = path;
                    } else if (extension.equals(".olf")) {
                        if (dataString.contains("org.chromium.arc.file_system.fileprovider")) {
                            ArrayList<String> externalDirs = FileStorageHelper.getStoragePaths(this);
                            String path = Uri.parse(dataString).getPath();
                            if (path != null) {
                                // Removes the /external_files part and decodes only %20 to a
                                // space. Other percent escapes stay as they are. The result is
                                // then added to the first storage path returned.
                                String relativePath = path.replace("/external_files", "").replaceAll("%20", " ");
                                String fullPath = externalDirs.get(0) + relativePath;
                                try {
                                    // A path that leaves the storage root is not opened.
                                    if (isInsideDirectory(new File(externalDirs.get(0)), relativePath)) {
                                        resolvedPath = fullPath;
                                    } else {
                                        Log.e("FileOpenActivity", "onCreate: Invalid path!");
                                    }
                                } catch (java.io.IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Log.e("FileOpenActivity", "onCreate: Can not support open this file!");
                        }
                    } else {
                        Log.e("FileOpenActivity", "onCreate: File extension did not match!");
                    }
                }

                // A null or empty path opens nothing. When a path was resolved, the main activity
                // is started first and the path is handed over 500 ms later. The handler is tied
                // to the main looper, so the task still runs after finish().
                if (resolvedPath != null && !resolvedPath.isEmpty()) {
                    startActivity(new Intent(this, MainActivity.class));
                    String contentUri = intent.getData().toString();
                    Handler uiHandler = new Handler();
                    uiHandler.postDelayed(new ActivityTask(this, resolvedPath, contentUri, 2), 500L);
                }
            }
        }
        // Runs on every path through onCreate, including a non-VIEW intent, so this activity never
        // stays on screen.
        finish();
    }
}
