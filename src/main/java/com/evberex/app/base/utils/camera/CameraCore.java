/*
 * Sends the picture intents from the given activity. Once the activity passes its result to
 * onResult, it answers the CameraResult with a file path or a failure message. takePhoto records
 * the target path before launching, because the camera result carries no path. For a gallery pick,
 * the chosen image is copied into the cache. The same instance must handle both launch and result,
 * so that mPhotoPath is still set.
 */
package com.evberex.app.base.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera or the gallery for a picture and turns the activity result into a file path.
 */
public class CameraCore {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;

    public interface CameraResult {
        void onSuccess(String path);

        void onFail(String message);
    }

    private final Activity mActivity;
    private final CameraResult mResult;
    /**
     * Set only by takePhoto and read back for REQUEST_CAMERA; it is null if a camera result
     * arrives without an earlier takePhoto.
     */
    private String mPhotoPath;

    public CameraCore(CameraResult result, Activity activity) {
        mResult = result;
        mActivity = activity;
    }

    /**
     * The camera app writes into outFile through the app's FileProvider (authority
     * package + ".fileprovider").
     */
    public void takePhoto(File outFile) {
        File dir = outFile.getParentFile();
        // Creates missing parent folders so the camera app has somewhere to write.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        mPhotoPath = outFile.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", outFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the receiving camera app read and write this one Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including the user backing out, ends in onFail before
        // the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            mResult.onFail("已取消");
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera writes to the file given in takePhoto, so that path is the answer; the
            // file itself is not checked.
            mResult.onSuccess(mPhotoPath);
        } else if (requestCode == REQUEST_ALBUM) {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                mResult.onFail("未选择图片");
                return;
            }
            try {
                // Other request codes with RESULT_OK fall through and call neither callback.
                mResult.onSuccess(copyToCache(uri));
            } catch (IOException e) {
                mResult.onFail(e.getMessage());
            }
        }
    }

    /**
     * A picked image is a content Uri; a copy in the cache gives the caller a plain file path.
     */
    private String copyToCache(Uri uri) throws IOException {
        // Falls back to the internal cache when getExternalCacheDir returns null.
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        // Named by the current time in ms; the .jpg suffix is fixed whatever the format of the
        // picked image.
        File out = new File(dir, "album_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams on every path, including a thrown IOException.
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("图片读取失败");
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
        return out.getAbsolutePath();
    }
}
