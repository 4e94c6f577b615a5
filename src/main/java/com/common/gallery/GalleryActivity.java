/*
 * Runs one pick between the caller and the system. onCreate launches the camera or the system
 * picker, onActivityResult turns the result into local files and PhotoInfo objects, and
 * GalleryFinal.answer delivers either them or an error message. Camera shots are written straight
 * into the take-photo folder, while picked content is copied into the edit cache folder, so each
 * result is a plain file path. The activity finishes itself on every path before answering, and
 * mCameraFile, kept across recreation, is what tells a camera result from a picker result.
 */
package com.common.gallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.common.gallery.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开系统相机或相册，把取回的图片存成配置目录里的本地文件，再回调 GalleryFinal
 */
public class GalleryActivity extends Activity {

    static final String EXTRA_MODE = "mode";
    static final String EXTRA_MAX_SIZE = "maxSize";
    static final int MODE_CAMERA = 0;
    static final int MODE_SINGLE = 1;
    static final int MODE_MULTI = 2;
    private static final String STATE_CAMERA_FILE = "cameraFile";
    private static final int REQUEST = 1;

    /**
     * Seeds photo ids from the clock in seconds, kept below 100000000. For example, 1234567890123
     * ms gives 1234567890 s and a first id of 34567890. Ids then rise by one per photo within the
     * process.
     */
    private static int sNextPhotoId = (int) (System.currentTimeMillis() / 1000 % 100000000);

    /**
     * Set only in camera mode, and saved and restored across recreation. onActivityResult takes
     * the camera branch when this field is non-null.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the camera or picker was already launched before the activity was
        // recreated. Only the camera file is restored and nothing is launched again; the result
        // still arrives in onActivityResult.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            mCameraFile = path == null ? null : new File(path);
            return;
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SINGLE);
        Intent intent;
        if (mode == MODE_CAMERA) {
            mCameraFile = newFile(GalleryFinal.getCoreConfig().getTakePhotoFolder(), "jpg");
            // The authority is the package name plus .fileprovider, so a FileProvider with that
            // authority must cover the take-photo folder, or this call throws.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mCameraFile);
            // The write grant lets the camera app write the shot into the file behind this URI.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // CATEGORY_OPENABLE limits results to content that openInputStream can read, which
            // copy relies on. Multiple selection is requested only in multi mode.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == MODE_MULTI);
        }
        try {
            startActivityForResult(intent, REQUEST);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the intent, the activity closes and the caller gets an error
            // naming the missing camera or gallery.
            finish();
            GalleryFinal.answer(null, mode == MODE_CAMERA ? "没有可用的相机" : "没有可用的相册");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing comes first, so the activity closes whatever the result is.
        finish();
        if (resultCode != RESULT_OK) {
            GalleryFinal.answer(null, "已取消");
            return;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        try {
            if (mCameraFile != null) {
                // A zero-length file means the camera returned OK without writing a photo; this
                // ends in the no-photo error.
                if (mCameraFile.length() > 0) {
                    photos.add(photo(mCameraFile));
                }
            } else {
                // The default of 1 matches single mode. URIs past the limit are skipped, not
                // copied: if 12 come back and max is 9, only the first 9 become files.
                int max = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
                for (Uri uri : uris(data)) {
                    if (photos.size() < max) {
                        photos.add(photo(copy(uri)));
                    }
                }
            }
        } catch (IOException e) {
            // One failed read fails the whole pick, and files already copied in this run are left
            // in the cache folder.
            GalleryFinal.answer(null, "读取图片失败");
            return;
        }
        if (photos.isEmpty()) {
            GalleryFinal.answer(null, "没有取到图片");
        } else {
            GalleryFinal.answer(photos, null);
        }
    }

    /**
     * Multiple selections arrive as ClipData, which is read first; a single pick may come only
     * through getData. A null intent, or one with neither field, gives an empty list, which ends
     * in the no-photo error.
     */
    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File copy(Uri uri) throws IOException {
        // The file extension follows the MIME type, such as png for image/png; an unknown or
        // missing type falls back to jpg.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newFile(GalleryFinal.getCoreConfig().getEditPhotoCacheFolder(), ext == null ? "jpg" : ext);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // A null stream is turned into an IOException, so onActivityResult reports it through
            // its read-failure path.
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; the data is copied in
            // 8 KB chunks.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * The name joins the current milliseconds and the current photo id, as in
     * IMG_1234567890123_34567890.jpg. Because photo() raises the id after each file, files made in
     * one millisecond still get different names. The mkdirs result is not checked, and a null
     * folder throws.
     */
    private static File newFile(File folder, String ext) {
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + "_" + sNextPhotoId + "." + ext);
    }

    private static PhotoInfo photo(File file) {
        PhotoInfo photo = new PhotoInfo();
        // Post-increment: this photo gets the current id, and the next file or photo gets the one
        // after it.
        photo.setPhotoId(sNextPhotoId++);
        photo.setPhotoPath(file.getAbsolutePath());
        return photo;
    }
}
