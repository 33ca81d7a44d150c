/*
 * Lets a user create a new driver or edit an existing one, choosing the mode from the optional
 * serialized "driver_info" extra and pre-filling the form when editing. Each licence photo is
 * picked from the album or camera after a permission request, then compressed into app storage,
 * shown in its slot and uploaded. The server's returned name becomes that side's photo URL.
 * mUploadImgType is set when the picture dialog opens and decides which slot and URL the later
 * camera, display and upload callbacks fill. Confirm validates the form, then either sends an edit
 * or checks the mobile's registration before creating; success posts an EventBus event and
 * finishes.
 */
package com.evberex.app.manager.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.R;
import com.evberex.app.base.AppException;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.CheckDriverRegisterStatusRequest;
import com.evberex.app.base.network.request.CreateDriverRequest;
import com.evberex.app.base.network.request.EditDriverRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.UploadImgResponse;
import com.evberex.app.base.permission.RequestCode;
import com.evberex.app.base.permission.XPermissionUtils;
import com.evberex.app.base.utils.camera.CameraCore;
import com.evberex.app.base.utils.camera.CameraProxy;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.utils.Utils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.ConfirmDialog;
import com.evberex.app.manager.bean.DriverInfo;

import java.io.File;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

public class DriverAddNewActivity extends BaseActivity implements CameraCore.CameraResult {
    /**
     * Camera captures are written here, one file per shot, named by the current time in
     * milliseconds.
     */
    private static final String CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/KARRY/";
    private static final String TAG = "DriverAddNewActivity";
    @BindView(R.id.img_license_front)
    ImageView imgLicenseFront;
    @BindView(R.id.img_license_back)
    ImageView imgLicenseBack;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_license_code)
    EditText etLicenseCode;
    @BindView(R.id.tv_license_type)
    TextView tvLicenseType;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * Null means create mode; non-null switches both onCreate and onBtnConfirmClicked to the edit
     * path.
     */
    private DriverInfo mDriverInfo;
    private CameraProxy cameraProxy;
    /**
     * Corner radius in pixels converted from 6 dp, shared by every licence image transform.
     */
    private int corner;
    /**
     * Server-side photo names: taken from the driver in edit mode or set after a successful
     * upload; confirm refuses to submit while either one is empty.
     */
    private String mLicenseFrontUrl;
    private String mLicenseBackUrl;
    /**
     * 0 selects the front licence and 1 the back. It is written by showAddImageDialog and read
     * later by chooseImageSuccess and the upload callback, so whatever value it holds when those
     * run decides the target.
     */
    private int mUploadImgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add_new);
        ButterKnife.bind(this);
        // An absent extra yields null and keeps create mode.
        mDriverInfo = (DriverInfo) getIntent().getSerializableExtra("driver_info");
        cameraProxy = new CameraProxy(this, this);
        corner = Utils.dp2px(this, 6);

        if (mDriverInfo != null) {//edit
            etUserName.setText(mDriverInfo.userDriver.getUserName());
            etMobile.setText(mDriverInfo.userDriver.getUserMobile());
            // The mobile number is locked while editing; it is still read and sent with the
            // request on confirm.
            etMobile.setEnabled(false);
            tvLicenseType.setText(mDriverInfo.userDriver.getDriverLicenseType());
            etLicenseCode.setText(mDriverInfo.userDriver.getUserLicenseCode());
            mLicenseFrontUrl = mDriverInfo.userDriver.getUserLicenseCodeFront();
            mLicenseBackUrl = mDriverInfo.userDriver.getUserLicenseCodeBack();

            // Front and back artwork serve as placeholder and error image, so a failed load of a
            // stored URL still shows the default picture.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corner))
                    .error(R.mipmap.adddriver_img_drivers_lisence_front)
                    .placeholder(R.mipmap.adddriver_img_drivers_lisence_front);
            Glide.with(this)
                    .load(mLicenseFrontUrl)
                    .apply(options)
                    .into(imgLicenseFront);
            options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corner))
                    .error(R.mipmap.adddriver_img_drivers_lisence_back)
                    .placeholder(R.mipmap.adddriver_img_drivers_lisence_back);
            Glide.with(this)
                    .load(mLicenseBackUrl)
                    .apply(options)
                    .into(imgLicenseBack);
            // Edit mode sets the title to "Edit driver" and relabels the confirm button "Save".
            setTitle("编辑司机");
            btnConfirm.setText("保存");
        } else {
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corner))
                    .error(R.mipmap.adddriver_img_drivers_lisence_front)
                    .placeholder(R.mipmap.adddriver_img_drivers_lisence_front);
            Glide.with(this)
                    .load(R.mipmap.adddriver_img_drivers_lisence_front)
                    .apply(options)
                    .into(imgLicenseFront);
            // The back image reuses the front's options, so only the loaded resource differs from
            // the front call.
            Glide.with(this)
                    .load(R.mipmap.adddriver_img_drivers_lisence_back)
                    .apply(options)
                    .into(imgLicenseBack);
        }
    }

    /**
     * Shows a full-width, centred dialog of seven licence classes; tapping one copies its label
     * into tvLicenseType and closes the dialog.
     */
    private void showLicenseTypeDialog() {
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_license_type, null);
        TextView tvA1, tvA2, tvA3, tvB1, tvB2, tvC1, tvC2;
        tvA1 = view.findViewById(R.id.view_a1);
        tvA2 = view.findViewById(R.id.view_a2);
        tvA3 = view.findViewById(R.id.view_a3);
        tvB1 = view.findViewById(R.id.view_b1);
        tvB2 = view.findViewById(R.id.view_b2);
        tvC1 = view.findViewById(R.id.view_c1);
        tvC2 = view.findViewById(R.id.view_c2);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option is a TextView, so the cast holds and its visible label is the value
                // stored.
                TextView tv = (TextView) v;
                tvLicenseType.setText(tv.getText().toString());
                dialog.dismiss();
            }
        };

        tvA1.setOnClickListener(listener);
        tvA2.setOnClickListener(listener);
        tvA3.setOnClickListener(listener);
        tvB1.setOnClickListener(listener);
        tvB2.setOnClickListener(listener);
        tvC1.setOnClickListener(listener);
        tvC2.setOnClickListener(listener);

        dialog.setContentView(view);
        // 设置宽度为屏宽、居中显示
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is the full display width in pixels, applied to the window attributes before show.
        lp.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public CharSequence getCustomTitle() {
        return "新建司机";
    }

    @OnClick(R.id.tv_license_type)
    public void onTvLicenseTypeClicked() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                tvLicenseType.setText(tv.getText().toString());
            }
        };
        // The choice is written by the listener inside showLicenseTypeDialog.
        showLicenseTypeDialog();
    }

    @OnClick(R.id.img_license_front)
    public void onImgLicenseFrontClicked() {
        // Type 0 sends the picked picture to the front slot.
        showAddImageDialog(0);
    }

    @OnClick(R.id.img_license_back)
    public void onImgLicenseBackClicked() {
        // Type 1 sends it to the back slot.
        showAddImageDialog(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album and camera results go to cameraProxy, which was given this activity as its
        // result listener in onCreate.
        if (requestCode == CameraCore.REQUEST_ALBUM || requestCode == CameraCore.REQUEST_CAMERA) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records the target slot first so later callbacks know where the picture belongs, then offers
     * album or camera; each choice closes the dialog and requests permissions before calling
     * cameraProxy.
     */
    private void showAddImageDialog(int type) {
        mUploadImgType = type;
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_image, null);
        dialog.setContentView(view);
        // 设置宽度为屏宽、居中显示
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        view.findViewById(R.id.view_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The album path asks for storage write permission only; denial just shows a toast
                // and nothing is picked.
                XPermissionUtils.requestPermissions(DriverAddNewActivity.this, RequestCode.EXTERNAL, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        cameraProxy.getPhoto2Album();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean never) {
                        Toast.makeText(getApplicationContext(), "拒绝了存储卡读取权限，无法获取图片", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        view.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                XPermissionUtils.requestPermissions(DriverAddNewActivity.this, RequestCode.CAMERA, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The camera path needs both camera and storage permission; each shot gets
                        // its own timestamped file under CAMERA_PHOTO_PATH.
                        String fileUrl = CAMERA_PHOTO_PATH + System.currentTimeMillis() + ".jpg";
                        cameraProxy.getPhoto2Camera(new File(fileUrl));
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean never) {
                        showToast("拍摄照片需要相机权限。打开应用设置修改应用权限");
                    }
                });
            }
        });
    }

    @Override
    public void onSuccess(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            chooseImageSuccess(filePath);
        }
    }

    @Override
    public void onFail(String message) {
        Log.d(TAG, "onFail: ");
    }

    /**
     * Compresses the picked image into a new timestamped file under the app's "compressimg"
     * external files directory, shows that copy in the slot chosen by mUploadImgType, then uploads
     * it. The URL field changes only when the upload succeeds.
     */
    private void chooseImageSuccess(String path) {
        File compressFile = new File(getExternalFilesDir("compressimg").getPath()
                + "/"
                + System.currentTimeMillis()
                + ".jpg");

        NativeUtil.compressBitmap(path, compressFile.getPath());

        RequestOptions options;

        // Any other type skips display, but the file is still uploaded below.
        switch (mUploadImgType) {
            case 0:
                options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corner))
                        .error(R.mipmap.adddriver_img_drivers_lisence_front)
                        .placeholder(R.mipmap.adddriver_img_drivers_lisence_front);
                Glide.with(this)
                        .load(compressFile)
                        .apply(options)
                        .into(imgLicenseFront);
                break;
            case 1:
                options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(corner))
                        .error(R.mipmap.adddriver_img_drivers_lisence_back)
                        .placeholder(R.mipmap.adddriver_img_drivers_lisence_back);
                Glide.with(this)
                        .load(compressFile)
                        .apply(options)
                        .into(imgLicenseBack);
                break;
            default:
                break;

        }
        uploadImage(compressFile);
    }

    /**
     * On success only the first returned image's new name is kept, in the field chosen by
     * mUploadImgType when the response arrives. On error the message is toasted and the URL is
     * left as it was, so confirm still refuses if no earlier upload set it.
     */
    private void uploadImage(File compressFile) {
        ApiClient.uploadImg(compressFile, new BaseObserver<BaseResponse<UploadImgResponse>>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<UploadImgResponse> data) {
                switch (mUploadImgType) {
                    case 0:
                        mLicenseFrontUrl = data.getResult().images.get(0).getNewName();
                        break;
                    case 1:
                        mLicenseBackUrl = data.getResult().images.get(0).getNewName();
                        break;
                }
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        String userName = etUserName.getText().toString();
        String userMobile = etMobile.getText().toString();
        String driverLicenseType = tvLicenseType.getText().toString();
        String userLicenseCode = etLicenseCode.getText().toString();

        // TextUtils.isEmpty only rejects null or zero-length text, so input of just spaces passes.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "司机姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(userMobile)) {
            Toast.makeText(this, "司机手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(userLicenseCode)) {
            Toast.makeText(this, "司机证件号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mLicenseFrontUrl)) {
            showToast("请上传驾驶证正面");
            return;
        }

        if (TextUtils.isEmpty(mLicenseBackUrl)) {
            showToast("请上传驾驶证反面");
            return;
        }

        CreateDriverRequest request;
        // An EditDriverRequest can be held as a CreateDriverRequest here, so the shared setters
        // below fill either kind.
        if (mDriverInfo != null) {//edit
            EditDriverRequest edit = new EditDriverRequest();
            edit.setDriverUserId(mDriverInfo.userDriver.getUserId());
            request = edit;
        } else {
            request = new CreateDriverRequest();
        }
        request.setUserName(userName);
        request.setUserMobile(userMobile);
        // The user ID type is fixed to "身份证" (ID card) rather than read from the form.
        request.setUserLicenseType("身份证");
        request.setDriverLicenseType(driverLicenseType);
        request.setUserLicenseCode(userLicenseCode);
        request.setUserLicenseCodeFront(mLicenseFrontUrl);
        request.setUserLicenseCodeBack(mLicenseBackUrl);

        if (mDriverInfo == null) {//新建
            CheckDriverRegisterStatusRequest checkRequest = new CheckDriverRegisterStatusRequest();
            checkRequest.userMobile = userMobile;
            // request is assigned in two branches and is not effectively final, so this copy is
            // what the anonymous observer captures.
            CreateDriverRequest finalRequest = request;
            ApiClient.checkDriverRegisterStatus(checkRequest, new BaseObserver<BaseResponse>(this) {
                @Override
                protected void onBaseError(Throwable e) {
                    // Only an AppException carries errorCode; the two codes matched as strings
                    // open dialogs, and everything else shows the error text.
                    if (e instanceof AppException) {
                        AppException appException = (AppException) e;
                        // 司机账号已存在
                        if ("5000406".equals(appException.errorCode)) {
                            showDriverIsCreatedDialog(finalRequest);
                        // 司机已加入其他车队
                        } else if ("500404".equals(appException.errorCode)) {
                            showDriverIsJoinOtherDialog();
                        } else {
                            showToast(e.getMessage());
                        }
                    } else {
                        showToast(e.getMessage());
                    }
                }

                @Override
                protected void onBaseNext(BaseResponse data) {
                    // A successful check creates the driver at once, with no confirmation dialog.
                    addNewDriver(finalRequest);
                }

                @Override
                protected String getTitleMsg() {
                    return null;
                }

                @Override
                protected boolean isNeedProgressDialog() {
                    return true;
                }
            });

        } else {//编辑
            // The cast holds because in edit mode request was built as an EditDriverRequest.
            ApiClient.editeDriver((EditDriverRequest) request, new BaseObserver<BaseResponse>(this) {
                @Override
                protected void onBaseError(Throwable e) {
                    showToast(e.getMessage());
                }

                @Override
                protected void onBaseNext(BaseResponse data) {
                    // The same success event as creation is posted, so receivers see add and edit
                    // alike.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_DRIVER_SUCCESS));
                    Toast.makeText(DriverAddNewActivity.this, "司机编辑成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                protected String getTitleMsg() {
                    return null;
                }

                @Override
                protected boolean isNeedProgressDialog() {
                    return true;
                }
            });
        }
    }

    /**
     * Offers to add the existing account: Yes sends the same create request through addNewDriver,
     * and No does nothing.
     */
    private void showDriverIsCreatedDialog(CreateDriverRequest finalRequest) {
        new ConfirmDialog(this, "", "司机账号已存在，\n是否将该司机加入车队", new ConfirmDialog.Listener() {
            @Override
            public void onNo() {

            }

            @Override
            public void onYes() {
                addNewDriver(finalRequest);
            }
        }).show();
    }

    /**
     * Information only: the No button is hidden and Yes has no action, so the driver is not added.
     */
    private void showDriverIsJoinOtherDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "", "司机账号已有车队，\n不可添加", new ConfirmDialog.Listener() {
            @Override
            public void onNo() {

            }

            @Override
            public void onYes() {

            }
        });
        dialog.hideNoBtn();
        dialog.show();
    }

    /**
     * Sends the create request. On success it posts TAG_ADD_DRIVER_SUCCESS, toasts and finishes;
     * on error it only toasts, leaving the form filled for another attempt.
     */
    private void addNewDriver(CreateDriverRequest request) {
        ApiClient.createDriver(request, new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse data) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_DRIVER_SUCCESS));
                Toast.makeText(DriverAddNewActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }
        });
    }
}
