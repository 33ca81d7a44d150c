package com.evberex.app.base.utils.camera;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * What screens use for pictures; results come back through CameraCore.CameraResult once the
 * activity forwards request codes 1001 (camera) and 1002 (album) to onResult.
 */
public class CameraProxy {

    private final CameraCore mCameraCore;

    public CameraProxy(CameraCore.CameraResult result, Activity activity) {
        mCameraCore = new CameraCore(result, activity);
    }

    public void getPhoto2Camera(File outFile) {
        mCameraCore.takePhoto(outFile);
    }

    public void getPhoto2Album() {
        mCameraCore.pickPhoto();
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        mCameraCore.onResult(requestCode, resultCode, data);
    }
}
