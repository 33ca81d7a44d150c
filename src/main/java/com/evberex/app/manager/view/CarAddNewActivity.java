/*
 * Screen for adding a vehicle, or for editing one when a RealVehicleInfo arrives under the
 * "car_info" extra. onCreate sets up the plate input widget. In edit mode it also pre-fills and
 * locks the VIN, fills the plate and loads the stored driving license images. Tapping a photo slot
 * opens a dialog that picks from the album or camera after a permission check. CameraProxy returns
 * a file path, and the image is then compressed, shown and uploaded. The shared mUploadImgType
 * field decides which slot and which URL field the result goes to. Confirm checks the input,
 * splits the plate into parts and sends an add or edit request. On success it posts
 * TAG_ADD_CAR_SUCCESS on EventBus and closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.AddVehicleRequest;
import com.evberex.app.base.network.request.EditVehicleRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.UploadImgResponse;
import com.evberex.app.base.permission.RequestCode;
import com.evberex.app.base.permission.XPermissionUtils;
import com.evberex.app.base.utils.camera.CameraCore;
import com.evberex.app.base.utils.camera.CameraProxy;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.view.BaseActivity;
import com.winterpei.LicensePlateView;

import java.io.File;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

public class CarAddNewActivity extends BaseActivity implements LicensePlateView.InputListener, CameraCore.CameraResult {

    private static final String TAG = "CarAddNewActivity";
    /**
     * Camera shots are written under a KARRY folder at the root of shared external storage, one
     * file per shot.
     */
    private static final String CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/KARRY/";

    @BindView(R.id.tv_car_number1)
    TextView tvCarNumber1;
    @BindView(R.id.tv_car_number2)
    TextView tvCarNumber2;
    @BindView(R.id.tv_car_number3)
    TextView tvCarNumber3;
    @BindView(R.id.tv_car_number4)
    TextView tvCarNumber4;
    @BindView(R.id.tv_car_number5)
    TextView tvCarNumber5;
    @BindView(R.id.tv_car_number6)
    TextView tvCarNumber6;
    @BindView(R.id.tv_electric)
    TextView tvElectric;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.img_card_front)
    ImageView imgCardFront;
    @BindView(R.id.img_card_back)
    ImageView imgCardBack;
    @BindView(R.id.img_drivingLicenseFront)
    ImageView imgDrivingLicenseFront;
    @BindView(R.id.img_drivingLicenseBack)
    ImageView imgDrivingLicenseBack;
    private LicensePlateView mPlateView;
    private RelativeLayout mContainer;
    /**
     * Created in onCreate with this activity as both host and result callback. onActivityResult
     * forwards album and camera results to it, and it answers through onSuccess or onFail.
     */
    private CameraProxy cameraProxy;
    /**
     * 正面照片
     */
    private String mDrivingLicenseFrontUrl;
    /**
     * 背面照片
     */
    private String mDrivingLicenseBackUrl;
    /**
     * 上传图片 类型
     */
    private int mUploadImgType;
    /**
     * Non-null only in edit mode. It switches the title, button text, request type and API call.
     */
    private RealVehicleInfo mRealVehicleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add_new);
        ButterKnife.bind(this);
        mRealVehicleInfo = (RealVehicleInfo) getIntent().getSerializableExtra("car_info");
        mPlateView = findViewById(R.id.activity_lpv);
        mContainer = findViewById(R.id.main_rl_container);
        mPlateView.setInputListener(this);
        mPlateView.setKeyboardContainerLayout(mContainer);

        mPlateView.showLastView();//展示输入新能源车牌
        mPlateView.hideLastView();
        mPlateView.onSetTextColor(R.color.colorAccent);//修改已输入字体色

        cameraProxy = new CameraProxy(this, this);
        if (mRealVehicleInfo != null) {
            etVin.setText(mRealVehicleInfo.vehicleMaster.getVehicleVinCode());
            etVin.setEnabled(false);
            // A stored six-character license code hides the electric marker and shows the last
            // plate slot. That makes room for the eight-character plate that, at confirm, gives
            // license type 1.
            if (mRealVehicleInfo.vehicleMaster.getVehicleLicenseCode().length() == 6) {
                mPlateView.tvElectric.setVisibility(View.GONE);
                mPlateView.showLastView();
            }
            // The stored car code has its dashes removed before it fills the widget. The province
            // and number pickers are then hidden.
            mPlateView.setEditContent(mRealVehicleInfo.vehicleMaster.getCarCode().replace("-", ""));
            mPlateView.mProvinceView.setVisibility(View.GONE);
            mPlateView.mNumView.setVisibility(View.GONE);
            // The stored image names are kept, so confirm passes its image checks without new
            // uploads. Glide shows the placeholder images when a name does not load.
            mDrivingLicenseFrontUrl = mRealVehicleInfo.vehicleMaster.getDrivingLicenseFront();
            mDrivingLicenseBackUrl = mRealVehicleInfo.vehicleMaster.getDrivingLicenseBack();
            Glide.with(this).load(mDrivingLicenseFrontUrl).placeholder(R.mipmap.addcar_img_driving_lisence_front).into(imgDrivingLicenseFront);
            Glide.with(this).load(mDrivingLicenseBackUrl).placeholder(R.mipmap.addcar_img_driving_lisence_back).into(imgDrivingLicenseBack);
            setTitle("编辑车辆");
            btnConfirm.setText("保存");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void deleteContent() {

    }

    @Override
    public void inputComplete(String result) {
        // Only logs. Whether the plate is complete is read from mPlateView at confirm time.
        Log.d(TAG, "inputComplete: " + result);
    }

    @OnClick(R.id.tv_car_number6)
    public void onTvCarNumber6Clicked() {
        // These two click handlers swap the sixth plate box and the electric marker, so after
        // either click exactly one of them is visible.
        tvCarNumber6.setVisibility(View.GONE);
        tvElectric.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_electric)
    public void onTvElectricClicked() {
        tvCarNumber6.setVisibility(View.VISIBLE);
        tvElectric.setVisibility(View.GONE);
    }

    @Override
    public CharSequence getCustomTitle() {
        return "添加车辆";
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // The checks run in order and stop at the first failure, each with its own toast. The
        // license images are checked by their uploaded names, so a photo that is shown but whose
        // upload has not succeeded still fails here.
        if (!mPlateView.isInputDone()) {
            showToast("请填写完整的车牌号");
            return;
        }
        String vin = etVin.getText().toString();
        if (TextUtils.isEmpty(vin)) {
            showToast("请填写车辆VIN码");
            return;
        }
        if (TextUtils.isEmpty(mDrivingLicenseFrontUrl)) {
            showToast("请上传行驶证正面");
            return;
        }
        if (TextUtils.isEmpty(mDrivingLicenseBackUrl)) {
            showToast("请上传行驶证反面");
            return;
        }
        String carCode = mPlateView.getEditContent();
        AddVehicleRequest request;
        if (mRealVehicleInfo != null) {
            // The edit request is held as an AddVehicleRequest, so the shared fields below are set
            // once. Both casts back to EditVehicleRequest depend on the same mRealVehicleInfo !=
            // null condition that chose this type.
            request = new EditVehicleRequest();
            ((EditVehicleRequest) request).setVehicleId(mRealVehicleInfo.vehicleMaster.getVehicleId());
        } else {
            request = new AddVehicleRequest();
        }
        request.setVehicleVinCode(vin);
        // Worked example: a seven-character plate gives type 0, region = character 0, head =
        // character 1 and code = characters 2 to 6. An eight-character plate gives type 1 and a
        // six-character code. Any length other than seven also gives type 1.
        request.setVehicleLicenseType(carCode.length() == 7 ? 0 : 1);//0为普通车牌，1为新能源车牌
        request.setVehicleLicenseRegion(carCode.substring(0, 1));
        request.setVehicleLicenseCodeHead(carCode.substring(1, 2));
        request.setVehicleLicenseCode(carCode.substring(2, carCode.length()));
        request.setDrivingLicenseFront(mDrivingLicenseFrontUrl);
        request.setDrivingLicenseBack(mDrivingLicenseBackUrl);
        // The edit and add calls use identical callbacks apart from the success toast. Both show a
        // progress dialog while the request runs.
        if (mRealVehicleInfo != null) {
            ApiClient.editeVehicle((EditVehicleRequest) request, new BaseObserver<BaseResponse>(this) {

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
                    // The same success event is posted after an edit or an add, then the screen
                    // finishes.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_CAR_SUCCESS));
                    Toast.makeText(CarAddNewActivity.this, "编辑车辆成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                protected void onBaseError(Throwable e) {
                    // On failure the error message is shown as a toast and the screen stays open
                    // with its input kept.
                    showToast(e.getMessage());
                }
            });
        } else {
            ApiClient.addVehicle(request, new BaseObserver<BaseResponse>(this) {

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
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_CAR_SUCCESS));
                    Toast.makeText(CarAddNewActivity.this, "新增车辆成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                protected void onBaseError(Throwable e) {
                    showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album and camera request codes are forwarded. CameraProxy turns them into an
        // onSuccess or onFail call on this activity.
        if (requestCode == CameraCore.REQUEST_ALBUM || requestCode == CameraCore.REQUEST_CAMERA) {
            cameraProxy.onResult(requestCode, resultCode, data);
        }
    }

    private void showAddImageDialog(int type) {
        // The slot type is stored in a field because the camera result and the upload response
        // arrive later in callbacks that do not say which slot was tapped. The values are 0 and 1
        // for the driving license front and back, and 2 and 3 for the ID card front and back.
        mUploadImgType = type;
        final Dialog dialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_image, null);
        dialog.setContentView(contentView);
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        // The dialog is set to the full display width and centred.
        dialogParams.width = display.getWidth() * 1;
        dialog.getWindow().setAttributes(dialogParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        contentView.findViewById(R.id.view_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Picking from the album asks only for the storage write permission. A denial
                // shows a toast and no picker opens.
                XPermissionUtils.requestPermissions(
                        CarAddNewActivity.this,
                        RequestCode.EXTERNAL,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                cameraProxy.getPhoto2Album();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                Toast.makeText(getApplicationContext(), "拒绝了存储卡读取权限，无法获取图片", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

        });

        contentView.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Taking a photo needs both the camera and the storage write permission before
                // CameraProxy starts the camera.
                XPermissionUtils.requestPermissions(
                        CarAddNewActivity.this,
                        RequestCode.CAMERA,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                String path = CAMERA_PHOTO_PATH;
                                // The name is the current time in milliseconds, so each shot gets
                                // its own file in CAMERA_PHOTO_PATH.
                                String name = System.currentTimeMillis() + ".jpg";
                                cameraProxy.getPhoto2Camera(new File(path, name));
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                showToast("拍摄照片需要相机权限。打开应用设置修改应用权限");
                            }
                        });
            }
        });
    }

    @Override
    public void onSuccess(String path) {
        // Only a path to an existing file goes on to compression. A path to a missing file is
        // dropped without any message.
        if (new File(path).exists()) {
            chooseImageSuccess(path);
        }
    }

    @Override
    public void onFail(String message) {
        // A failed pick or capture is only logged, and the slot keeps its earlier image and URL.
        Log.d(TAG, "onFail: ");
    }

    private void chooseImageSuccess(String path) {
        // The compressed copy goes to the app's own external compressimg folder under a
        // millisecond name. The preview and the upload both use this copy, not the original file.
        File compressFile = new File(getExternalFilesDir("compressimg").getPath() + "/" + System.currentTimeMillis() + ".jpg");
        NativeUtil.compressBitmap(path, compressFile.getPath());

        // Types 2 and 3 show the ID card images. Any other value shows no preview but still
        // uploads.
        switch (mUploadImgType) {
            case 0:
                Glide.with(this).load(compressFile).into(imgDrivingLicenseFront);
                break;
            case 1:
                Glide.with(this).load(compressFile).into(imgDrivingLicenseBack);
                break;
            case 2:
                Glide.with(this).load(compressFile).into(imgCardFront);
                break;
            case 3:
                Glide.with(this).load(compressFile).into(imgCardBack);
                break;
        }
        // The upload runs for every slot type. Only the response handler decides whether the
        // result is kept.
        uploadImage(compressFile);
    }

    private void uploadImage(File compressFile) {
        ApiClient.uploadImg(compressFile, new BaseObserver<BaseResponse<UploadImgResponse>>(this) {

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
                // Only types 0 and 1 store the returned name, taken from the first image in the
                // result list. ID card uploads leave no field set. An empty image list makes
                // get(0) throw.
                switch (mUploadImgType) {
                    case 0:
                        mDrivingLicenseFrontUrl = data.getResult().images.get(0).getNewName();
                        break;
                    case 1:
                        mDrivingLicenseBackUrl = data.getResult().images.get(0).getNewName();
                        break;
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 0:行驶证正面，1：行驶证反面 2：身份证正面，3：身份证检面
     *
     * @param view
     */
    @OnClick({R.id.img_drivingLicenseFront, R.id.img_drivingLicenseBack, R.id.img_card_front, R.id.img_card_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Each image slot opens the picker dialog with its type number.
        switch (view.getId()) {
            case R.id.img_drivingLicenseFront:
                showAddImageDialog(0);
                break;
            case R.id.img_drivingLicenseBack:
                showAddImageDialog(1);
                break;
            case R.id.img_card_front:
                showAddImageDialog(2);
                break;
            case R.id.img_card_back:
                showAddImageDialog(3);
                break;
            // btn_confirm is routed here too but does nothing. Its action runs in
            // onBtnConfirmClicked.
            case R.id.btn_confirm:
                break;
        }
    }
}
