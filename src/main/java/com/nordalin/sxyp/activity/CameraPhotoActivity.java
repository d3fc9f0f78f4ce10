/*
 * Runs a full-screen custom camera page that photographs an ID card under an overlay chosen from
 * the "take_idcard" extra, and hands the saved file's path back to the caller. Surface callbacks
 * open the camera, start preview and start autofocus. A successful focus applies the JPEG
 * parameters and unlocks the shutter. A shot goes through PictureTakenCallback and saveJpeg into a
 * file, and the page is ended through setResultPic, which sets the result and finishes. The camera
 * field is shared by the lifecycle, surface and click code: onPause and surfaceDestroyed release
 * it, and onResume or surfaceCreated reopen it.
 */
package com.nordalin.sxyp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.auth.BillRepayContract;
import com.nordalin.sxyp.base.BaseTakePhotoMvpActivity;
import com.nordalin.sxyp.util.ImageFileUtils;
import com.nordalin.sxyp.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 拍照页
 */
public class CameraPhotoActivity extends BaseTakePhotoMvpActivity<BillRepayContract.BillRepayPresenter, BillRepayContract.BillRepayModel> implements BillRepayContract.BillRepayView {
    private final static int PREVIEW_FORMAT_NV21 = 17;                    //NV21格式
    private final static int FRONT_CAMERA = 1;                            //前置摄像头
    private final static int BACK_CAMERA = 2;                             //后置摄像头
    public static boolean isRunning = false;
    /**
     * Replaced in initView by the "take_idcard" extra, so it is null when the caller sends none.
     * Only J1201, J1202 and J1205 pick a camera and an overlay.
     */
    public String idCardType = "J1201";
    Camera camera;                                                        //照相机对象
    @BindView(R.id.camera_preview)
    SurfaceView cameraView;                                               //相机预览视图
    @BindView(R.id.tv_change_takepic)
    TextView tvChangeTakepic;                                             //切换相机按钮
    @BindView(R.id.tv_sys_takepic)
    TextView tvSysTakepic;                                                //打开系统相机
    @BindView(R.id.iv_take_pic)
    ImageView ivTakePic;                                                  //拍照按钮
    @BindView(R.id.tv_cancel_takepic)
    TextView tvCancelTakepic;                                             //取消拍照
    @BindView(R.id.iv_overlayout)
    ImageView ivOverlayout;                                               //叠加图片
    /**
     * Raw JPEG bytes of the last shot, stored before they are written to a file.
     */
    byte[] pictureData = null;
    private boolean resultDelivered = false;                              //标识是否已回传结果
    /**
     * Open time in milliseconds. The shutter and cancel buttons respond only after more than 1000
     * ms from it, and the back key after more than 900 ms, so taps in the first second are
     * ignored.
     */
    private long openTime = 0L;                                           //记录打开拍照页时间
    /**
     * Set by the autofocus result; until focus has succeeded, a tap on the shutter focuses again.
     */
    private boolean focusLocked = false;                                  //标识是否对焦成功
    /**
     * Built in surfaceChanged and reused by the shutter button to retry focus after a failed
     * attempt.
     */
    private Camera.AutoFocusCallback autoFocusCallback;
    SurfaceCallback surfaceCallback = null;                               //获取相机监听
    /**
     * Holds FRONT_CAMERA or BACK_CAMERA once chosen, and -1 before that. openCamera overwrites it
     * with the requested type even when no camera has that facing.
     */
    private int cameraFacing = -1;                                        //相机类型
    /**
     * Receives the JPEG from takePicture, writes it to a file and delivers the path. If saving
     * fails the page stays open, and the shutter and cancel buttons that the shutter tap disabled
     * are enabled again so the user can shoot again.
     */
    private final class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            //保存照片文件数据到本地文件
            try {
                pictureData = data;
                File file = saveJpeg(data);
                if (file != null && file.exists()) {
                    disMissDialog();
                    // The camera argument shadows the field. When it is present, preview is
                    // stopped before the result is handed back.
                    if (camera != null) {
                        camera.stopPreview();
                        setResultPic(file.getPath());
                    } else {
                        setResultPic(null, "拍照出错啦，稍后重试");
                    }
                } else {
                    disMissDialog();
                    Toast.makeText(CameraPhotoActivity.this, "照片保存失败，请重试", Toast.LENGTH_SHORT).show();
                    ivTakePic.setEnabled(true);
                    tvCancelTakepic.setEnabled(true);
                }
            } catch (Exception e) {
                disMissDialog();
                ivTakePic.setEnabled(true);
                tvCancelTakepic.setEnabled(true);
                Toast.makeText(CameraPhotoActivity.this, "照片保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Drives the camera from the preview surface's life: creation opens the camera and starts
     * preview, a size change starts autofocus, and destruction releases the camera.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override//SurfaceView尺寸发生改变的时候
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // A null camera here means surfaceCreated could not open one, so the page ends with a
            // message asking for camera permission.
            if (camera == null) {
                setResultPic(null, "请开启相机权限");
                return;
            }
            // A successful focus unlocks the shutter through focusLocked and applies the picture
            // parameters. A failed focus leaves the shutter in refocus mode.
            autoFocusCallback = (success, camera) -> {
                focusLocked = success;
                if (success) {
                    configureCamera();
                }
            };
            camera.autoFocus(autoFocusCallback);
        }
        @Override//SurfaceView被创建之后
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // If idCardType is none of the three known values, cameraFacing is still -1 and
                // openCamera returns null. The next call then throws into the catch, which ends
                // the page with an error.
                if (camera == null)
                    camera = openCamera(cameraFacing);
                camera.setPreviewDisplay(holder);
                // The angle comes from getPreviewDegree; for example, a phone held upright at
                // ROTATION_0 gives 90 degrees.
                camera.setDisplayOrientation(getPreviewDegree(CameraPhotoActivity.this));
                camera.startPreview();
            } catch (Exception exception) {
                setResultPic(null, "拍照出错啦，稍后重试");
            }
        }
        @Override//SurfaceView被销毁之后
        public void surfaceDestroyed(SurfaceHolder holder) {//销毁相机
            releaseCamera();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_photo;
    }
    @Override
    protected void initView() {
        //保存开启时间，用于简单防抖
        openTime = System.currentTimeMillis();
        baseLayout.setVisibility(View.GONE);
        cameraView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraView.getHolder().setFixedSize(176, 144);
        cameraView.getHolder().setKeepScreenOn(true);
        cameraView.getHolder().addCallback(new SurfaceCallback());
        idCardType = getIntent().getStringExtra("take_idcard");
        //判断拍照类型和叠加图片
        if ("J1201".equals(idCardType)) {
            cameraFacing = BACK_CAMERA;
            ivOverlayout.setBackgroundResource(R.mipmap.ic_idcard_front);
        } else if ("J1202".equals(idCardType)) {
            cameraFacing = BACK_CAMERA;
            ivOverlayout.setBackgroundResource(R.mipmap.ic_idcard_opposite);
        } else if ("J1205".equals(idCardType)) {
            cameraFacing = BACK_CAMERA;
            ivOverlayout.setBackgroundResource(R.mipmap.ic_idcard_hand);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The preview view is shown again only while no result has been delivered. onPause hides
        // it under the same rule.
        if (!resultDelivered) {
            cameraView.setVisibility(View.VISIBLE);
        }
        try {
            // After onPause has released the camera, the field is null, so the surface callback is
            // registered again to reopen the camera. Otherwise only preview is restarted.
            if (camera == null) {
                initPreview();
            } else {
                camera.startPreview();
            }
        } catch (Exception exception) {
            // Any failure here ends the page with the default cancel message.
            setResultPic(null);
            Log.e("mCameraView", exception.getMessage() + "");
        }
    }
    @Override
    protected void onPause() {
        if (!resultDelivered) {
            cameraView.setVisibility(View.GONE);
        }
        releaseCamera();
        super.onPause();
    }
    /**
     * Repeats the holder setup from initView and keeps the new callback in surfaceCallback.
     */
    private void initPreview() {
        cameraView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraView.getHolder().setFixedSize(176, 144);
        cameraView.getHolder().setKeepScreenOn(true);
        surfaceCallback = new SurfaceCallback();
        cameraView.getHolder().addCallback(surfaceCallback);
    }
    /**
     * The null check lets both onPause and surfaceDestroyed call this. Clearing the field makes
     * later code treat the camera as closed and reopen it.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void finish() {
        // Cleared on each finish, including the one inside setResultPic.
        isRunning = false;
        super.finish();
    }
    /**
     * Releases the current camera, opens one facing the other way, then reapplies parameters,
     * surface and orientation. Preview restarts inside configureCamera, where startPreview follows
     * setParameters.
     */
    private void switchCamera() throws IOException {
        camera.stopPreview();
        camera.release();
        if (cameraFacing == FRONT_CAMERA) {
            camera = openCamera(BACK_CAMERA);
        } else if (cameraFacing == BACK_CAMERA) {
            camera = openCamera(FRONT_CAMERA);
        }
        if (camera == null) {
            // No camera faces the other way: the one just released is opened again.
            camera = openCamera(cameraFacing == FRONT_CAMERA ? BACK_CAMERA : FRONT_CAMERA);
        }
        configureCamera();
        camera.setPreviewDisplay(cameraView.getHolder());
        camera.setDisplayOrientation(getPreviewDegree(this));
    }
    @SuppressLint("NewApi")
    private Camera openCamera(int type) {
        int cameraSum = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int frontCamera = -1;
        int backCamera = -1;
        // Scans every camera, and when several share a facing the highest index wins. For example,
        // with the back camera at 0 and the front camera at 1, backCamera is 0 and frontCamera is
        // 1.
        for (int i = 0; i < cameraSum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCamera = i;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCamera = i;
            }
        }
        // The requested type is recorded before opening, so cameraFacing reflects the request even
        // when null is returned.
        cameraFacing = type;
        Camera camera = null;
        if (type == FRONT_CAMERA && frontCamera != -1) {
            camera = Camera.open(frontCamera);
        } else if (type == BACK_CAMERA && backCamera != -1) {
            camera = Camera.open(backCamera);
        }
        // Null when the device has no camera with the requested facing, or when type is neither
        // constant.
        return camera;
    }
    /**
     * Applies JPEG format, focus mode, picture size, quality and rotation, then restarts preview.
     * It is called after each successful autofocus and after a camera switch.
     */
    private void configureCamera() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Continuous-picture focus is set only for the back camera.
            if (cameraFacing == BACK_CAMERA) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
            Camera.Size cameraSize = null;
            // The check size/2 != 0 requires at least two sizes, and then the middle entry is
            // used; for example, 5 sizes give index 2. With one size, the else branch takes entry
            // 0.
            if (sizeList != null && sizeList.size() > 0 && sizeList.size() / 2 != 0)
                cameraSize = sizeList.get(sizeList.size() / 2);
            if (cameraSize != null)
                parameters.setPictureSize(cameraSize.width, cameraSize.height);
            else
                parameters.setPictureSize(parameters.getSupportedPictureSizes().get(0).width, parameters.getSupportedPictureSizes().get(0).height);
            parameters.setJpegQuality(80);
            applyRotation(parameters, camera);
            try {
                camera.setParameters(parameters);
                // Preview restarts with the new parameters, and cancelAutoFocus stops any focus
                // run still in progress.
                camera.startPreview();
                camera.cancelAutoFocus();
            } catch (Exception e) {
                // Parameters the camera rejects end the page with an error.
                setResultPic(null, "拍照出错啦，稍后重试");
            }
        }
    }
    private void applyRotation(Camera.Parameters parameters, Camera camera) {
        // Build.VERSION.SDK is parsed as an integer. From level 8 the display orientation is set;
        // below it the angle goes into the picture rotation parameter instead.
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            setDisplayOrientation(camera, getPreviewDegree(this));
        } else {
            parameters.setRotation(getPreviewDegree(this));
        }
    }
    private void setDisplayOrientation(Camera camera, int i) {
        Method m = null;
        try {
            // The method is looked up by reflection. If the lookup or call fails, a toast reports
            // it and the orientation is left as it was.
            m = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (m != null) {
                m.invoke(camera, i);
            }
        } catch (Exception e) {
            Toast.makeText(this, "相机转动故障，请检查后重试", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 获取摄像头旋转角度，使选择与预览视图方向一致
     */
    public static int getPreviewDegree(Activity activity) {
        int degree = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Maps screen rotation to the camera display angle: 0→90, 90→0, 180→270 and 270→180. Any
        // other value keeps 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        Log.e("jiaodu", degree + "");
        return degree;
    }
    /**
     * 保存照片
     */
    private File saveJpeg(byte[] data) throws IOException {
        // Decodes the JPEG into a Bitmap and re-encodes it at quality 100 into the file from
        // ImageFileUtils.getFile, creating parent folders and the file first. An IOException from
        // creating the file reaches PictureTakenCallback's catch, while a failed write shows a
        // toast and returns null.
        Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        File imageFile = ImageFileUtils.getFile(this);
        if (!imageFile.getParentFile().exists())
            imageFile.getParentFile().mkdirs();
        if (!imageFile.exists())
            imageFile.createNewFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Toast.makeText(this, "照片保存失败，请重试", Toast.LENGTH_SHORT).show();
            imageFile = null;
        }
        return imageFile;
    }
    @Override
    protected void initListener() {
    }
    @Override
    protected String getPageName() {
        return getString(R.string.str_pagename_cameraphoto);
    }
    @OnClick({R.id.tv_change_takepic, R.id.tv_sys_takepic, R.id.iv_take_pic, R.id.tv_cancel_takepic})
    public void onViewClicked(View view) {
        // Handles the four bound buttons; the view binding wires each of them to this method
        // through a debouncing listener.
        switch (view.getId()) {
            case R.id.tv_change_takepic://切换相机
                try {
                    switchCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_sys_takepic://打开系统相机
                // Hands capture to the system camera through TakePhoto. Its outcome returns via
                // takeSuccess, takeCancel or takeFail.
                getTakePhoto().onPickFromCapture(ImageFileUtils.getOutputUri(activity));
                break;
            case R.id.iv_take_pic://开始拍照
                // Shoots only when the camera is open, focus has succeeded, and more than 1000 ms
                // have passed since opening. Shutter and cancel stay disabled until
                // PictureTakenCallback ends the page or enables them again.
                if (camera != null && focusLocked && System.currentTimeMillis() - openTime > 1000) {
                    showDialog(false, "拍照中...");
                    ivTakePic.setEnabled(false);
                    tvCancelTakepic.setEnabled(false);
                    camera.takePicture(null, null, new PictureTakenCallback());
                } else if (camera != null && !focusLocked) {
                    // The last focus failed (low light, a plain surface): a tap focuses again.
                    camera.autoFocus(autoFocusCallback);
                }
                break;
            case R.id.tv_cancel_takepic:
                // Cancel also waits out the first 1000 ms after opening.
                if (System.currentTimeMillis() - openTime > 1000) {
                    resultDelivered = true;                         //标识回传了结果
                    tvCancelTakepic.setEnabled(false);              //防多次点击
                    ivTakePic.setEnabled(false);                    //防多次点击
                    setResultPic(null);
                }
                break;
        }
    }
    /**
     * 相册选取或自带相机取消
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
        // Delivers an empty result on the UI thread, so the page ends with the default cancel
        // message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResultPic(null);
            }
        });
    }
    /**
     * 相册选取或自带相机失败
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failure is handled like a cancel: empty result and the default message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResultPic(null);
            }
        });
    }
    /**
     * 相册选取或自带相机成功
     */
    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The original path of the system camera's image becomes the returned path.
                String picPath = result.getImage().getOriginalPath();
                setResultPic(picPath);
            }
        });
    }
    /**
     * 打开页面一段时间后才响应返回键，回传空结果
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back ends the page only through setResultPic, and only after 900
        // ms; earlier presses do nothing.
        if (System.currentTimeMillis() - openTime > 900) {//简单处理防抖
            setResultPic(null);
        }
    }
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.requestWindowFeature(1);
        super.getWindow().setFlags(1024, 1024);
        super.setContentView(layoutResID);
    }
    /**
     * 通过返回方式回传照片路径，如果获取照片失败，则提示msg信息
     *
     * @param picPath 返回的图片路径
     */
    public void setResultPic(String picPath, String msg) {
        // Marked first so that onPause and onResume keep the preview hidden while the page closes.
        resultDelivered = true;
        if (!TextUtils.isEmpty(picPath)) {//如果成功获取到图片
            // The path is added to the launching intent itself, under key "path", and that intent
            // is returned with RESULT_OK.
            Intent data = getIntent();
            data.putExtra("path", picPath);
            setResult(Activity.RESULT_OK, data);
        } else {//失败则吐司提示
            // No result is set on failure, so the caller gets Android's default RESULT_CANCELED
            // together with the toast.
            ToastUtil.show(msg);
        }
        // The page finishes on success and failure alike.
        finish();
    }
    /**
     * 通过返回方式回传照片路径，如果获取照片失败，则提示"取消拍照"
     *
     * @param picPath 返回的图片路径
     */
    public void setResultPic(String picPath) {
        // Uses the cancel message as the failure text.
        setResultPic(picPath, "取消拍照");
    }
}
