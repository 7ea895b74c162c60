/*
 * Drives the my-center screen end to end. openFromMyTab stores a student id, opens MainActivity,
 * taps the my tab and fires its jumpToMyCenter handler, then builds MyCenterActivity from the
 * intent that handler started. Tests then call page handlers, tap the photo popup, answer
 * AndPermission's request screen and feed results back. They check started intents, toasts, logged
 * requests, web view reloads and, through get, what the stub server now serves. main keeps the
 * MainActivity controller so closeMain can destroy it after each test, which relies on every test
 * opening the screen this way.
 */
package com.jalnebex.ddlr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.jalnebex.ddlr.activity.MainActivity;
import com.jalnebex.ddlr.activity.ModifyPhoneNumActivity;
import com.jalnebex.ddlr.activity.MyCenterActivity;
import com.jalnebex.ddlr.activity.SettingActivity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.fragment.FindFragment;
import com.jalnebex.ddlr.fragment.HomeFragment;
import com.jalnebex.ddlr.fragment.MyFragment;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.yanzhenjie.permission.PermissionActivity;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My center (personal.html), reached from the my tab: a new avatar from the album or the camera,
 * the permissions each asks for, the upload with its one retry, and the page's other handlers.
 */
public class MyCenterTest extends AppTestBase {

