/*
 * Drives the home tab's scan flow inside one main activity: the page's "scan" call goes through
 * the camera permission request, then starts the scanner for a result. The scanner's returned code
 * is fed back to the main activity, which opens the result screen. The result screen passes the
 * code to its page, and the page's answer request opens a help popup that starts the quiz. Each
 * check reads the intent the step before it started, so the steps must run in this order, and the
 * finally block tears the main activity down even when an assertion fails.
 */
package com.jalnebex.ddlr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalnebex.ddlr.activity.AnswerQuestionActivity;
import com.jalnebex.ddlr.activity.MainActivity;
import com.jalnebex.ddlr.activity.ScanActivity;
import com.jalnebex.ddlr.activity.ScanResultActivity;
import com.jalnebex.ddlr.activity.popup.AnswerQuestionHelpPopup;
import com.jalnebex.ddlr.fragment.HomeFragment;
import com.jalnebex.ddlr.phone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a book from the home page: camera permission, the scanner, the result screen, the quiz prompt. */
public class ScanTest extends AppTestBase {

    /**
     * Compared element by element with the recorded request, and passed back as the permissions of
     * each simulated answer.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void scanAsksForTheCameraThenOpensTheResultAndItsQuiz() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        try {
            BridgeWebView home = WebScreensTest.tab(main, HomeFragment.class);
            ShadowActivity shadowMain = shadowOf(main);

            // Without the camera permission, "scan" only asks for it; a refusal leaves a toast.
            page(home, "scan", "");
            // Robolectric records requestPermissions as a started intent with this action, so it
            // is the next started activity.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowMain.getNextStartedActivity().getAction());
            assertEquals(1, shadowMain.getLastRequestedPermission().requestCode);
            assertArrayEquals(CAMERA, shadowMain.getLastRequestedPermission().requestedPermissions);
            // A refusal starts nothing; the test expects only the toast.
            main.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
            assertNull(shadowMain.getNextStartedActivity());
            assertEquals(main.getString(R.string.please_open_camera_permission), ShadowToast.getTextOfLatestToast());
            // The grant reaches the home tab, which opens the scanner for a result.
            main.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
            // The grant answers request code 1, and the test expects the scanner to start for a
            // result without a second "scan" call.
            IntentForResult toScan = shadowMain.getNextStartedActivityForResult();
            assertEquals(ScanActivity.class.getName(), toScan.intent.getComponent().getClassName());
            // A support fragment's startActivityForResult keeps its own code in the low 16 bits
            // and puts the fragment index above them, so the mask recovers 1001.
            assertEquals(1001, toScan.requestCode & 0xffff);
            // With the permission, "scan" opens the scanner at once.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
            page(home, "scan", "");
            toScan = shadowMain.getNextStartedActivityForResult();
            assertEquals(ScanActivity.class.getName(), toScan.intent.getComponent().getClassName());
            assertEquals(1001, toScan.requestCode & 0xffff);

            // The scanner (typed here) returns the code.
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan.intent).setup().get();
            ((EditText) scan.findViewById(R.id.et_scan_code)).setText("1");
            // The typed code "1" is what the result screen must receive below.
            scan.findViewById(R.id.btn_scan_ok).performClick();
            assertTrue(scan.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

            // Home opens the result screen with the code, which hands it to its page.
            shadowMain.receiveResult(toScan.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
            Intent toResult = shadowMain.getNextStartedActivity();
            assertEquals(ScanResultActivity.class.getName(), toResult.getComponent().getClassName());
            assertEquals("1", toResult.getStringExtra("result"));
            ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, toResult).setup().get();
            assertTrue(sentToPage(webView(result)).contains("\"handlerName\":\"scanResult\",\"data\":\"1\""));

            // Answering: the popup shows the book's problems from the server; start opens the quiz.
            page(webView(result), "jumpToAnswerQuestion", "{\"bookid\":1,\"badgename\":\"阅读小明星\"}");
            // The popup is found through the application's record of the latest popup window, not
            // through the result screen.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup instanceof AnswerQuestionHelpPopup && popup.isShowing());
            TextView count = popup.getContentView().findViewById(R.id.tv_question_num);
            // The count label is filled only when the server's answer arrives, so the looper is
            // idled until it reads 4.
            idleUntil(() -> count.getText().toString().equals(main.getString(R.string.answer_question_help_tv4, 4)));
            assertEquals(main.getString(R.string.answer_question_help_tv5, 5),
                    ((TextView) popup.getContentView().findViewById(R.id.tv_time)).getText().toString());
            assertEquals("阅读小明星", ((TextView) popup.getContentView().findViewById(R.id.tv_badge)).getText().toString());
            popup.getContentView().findViewById(R.id.tv_start).performClick();
            Intent toQuiz = shadowOf(result).getNextStartedActivity();
            assertEquals(AnswerQuestionActivity.class.getName(), toQuiz.getComponent().getClassName());
            // The id 1 comes from the "bookid" field sent to jumpToAnswerQuestion; without it the
            // default 0 would fail this check.
            assertEquals(1, toQuiz.getIntExtra("bookId", 0));
            assertTrue(result.isFinishing());
            assertFalse(popup.isShowing());
        } finally {
            // Pausing, stopping and destroying runs the main activity's teardown callbacks even if
            // an assertion above threw.
            controller.pause().stop().destroy();
        }
    }
}
