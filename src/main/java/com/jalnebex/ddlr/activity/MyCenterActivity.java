/*
 * Shows the signed-in student's profile page in a bridged WebView and lets the page open settings
 * or the phone-number screen, or ask for a new avatar. The avatar flow runs from the page's
 * showTakePhotoDialogue call to a bottom popup, a runtime permission request, TakePhoto capture or
 * gallery pick with crop, then takeSuccess and uploadImg. The page and TakePhoto share the
 * imageUri built from the file field. TakePhoto only works if the activity forwards
 * onActivityResult, onSaveInstanceState and permission results to it, which the overrides at the
 * end do. A successful upload reloads the page and posts an AvatarReloadBean on the default
 * EventBus.
 */
package com.jalnebex.ddlr.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalnebex.ddlr.bean.BaseBean;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.message.AvatarReloadBean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.jalnebex.ddlr.utils.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class MyCenterActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private BridgeWebView webView;
    private PopupWindow mPopWindow;
    private String studentId;
    /**
     * Target for the full-size capture: external storage /temp/<current millis>.jpg, fixed when
     * the activity is constructed, so each instance writes to a single file.
     */
    private File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
    /**
     * Created lazily by getTakePhoto; the popup's click handlers read this field directly, so
     * onCreate must have called getTakePhoto before the popup is used.
     */
    private TakePhoto takePhoto;
    private Uri imageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        webView = (BridgeWebView) findViewById(R.id.webView);
        // A missing id becomes the string "-1", which is still sent to the page.
        studentId = SharePreferenceHelper.getInstance(getApplicationContext()).getInt("studentId", -1) + "";
        initWebView();
        setTitle(getString(R.string.person_detail));
        //原图保存路径设置
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
        // This local shadows the field, but getTakePhoto stores the same instance in the field as
        // a side effect.
        TakePhoto takePhoto = getTakePhoto();
        // Gets the same bundle that onSaveInstanceState passes to getTakePhoto().onSaveInstanceState(outState).
        takePhoto.onCreate(savedInstanceState);
        // 设置压缩规则
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
    }

    private void configCompress(TakePhoto takePhoto) {
        // A null compress config turns compression off, and false shows no compress dialog.
        takePhoto.onEnableCompress(null, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Picks use TakePhoto's own gallery screen, and image orientation is corrected.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        // Crops are requested at 800 by 800 pixels, a square output.
        int height = 800;
        int width = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * Restores full window opacity after showPopupWindow dimmed it to 0.5, then closes the popup.
     */
    private void hidePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
        mPopWindow.dismiss();
    }

    private void initWebView() {
        webView.getSettings().setTextZoom(95);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/html/personal.html");
        // Each handler name is a function the page can call through the bridge; data from the page
        // is ignored by all of them.
        webView.registerHandler("jumpToSettingActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(MyCenterActivity.this, SettingActivity.class));
            }
        });
        // Sends the student id to the page's otherBlog handler; any reply is ignored.
        webView.callHandler("otherBlog", studentId, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Steps back through the page's own history first and only closes the screen when
                // there is none, as the hardware back key does in onKeyDown.
                if (webView.canGoBack() == true) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView.registerHandler("jumpModifyPhoneNum", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(MyCenterActivity.this, ModifyPhoneNumActivity.class));
            }
        });
        webView.registerHandler("showTakePhotoDialogue", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showPopupWindow();
            }
        });
    }

    private void showPopupWindow() {
        // The popup and its listeners are built once and then reused; later calls only show it and
        // dim the window.
        if (null == mPopWindow) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_take_photo_layout, null, false);
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Not focusable, so key events such as back stay with the activity.
            mPopWindow.setFocusable(false);
            mPopWindow.setContentView(contentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup draws no background of its own; the dimming comes from the window alpha
            // set below.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mPopWindow.setBackgroundDrawable(dw);
            mPopWindow.setOutsideTouchable(true);
            // Every dismissal, a touch outside included, goes through hidePopupWindow so the
            // window alpha goes back to 1.
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hidePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePopupWindow();
                }
            });
            contentView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Capture needs both storage write and camera; on denial nothing happens and
                    // the popup stays open.
                    AndPermission.with(MyCenterActivity.this)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> data) {
                                    // The photo is written to imageUri, cropped to getCropOptions,
                                    // and delivered to takeSuccess.
                                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                                    hidePopupWindow();
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> data) {

                                }
                            })
                            .start();

                }
            });
            contentView.findViewById(R.id.tv_select_ablum).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A gallery pick needs only storage write.
                    AndPermission.with(MyCenterActivity.this)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> data) {
                                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                    hidePopupWindow();
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> data) {

                                }
                            })
                            .start();
                }
            });
        }
        // Anchored to the decor view at the bottom with no offset, so it slides up over the whole
        // screen.
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }

    /**
     * The image TakePhoto returned; uploadImg reads it, including on its retry.
     */
    private File imgFile;

    private void uploadImg() {
        int studentId = SharePreferenceHelper.getInstance(getApplicationContext()).getInt("studentId", -1);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("studentid", studentId + "")
                .addFormDataPart("fileid", file.getName(), requestFile).build();
        // The subscriber is kept so onDestroy can cancel the request.
        NetWork.getInstance(getApplicationContext()).getBwjApi().uploadAvatar(studentId, multipartBody, subscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // While first is true a failure starts one more upload and clears the flag; a
                // failure with the flag false shows the upload-error toast.
                if (first) {
                    uploadImg();
                    first = false;
                } else {
                    ToastUtil.showToast(MyCenterActivity.this, getString(R.string.upload_error));
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                ToastUtil.showToast(MyCenterActivity.this, baseBean.getMessage());
                // The page reloads to show the new avatar, and the event tells other EventBus
                // subscribers to refresh theirs.
                webView.reload();
                EventBus.getDefault().post(new AvatarReloadBean());
            }
        });
    }

    /**
     * Set by takeSuccess right after an upload starts, allowing a single retry.
     */
    private boolean first;
    private Subscriber<BaseBean> subscriber;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Calls on the returned proxy first go through invoke below, which checks the
            // permissions the called method needs; this activity is also the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.d("path", "---------->" + result.getImage().getOriginalPath());
        Log.d("path", "---------->" + file.getAbsolutePath());
        // The cropped result's original path; if that file is missing the user gets the error
        // toast and nothing is uploaded.
        imgFile = new File(result.getImage().getOriginalPath());
        if (!imgFile.exists()) {
            ToastUtil.showToast(this, getString(R.string.upload_error));
            return;
        }
        uploadImg();
        first = true;
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through page history before the default key handling closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 以下代码为处理动态权限所需
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Passes the result, together with the call saved by invoke, back to PermissionManager so
        // a waiting TakePhoto call can continue.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means permissions are still being asked for; the call is stored so
        // onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private InvokeParam invokeParam;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results reach TakePhoto here, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An upload still going is dropped with the screen, whose page its answer would reload.
        if (subscriber != null) subscriber.unsubscribe();
    }
}
