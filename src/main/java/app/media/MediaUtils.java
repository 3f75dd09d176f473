/*
 * Static media and file helpers for activities. They group device images into folders by bucket
 * name, locate an app-private temp directory, read an asset as text, check runtime permissions and
 * write a bitmap as JPEG. getImageFolders and readAssetText report failure by printing the
 * exception and returning null.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.model.GradientItem;
import app.model.TemplateItem;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MediaUtils {
    public static ArrayList<String> paths ;
    public static ArrayList<TemplateItem> templates ;
    public static ArrayList<GradientItem> gradients;

    static {
        MediaUtils.paths = new ArrayList();
        MediaUtils.templates = new ArrayList();
        MediaUtils.gradients = new ArrayList();
    }

    /**
     * Folders come in order of first appearance and paths keep query order within each folder.
     * Rows arrive newest first, so the folder holding the newest image comes first. For buckets A,
     * B, A the result is A with p1 and p3, then B with p2.
     */
    public static final ArrayList<ImageFolder> getImageFolders(Activity activity) {
        ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
        Cursor cursor = null;

        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data", "bucket_display_name", "_display_name"};
            cursor = activity.getContentResolver().query(uri, projection, (String) null, (String[]) null, "datetaken DESC");
            // A null cursor throws NullPointerException here; it is caught below and the method
            // returns null.
            Intrinsics.checkNotNull(cursor);

            int dataColumn = cursor.getColumnIndexOrThrow("_data");
            int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");

            // found is reset on every non-matching step. It keeps an old value only when folders
            // is empty, which happens only on the first row, where it is still 0.
            int found = 0;
            int folderIndex = 0;
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);

                int folderCount = folders.size();

                int index = 0;
                // Linear search by bucket name over the folders built so far. Intrinsics.areEqual
                // treats two null names as equal, so images without a bucket name share one
                // folder.
                while (index < folderCount) {

                    if (Intrinsics.areEqual(folders.get(index).name, cursor.getString(bucketColumn))) {
                        found = 1;
                        folderIndex = index;
                        break;
                    }

                    ++index;
                    found = 0;
                }

                ArrayList images;
                // folderIndex is read only here, and it was set in the same step that set found to
                // 1.
                if (found != 0) {
                    images = new ArrayList<String>();
                    ArrayList existingImages = folders.get(folderIndex).images;
                    Intrinsics.checkNotNull(existingImages);

                    Iterable source = existingImages;
                    Collection target = images;
                    Iterator iterator = source.iterator();

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        String image = (String) item;
                        target.add(image);
                    }

                    images.add(path);
                    // The folder's list is replaced by a copy with path appended instead of being
                    // changed in place, so each match copies the whole list.
                    folders.get(folderIndex).images = (ArrayList<String>) images;
                } else {
                    images = new ArrayList<String>();
                    images.add(path);
                    ImageFolder folder = new ImageFolder();
                    folder.name = cursor.getString(bucketColumn);
                    folder.images = images;
                    folders.add(folder);
                }
            }



            return folders;

        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after one of the catches ran, so callers get null instead of a partial
        // list.
        return null;
    }

    /**
     * Each directory is created only when absent, and mkdir's result is not checked; the returned
     * path is the files dir followed by /.Temp_Data.
     */
    public static final String getTempDir(Context context) {
        Context appContext = context.getApplicationContext();
        File filesDir = appContext.getFilesDir();
        Intrinsics.checkNotNull(filesDir);
        String path = filesDir.getAbsolutePath();
        File baseDir = new File(path);
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }

        File tempDir = new File(baseDir, ".Temp_Data");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }

        String tempPath = tempDir.getAbsolutePath();
        return tempPath;
    }

    public static final String readAssetText(Activity activity, String fileName) {
        String result = null;

        try {
            AssetManager assets = activity.getAssets();
            InputStream inputStream = assets.open(fileName);
            // The buffer is sized from available() and filled by one read call, then decoded with
            // the platform default charset instead of a fixed one.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            Charset charset = Charset.defaultCharset();
            result = new String(buffer, charset);
        } catch (IOException e) {

            e.printStackTrace();
            return result;
        }

        return result;
    }

    public static final boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context, no check runs and true is returned; an empty
        // permission list also gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {

            for (String permission : permissions) {

                Intrinsics.checkNotNull(permission);
                // Any result other than PERMISSION_GRANTED stops the check.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }
        }

        return true;
    }


    public static final void saveBitmapJpeg(Bitmap bitmap, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                // Quality 100 is the highest JPEG setting. The stream is closed here, so callers
                // cannot write to it afterwards; a null stream is ignored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

    }
}
