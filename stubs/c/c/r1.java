package c.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.cardwallet.core.picker.ImageSource;
import app.cardwallet.core.picker.PickCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image picking library's helper: the caller's type, the camera output file,
 * and the hand-over of picked or captured files to a PickCallback.
 */
public class r1 {
    public static final String LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";
    public static final String TYPE = "pl.aprilapps.easyimage.type";

    /** Remembers the caller's type for the result that comes back. */
    public static void a(Context context, int type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(TYPE, type).commit();
    }

    public static int d(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(TYPE, 0);
    }

    /** Creates the file that the camera writes to, keeps its path and returns its Uri. */
    public static Uri a(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = File.createTempFile("photo", ".jpg", dir);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LAST_PHOTO, photo.getAbsolutePath()).commit();
        return Uri.fromFile(photo);
    }

    /** Whether a result intent carries picked data. */
    public static boolean a(Intent data) {
        return data != null && (data.getData() != null || data.getClipData() != null);
    }

    /** Copies a picked Uri into a file of the cache folder. */
    public static File a(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("picked", ".jpg", context.getCacheDir());
        copy(context.getContentResolver().openInputStream(uri), file);
        return file;
    }

    public static List<File> a(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        return files;
    }

    /** Copies the files into the app's pictures folder. */
    public static void a(Context context, List<File> files) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (File file : files) {
            copy(new FileInputStream(file), new File(dir, file.getName()));
        }
    }

    /** Hands a document result to the callback. */
    public static void a(Intent data, Activity activity, PickCallback callback) {
        try {
            callback.startCrop(a(a(activity, data.getData())), ImageSource.DOCUMENTS, d(activity));
        } catch (Exception e) {
            callback.onPickError(e, ImageSource.DOCUMENTS, d(activity));
        }
    }

    /** Hands the photo that the camera wrote to the callback. */
    public static void a(Activity activity, PickCallback callback) {
        try {
            String path = PreferenceManager.getDefaultSharedPreferences(activity).getString(LAST_PHOTO, null);
            File photo = path == null ? null : new File(path);
            if (photo == null || !photo.exists()) {
                throw new IllegalStateException("Unable to get the picture returned from camera");
            }
            b(activity, Uri.fromFile(photo));
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)) {
                a(activity, a(photo));
            }
            callback.startCrop(a(photo), ImageSource.CAMERA_IMAGE, d(activity));
        } catch (Exception e) {
            callback.onPickError(e, ImageSource.CAMERA_IMAGE, d(activity));
        }
    }

    /** Takes back the access that was granted to other apps for the Uri. */
    public static void b(Context context, Uri uri) {
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
