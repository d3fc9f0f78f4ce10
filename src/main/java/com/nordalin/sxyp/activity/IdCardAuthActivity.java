/*
 * Collects a real name, an ID number and three camera photos (card front, card back, and the user
 * holding the card), then posts them in one JSON request and finishes with RESULT_OK when the
 * server answers status 1. Name and number either come from AppContext.billUserInfo, which locks
 * both inputs, or are typed, in which case the TextWatcher copies them into idName and idNumber
 * and enables the submit button. Each photo tap first passes a camera and storage permission
 * check. A request that needed permissions resumes in onRequestPermissionsResult, which maps the
 * request code back to the same card. The camera result arrives in onActivityResult, which
 * compresses the picture into a new file and keeps that path for submission.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.auth.BillDetailContract;
import com.nordalin.sxyp.base.BaseMvpActivity;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.network.ApiClient;
import com.nordalin.sxyp.util.BitmapUtils;
import com.nordalin.sxyp.util.ImageFileUtils;
import com.nordalin.sxyp.util.LogUtil;
import com.nordalin.sxyp.util.PermissionUtils;
import com.nordalin.sxyp.util.StringUtils;
import com.nordalin.sxyp.util.TitleBarUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class IdCardAuthActivity extends BaseMvpActivity<BillDetailContract.BillDetailPresenter,
        BillDetailContract.BillDetailModel> implements  TextWatcher {
    /**
     * Permission request codes, one per photo type; onRequestPermissionsResult maps each one back
     * to the card it belongs to. They are distinct from the photo request codes below.
     */
    private static final int permissionFront = 48;
    private static final int permissionBack = 49;
    private static final int permissionFace = 50;
    /**
     * Request codes for CameraPhotoActivity; onActivityResult uses them to decide which path field
     * and which preview receive the picture.
     */
    public static final int requestFrontPhoto = 54;
    public static final int requestBackPhoto = 55;
    public static final int requestFacePhoto = 56;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.iv_idcard_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdCardback;
    @BindView(R.id.iv_idcard_face)
    ImageView ivIdCardFace;
    @BindView(R.id.tv_idcard_submit)
    TextView tvSubmit;
    /**
     * Values sent on submit. When the info was prefilled, idNumber holds the full saved number,
     * not the masked text shown in etIdCard.
     */
    private String idNumber;
    private String idName;
    /**
     * Paths of the compressed copies written in onActivityResult. They are null until a photo is
     * taken and are set to an empty string when processing that photo fails.
     */
    private String frontPhotoPath;
    private String backPhotoPath;
    private String facePhotoPath;
    /**
     * True when name and number came from AppContext.billUserInfo. In that case onTextChanged
     * stops copying the fields, because etIdCard then holds only the masked number.
     */
    private boolean hasPrefilledInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_auth;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("身份认证");
        // Prefilling runs before the listeners are attached, so its setText calls don't fire
        // onTextChanged. fillSavedIdInfo sets the submit button state itself.
        fillSavedIdInfo();
        etRealName.addTextChangedListener(this);
        etIdCard.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fields are reread only when the info was typed, so saved values stay in place. The
        // button is enabled only when both trimmed values are non-empty; a typed name with a blank
        // number leaves it disabled.
        if (!hasPrefilledInfo) {
            idNumber = etIdCard.getText().toString().trim();
            idName = etRealName.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(idName) && !TextUtils.isEmpty(idNumber)) {//已填写姓名和身份证号码
            tvSubmit.setEnabled(true);
        } else tvSubmit.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void fillSavedIdInfo() {
        // Saved info is used only when billUserInfo exists and both its name and number are
        // non-empty. Otherwise the fields stay editable and submit starts disabled until
        // onTextChanged sees both values.
        if (AppContext.billUserInfo == null || TextUtils.isEmpty(AppContext.billUserInfo.getIdName()) ||
                TextUtils.isEmpty(AppContext.billUserInfo.getIdNumber())) {//无身份信息
            hasPrefilledInfo = false;
            etRealName.setEnabled(true);
            etIdCard.setEnabled(true);
            tvSubmit.setEnabled(false);
        } else {//已有传递的身份信息
            hasPrefilledInfo = true;
            etRealName.setText(AppContext.billUserInfo.getIdName());
            // Masks the number for display as the first 3 characters, 11 asterisks, then
            // everything from index 14. For an 18-character number this gives 3 + 11 + 4 = 18
            // characters. The saved number needs at least 14 characters, or substring throws.
            etIdCard.setText(AppContext.billUserInfo.getIdNumber().subSequence(0, 3) + "***********"
                    + AppContext.billUserInfo.getIdNumber().substring(14, AppContext.billUserInfo.getIdNumber().length()));
            etRealName.setEnabled(false);
            // The real values go into the fields, so submitIdCardInfo sends the full number even
            // though the input shows the masked one.
            idNumber = AppContext.billUserInfo.getIdNumber();
            idName = AppContext.billUserInfo.getIdName();
            etIdCard.setEnabled(false);
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    protected String getPageName() {
        return "身份认证";
    }

    @OnClick({R.id.iv_idcard_front, R.id.iv_idcard_back, R.id.iv_idcard_face, R.id.tv_idcard_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_front:
                // Each photo tap asks for camera and write-storage permission together. If
                // PermissionUtils reports nothing is needed, the camera opens at once. Otherwise
                // the missing permissions are requested with this card's own code, so
                // onRequestPermissionsResult can resume the same card.
                PermissionUtils.requestPermission(this,
                        new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void noNeedPermission() {
                                startCameraPhoto("front");
                            }

                            @Override
                            public void denyPermisson(String[] mustPermissions) {
                                PermissionUtils.startPermission(activity, mustPermissions, permissionFront);
                            }
                        });

                break;
            case R.id.iv_idcard_back:
                PermissionUtils.requestPermission(this,
                        new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void noNeedPermission() {
                                startCameraPhoto("back");
                            }

                            @Override
                            public void denyPermisson(String[] mustPermissions) {
                                PermissionUtils.startPermission(activity, mustPermissions, permissionBack);
                            }
                        });

                break;
            case R.id.iv_idcard_face:
                PermissionUtils.requestPermission(this,
                        new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void noNeedPermission() {
                                startCameraPhoto("face");
                            }

                            @Override
                            public void denyPermisson(String[] mustPermissions) {
                                PermissionUtils.startPermission(activity, mustPermissions, permissionFace);
                            }
                        });
                break;
            case R.id.tv_idcard_submit:
                // Checks run in order and only the first one that fails is shown: name, number,
                // number format, then the front, back and handheld photos.
                if (StringUtils.isNull(idName)) {
                    msgToast("请输入您的真实姓名");
                } else if (StringUtils.isNull(idNumber)) {
                    msgToast("请输入您的身份证号码");
                } else if (!TitleBarUtil.checkIdentityCard(idNumber.toUpperCase())) {//验证身份证是否符合规范
                    msgToast("请输入正确的身份证号码");
                } else if (StringUtils.isNull(frontPhotoPath)) {
                    msgToast("请拍摄身份证正面照");
                } else if (StringUtils.isNull(backPhotoPath)) {
                    msgToast("请拍摄身份证反面照");
                } else if (StringUtils.isNull(facePhotoPath)) {
                    msgToast("请拍摄手持身份证照");
                } else {
                    // The dialog is shown and submit is disabled before the thread starts, which
                    // keeps a second tap from sending a duplicate request. The network callbacks
                    // dismiss the dialog and re-enable the button. The photo files are read and
                    // encoded inside submitIdCardInfo, so that work runs on this new thread.
                    showDialog();
                    tvSubmit.setEnabled(false);
                    new Thread(new Runnable() {
                        public void run() {
                            submitIdCardInfo();
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * Runs on a background thread. Every entry in this map becomes a field of the JSON request
     * body. AppContext.loginUser and AppContext.locationInfo must be set, or building the map
     * throws.
     */
    private void submitIdCardInfo() {
        Map<String, String> header = new HashMap<>();
        // Appending "" turns the channel id into a String whatever its return type.
        header.put("channel", TitleBarUtil.getAppChannelId(this) + "");
        header.put("centerUserId", AppContext.loginUser.getOpenId());//个人中心id
        // Sent upper-cased, the same form that passed checkIdentityCard.
        header.put("id_number", idNumber.toUpperCase());
        header.put("id_name", idName);
        // Location is longitude first, then latitude, joined by a comma; longitude 116.4 and
        // latitude 39.9 give "116.4,39.9".
        header.put("gps", AppContext.locationInfo.getLongitude() + "," + AppContext.locationInfo.getLatitude());
        header.put("gps_area", AppContext.locationInfo.getAddress());
        // Each photo is read from the compressed copy made in onActivityResult and turned into a
        // string by TitleBarUtil.Image2Base64String.
        header.put("front_img", TitleBarUtil.Image2Base64String(frontPhotoPath));
        header.put("back_img", TitleBarUtil.Image2Base64String(backPhotoPath));
        header.put("handheld_img", TitleBarUtil.Image2Base64String(facePhotoPath));
        ApiClient.postAsync(ApiClient.identityAuthInfoUrl, new JSONObject(header),
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // On a transport failure the dialog is dismissed, the error is logged and
                        // a fixed network-error toast is shown. The try keeps an exception raised
                        // while reading the request path from escaping the callback.
                        disMissDialog();
                        Log.e("AsyncResponse_onFailure", e.getMessage() + call.request().method());
                        ThrowableExtension.printStackTrace(e);
                        try {
                            onFailed(call.request().url().encodedPath().substring(1), "亲，您的网络异常，请检查后重试");
                        } catch (Exception e1) {
                            Log.e("onFinish_Exception", e1.getMessage() + "");
                        }
                    }

                    // Shows the message and re-enables submit on the UI thread, so the user can
                    // try again.
                    void onFailed(final String urlPathQuery, final String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgToast(errorMsg);
                                tvSubmit.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Submit is re-enabled for every response, whatever its outcome; on
                        // success the activity finishes anyway.
                        disMissDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvSubmit.setEnabled(true);
                            }
                        });
                        try {
                            // Only HTTP 200 with a body is parsed. The body is read once into
                            // responseText, because an OkHttp response body can be consumed only
                            // once, and the UI-thread runnable works on that string.
                            if (response.code() == 200 && response.body() != null) {
                                final String responseText = response.body().string();
                                LogUtil.printLog("提交身份信息" + responseText);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ResponseBean1 responseBean = JSON.parseObject(responseText, ResponseBean1.class);
                                        // Status 1 means accepted: RESULT_OK goes back to the
                                        // caller and the page closes. Any other status shows the
                                        // server's message, and a null parse result shows nothing.
                                        if (responseBean != null) {
                                            if (responseBean.getStatus() == 1) {
                                                msgToast("身份证信息认证成功");
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                msgToast(responseBean.getStatusMessage());
                                            }
                                        }
                                    }
                                });

                                Log.e("AsyncResponse_Success", call.request().url().encodedPath() + ":" + responseText);
                            } else {
                                Log.e("AsyncResponse_onFailure", response.code() + response.message());
                                // A non-200 response, or a 200 without a body, has its body closed
                                // unread to release the connection, and the HTTP reason phrase is
                                // shown as the error.
                                if (response.body() != null) {
                                    response.body().close();
                                }
                                onFailed(call.request().url().encodedPath().substring(1), response.message());
                            }
                        } catch (Exception e) {
                            Log.e("AsyncResponse_Exception", e.getMessage() + "");
                            onFailed(call.request().url().encodedPath().substring(1), "数据格式错误,请稍后重试");
                        }
                    }
                });
    }

    /**
     * Maps the card type to the extra CameraPhotoActivity receives and to the request code that
     * routes its result back. An unknown type starts nothing.
     */
    private void startCameraPhoto(String cardType) {
        if (TextUtils.equals(cardType, "front")) {
            Intent intent = new Intent(IdCardAuthActivity.this, CameraPhotoActivity.class);
            intent.putExtra("take_idcard", "J1201");//正面身份证
            startActivityForResult(intent, requestFrontPhoto);
        } else if (TextUtils.equals(cardType, "back")) {
            Intent intent = new Intent(IdCardAuthActivity.this, CameraPhotoActivity.class);
            intent.putExtra("take_idcard", "J1202");//反面身份证
            startActivityForResult(intent, requestBackPhoto);
        } else if (TextUtils.equals(cardType, "face")) {
            Intent intent = new Intent(IdCardAuthActivity.this, CameraPhotoActivity.class);
            intent.putExtra("take_idcard", "J1205");//手持身份证
            startActivityForResult(intent, requestFacePhoto);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils evaluates the grant results. If all were granted, the camera opens for
        // the card whose code matches, resuming the tap that needed permission. A refusal for any
        // of the three photo codes shows a dialog asking to enable camera and storage access.
        // Other codes are ignored here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionCallback(requestCode, permissions, grantResults, new PermissionUtils.PermissionResultCallback() {
            @Override
            public void onResult(boolean isAllPermissionOk) {
                if (isAllPermissionOk) {
                    if (requestCode == permissionFront) {
                        startCameraPhoto("front");
                    } else if (requestCode == permissionBack) {
                        startCameraPhoto("back");
                    } else if (requestCode == permissionFace) {
                        startCameraPhoto("face");
                    }
                } else if (requestCode == permissionFront || requestCode == permissionBack ||
                        requestCode == permissionFace) {
                    PermissionUtils.showDialogPermison(activity, "需要开启拍照和读写数据权限，确定要开启么？");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handled, so a cancelled camera leaves the
        // earlier path and preview unchanged. super is still called for every result.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == requestFrontPhoto) {
                try {
                    // A fresh file from ImageFileUtils becomes the path that is later submitted.
                    // The picture named by the "path" extra is compressed into it, and the preview
                    // shows that compressed copy when it can be decoded.
                    frontPhotoPath = ImageFileUtils.getFile(this).getPath();
                    BitmapUtils.compressAndGenImage(data.getStringExtra("path"),
                            frontPhotoPath, 400);
                    Bitmap bm = BitmapUtils.getBitmap(frontPhotoPath);
                    if (bm != null) {
                        ivIdCardFront.setImageBitmap(bm);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    frontPhotoPath = "";
                    msgToast("正面照获取失败，请重新操作");
                }
            } else if (requestCode == requestBackPhoto) {
                try {
                    backPhotoPath = ImageFileUtils.getFile(this).getPath();
                    BitmapUtils.compressAndGenImage(data.getStringExtra("path"),
                            backPhotoPath, 400);
                    Bitmap bm = BitmapUtils.getBitmap(backPhotoPath);
                    if (bm != null) {
                        ivIdCardback.setImageBitmap(bm);
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    backPhotoPath = "";
                    msgToast("反面照获取失败，请重新操作");
                }
            } else if (requestCode == requestFacePhoto) {
                try {
                    facePhotoPath = ImageFileUtils.getFile(this).getPath();
                    BitmapUtils.compressAndGenImage(data.getStringExtra("path"),
                            facePhotoPath, 400);
                    Bitmap bm = BitmapUtils.getBitmap(facePhotoPath);
                    if (bm != null) {
                        ivIdCardFace.setImageBitmap(bm);
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    facePhotoPath = "";
                    msgToast("手持照获取失败，请重新操作");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
