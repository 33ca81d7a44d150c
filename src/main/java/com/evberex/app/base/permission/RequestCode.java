/*
 * Request codes for permission and picker results; the seven values 0, 1, 2, 4, 5, 8 and 16 are
 * all distinct.
 */
package com.evberex.app.base.permission;

/**
 * 拍照、文件选择请求码：应用内不重复即可
 */
public interface RequestCode {
    /**
     * 相机权限
     */
    int CAMERA = 0;
    /**
     * 录音权限
     */
    int AUDIO = 1;
    int EXTERNAL = 2;
    int CallPhone = 4;
    int ASR = 5;
    int LOCATION = 8;
    int MORE = 16;

}