    /** The student whose avatar the upload replaces (its avatar path changes on the stub server). */
    private static final int STUDENT = 3;
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * The one permission the album choice asks for; the camera choice asks for it too.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Set by openFromMyTab; tabWebView looks up the tab fragments through it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // Unregisters the tabs from EventBus, which outlives the test.
        main.destroy();
    }

    @Test
    public void albumPickBecomesTheStudentsAvatarAndReloadsThePages() throws Exception {
        // Storage is granted up front, so the album tap leaves no request screen to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MyCenterActivity center = openFromMyTab(STUDENT);
        PopupWindow popup = showPhotoPopup(center);
        popup.getContentView().findViewById(R.id.tv_select_ablum).performClick();
        // Choosing a source dismisses the popup before any picker returns.
        assertFalse(popup.isShowing());

        Intent pick = pickersStarted(center).get(0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back a 40 x 30 blue PNG as the gallery's chosen file URI.
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(Color.BLUE))));
        // Success is seen only through this toast, so the looper idles until the toast appears.
        idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // The student's avatar now serves the picked image, cropped to 800 x 800.
        String json = new String(get("api/v1.0/myBadge?studentid=" + STUDENT), StandardCharsets.UTF_8);
        // The first badge entry's student carries the avatar path that the upload changed.
        String avatar = new Gson().fromJson(json, MyBadgeEntity.class).getMyBadge().get(0).getStudent().getAvatar();
        byte[] image = get(avatar);
        Bitmap served = BitmapFactory.decodeByteArray(image, 0, image.length);
        // A 40 x 30 source served at 800 x 800 shows that the image was scaled as well as cropped.
        assertEquals(800, served.getWidth());
        assertEquals(800, served.getHeight());
        int pixel = served.getPixel(400, 400);
        // Loose bounds on the centre pixel allow for colour drift from scaling and compression,
        // while still proving that the blue image arrived.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50);

        // This page and the home, find and my pages reload.
        assertEquals(1, shadowOf(webView(center)).getReloadInvocations());
        // Each tab's web view is found among MainActivity's fragments; the class name labels a
        // failing count.
        for (Class<?> tab : Arrays.asList(HomeFragment.class, FindFragment.class, MyFragment.class)) {
            assertEquals(tab.getSimpleName(), 1, shadowOf(tabWebView(tab)).getReloadInvocations());
        }
    }

    @Test
    public void photoChoicesAskTheirPermissionsAndARefusalDoesNothing() {
        // Both are denied, so each tap must go through AndPermission's request screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA, STORAGE);
        MyCenterActivity center = openFromMyTab(STUDENT);
        PopupWindow popup = showPhotoPopup(center);

        popup.getContentView().findViewById(R.id.tv_select_ablum).performClick();
        assertEquals(Arrays.asList(STORAGE), answerPermissionRequest(center, false));
        popup.getContentView().findViewById(R.id.tv_take_photo).performClick();
        // The camera asks for storage, then camera, in one request; the order of the list is
        // asserted.
        assertEquals(Arrays.asList(STORAGE, CAMERA), answerPermissionRequest(center, false));
        // Nothing further: no camera or gallery, and no other permission request.
        assertEquals(0, pickersStarted(center).size());
        // The requests come from PermissionActivity, so none is recorded on this screen itself.
        assertNull(shadowOf(center).getLastRequestedPermission());
        // After both refusals, the popup stays up for another choice.
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.tv_take_photo).performClick();
        // This time the request is granted, so exactly one picker, the camera, starts.
        answerPermissionRequest(center, true);
        List<Intent> started = pickersStarted(center);
        assertEquals(1, started.size());
        Intent capture = started.get(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.hasExtra(MediaStore.EXTRA_OUTPUT));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aFailedUploadIsTriedOnceMoreThenToasts() {
        MyCenterActivity center = openFromMyTab(STUDENT);
        // A directory at the image path fails its upload before the server answers.
        center.takeSuccess(TResult.of(TImage.of(center.getCacheDir().getPath())));
        // The error toast is awaited before counting, so both attempts have been logged by then.
        idleUntil(() -> center.getString(R.string.upload_error).equals(ShadowToast.getTextOfLatestToast()));

        int tries = 0;
        // Only request lines to this student's upload URL are counted; response lines in the same
        // log do not start with "--> POST".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLogInfo")) {
            tries += item.msg.startsWith("--> POST") && item.msg.contains("uploadAvatar?studentid=" + STUDENT) ? 1 : 0;
        }
        // Two POSTs mean the first attempt plus one retry, and no third.
        assertEquals(2, tries);
        assertEquals(0, shadowOf(webView(center)).getReloadInvocations());
    }

    @Test
    public void pageGetsTheStudentIdAndItsHandlersOpenScreensAndGoBack() {
        MyCenterActivity center = openFromMyTab(STUDENT);
        BridgeWebView webView = webView(center);
        // On opening, the screen sends the page an otherBlog call whose data is the student id as
        // a string.
        assertTrue(sentToPage(webView).contains("{\"handlerName\":\"otherBlog\",\"data\":\"" + STUDENT + "\""));

        page(webView, "jumpModifyPhoneNum", null);
        // Each handler starts its screen, read off the queue of started activities in order.
        assertEquals(ModifyPhoneNumActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        page(webView, "jumpToSettingActivity", null);
        assertEquals(SettingActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // With history, the back handler steps the web view back and keeps the screen.
        shadowOf(webView).setCanGoBack(true);
        page(webView, "back", null);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(center.isFinishing());
        // Without history, the same handler finishes the screen.
        shadowOf(webView).setCanGoBack(false);
        page(webView, "back", null);
        assertTrue(center.isFinishing());
    }

    /** Logs the student in, opens the my tab and calls its jumpToMyCenter handler as the page would. */
    private MyCenterActivity openFromMyTab(int studentId) {
        // Stored first, so every screen built afterwards sees this student.
        SharePreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("studentId", studentId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Taps the my tab so that MyFragment's web view is shown before its handler is fired.
        main.get().findViewById(R.id.bottom_my_layout).performClick();
        page(tabWebView(MyFragment.class), "jumpToMyCenter", null);
        // The handler's intent is taken from MainActivity's queue and replayed into a new
        // controller, keeping any extras it set.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MyCenterActivity.class, intent).setup().get();
    }

    private BridgeWebView tabWebView(Class<?> tab) {
        // Searches the fragments that MainActivity's manager holds; a tab not found there fails
        // with AssertionError.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (BridgeWebView) fragment.getView().findViewById(R.id.webView);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private PopupWindow showPhotoPopup(MyCenterActivity center) {
        page(webView(center), "showTakePhotoDialogue", null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * The user answers the request that AndPermission makes from its own PermissionActivity;
     * returns the permissions asked for.
     */
    private static List<String> answerPermissionRequest(MyCenterActivity center, boolean grant) {
        // The screen's request starts AndPermission's PermissionActivity; its intent is built into
        // a real activity that makes the system request.
        Intent intent = shadowOf(center).getNextStartedActivity();
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // One result per requested permission, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Also granted in the shadow application, so the delayed recheck finds the permissions
            // held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // AndPermission checks again 250 ms later before it calls back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return Arrays.asList(request.requestedPermissions);
    }

    /** The camera and gallery intents started for a result since the last call. */
    private static List<Intent> pickersStarted(Activity activity) {
        List<Intent> pickers = new ArrayList<>();
        // Drains the queue of activities started for a result; any other intent in it is consumed
        // and dropped.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            // Gallery pick, content get and image capture are the only actions kept.
            if (Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE).contains(started.intent.getAction())) {
                pickers.add(started.intent);
            }
        }
        return pickers;
    }

    /** A small solid-colour PNG in a temp file, as the gallery would hand it over. */
    private static File png(int color) throws IOException {
        // Every pixel is the same colour, so any crop of the image keeps that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png");
        // Deleted when the JVM exits, not when the test ends.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The stub server's answer to a GET of path. */
    private static byte[] get(String path) throws IOException {
        // path is appended directly to bwj.server, so paths like "api/v1.0/..." rely on the
        // property ending in a slash.
        try (InputStream in = new URL(System.getProperty("bwj.server") + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
