/*
 * Lets the user write a title and text, attach up to nine pictures, and create a moment on the
 * server. Pictures come from the album or camera through CameraProxy, whose result arrives in
 * onSuccess; each is compressed into app storage and uploaded at once, and only after a successful
 * upload is it added to mImageList with its server name appended to mImageUrls. publish joins
 * those names with commas into the request and, on success, posts the publish-success event the
 * social feed listens for, then closes.
 */
package com.evberex.app.social.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.CreateEssayRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.UploadImgResponse;
import com.evberex.app.base.permission.RequestCode;
import com.evberex.app.base.permission.XPermissionUtils;
import com.evberex.app.base.utils.camera.CameraCore;
import com.evberex.app.base.utils.camera.CameraProxy;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.social.adapter.UploadImgAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes a moment: title, text and up to nine pictures. Each picture is compressed and
 * uploaded as soon as it is picked; publishing sends the uploaded URLs with the text and posts
 * the publish-success event so the feed reloads.
 */
public class SocialPublishActivity extends BaseActivity implements UploadImgAdapter.Listener, CameraCore.CameraResult {

    /**
     * Picture limit handed to UploadImgAdapter.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Folder for camera shots; each shot is named by the current time in milliseconds.
     */
    private static final String CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/KARRY/";

    private EditText etTitle;
    private EditText etContent;
    private UploadImgAdapter mAdapter;
    private CameraProxy cameraProxy;
    /**
     * Picked pictures and their uploaded URLs, kept at the same indexes.
     */
    private ArrayList<ImageItem> mImageList = new ArrayList<>();
    /**
     * Joined with commas when publishing.
     */
    private List<String> mImageUrls = new ArrayList<>();

    @Override
    public CharSequence getCustomTitle() {
        return "发布动态";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_publish);
        cameraProxy = new CameraProxy(this, this);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("发布");
        tvRight.setOnClickListener(v -> publish());

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter holds mImageList itself, so every change to that list is followed by
        // notifyDataSetChanged.
        mAdapter = new UploadImgAdapter(this, mImageList, this, MAX_IMAGE_COUNT, true, true, 0);
        recyclerView.setAdapter(mAdapter);
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        String words = etContent.getText().toString().trim();
        // A title or text alone is enough; a moment with only pictures is refused.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(words)) {
            showToast("请输入标题或内容");
            return;
        }
        CreateEssayRequest request = new CreateEssayRequest();
        request.setMoments_title(title);
        request.setMoments_words(words);
        // For example, uploads named x and y give "x,y", the comma form ECommunityMoments splits;
        // with no pictures this is an empty string.
        String images = TextUtils.join(",", mImageUrls);
        request.setMoments_img(images);
        // The same joined names are sent as both the full and the small picture list.
        request.setMoments_small_img(images);
        ApiClient.createEssay(request, new BaseObserver<BaseResponse>(this) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected void onBaseNext(BaseResponse data) {
                // Posted before finish so the feed switches to the user's own tab and reloads.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_SOCIAL_PUBLISH_SUCCESS));
                showToast("发布成功");
                finish();
            }

            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public void showUploadImgDialog() {
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_image, null);
        dialog.setContentView(view);
        // Makes the dialog as wide as the display and centers it.
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = display.getWidth();
        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        view.findViewById(R.id.view_album).setOnClickListener(v -> {
            dialog.dismiss();
            // Storage permission is requested on each tap, and the album opens only once it is
            // granted.
            XPermissionUtils.requestPermissions(this, RequestCode.EXTERNAL, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            cameraProxy.getPhoto2Album();
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            showToast("拒绝了存储卡读取权限，无法获取图片");
                        }
                    });
        });
        view.findViewById(R.id.view_camera).setOnClickListener(v -> {
            dialog.dismiss();
            XPermissionUtils.requestPermissions(this, RequestCode.CAMERA,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // A millisecond file name gives each shot its own file in
                            // CAMERA_PHOTO_PATH.
                            cameraProxy.getPhoto2Camera(new File(CAMERA_PHOTO_PATH, System.currentTimeMillis() + ".jpg"));
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                            showToast("拍摄照片需要相机权限。打开应用设置修改应用权限");
                        }
                    });
        });
    }

    @Override
    public void removeImage(ImageItem item, int position) {
        // The item is found in mImageList rather than trusted by position, and the same index
        // removes its server name, keeping both lists aligned.
        int index = mImageList.indexOf(item);
        mImageList.remove(index);
        mImageUrls.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageInfoClick(ImageItem item, int position) {
        Intent intent = new Intent(this, ImageWatchActivity.class);
        // A copy of the list is sent, so the viewer gets the pictures as they are at the tap.
        intent.putExtra("urilist", (Serializable) new ArrayList<>(mImageList));
        // The viewer opens at the tapped picture's index.
        intent.putExtra("position", mImageList.indexOf(item));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera and album results go to CameraProxy; any other code is left to super.
        if (requestCode == CameraCore.REQUEST_CAMERA || requestCode == CameraCore.REQUEST_ALBUM) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(String path) {
        // A path with no file behind it is dropped without a message.
        if (!new File(path).exists()) {
            return;
        }
        // Compressed copies go under app-specific external files with millisecond names, so the
        // picured original is left unchanged.
        File file = new File(getExternalFilesDir("compressimg").getPath() + "/" + System.currentTimeMillis() + ".jpg");
        NativeUtil.compressBitmap(path, file.getPath());
        // The compressed copy, not the original, is what gets uploaded and later shown.
        uploadImage(file);
    }

    @Override
    public void onFail(String message) {
        showToast(message);
    }

    /**
     * The picture joins the list only once its upload succeeds, so every shown picture has a URL.
     */
    private void uploadImage(File file) {
        ApiClient.uploadImg(file, new BaseObserver<BaseResponse<UploadImgResponse>>(this) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected void onBaseNext(BaseResponse<UploadImgResponse> data) {
                ImageItem imageItem = new ImageItem();
                // The local compressed path is kept for display, while the server name goes to
                // mImageUrls at the same index.
                imageItem.path = file.getPath();
                mImageList.add(imageItem);
                // Only the first entry of the returned images is used, one per upload.
                mImageUrls.add(data.getResult().images.get(0).getNewName());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onBaseError(Throwable e) {
                // A failed upload only shows the message; the picture is not added to either list.
                showToast(e.getMessage());
            }
        });
    }
}
