package com.jalnebex.ddlr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalnebex.ddlr.activity.MainActivity;
import com.jalnebex.ddlr.activity.RecognizeCharacterBeginActivity;
import com.jalnebex.ddlr.activity.RecognizeCharacterResultActivity;
import com.jalnebex.ddlr.activity.RecognizeCharacterTestActivity;
import com.jalnebex.ddlr.activity.RecognizeWordBeginActivity;
import com.jalnebex.ddlr.activity.RecognizeWordResultActivity;
import com.jalnebex.ddlr.activity.RecognizeWordTestActivity;
import com.jalnebex.ddlr.phone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The character and word tests: begin screen, test screen (with its leave dialog), result screen. */
public class RecognizeTest extends AppTestBase {

    @Test
    public void characterTestRunsFromBeginToResultAndHome() {
        String result = "认识 2/3 个字：人、口";
        Activity test = takeTest(RecognizeCharacterBeginActivity.class, "jumpToCharacterTest",
                RecognizeCharacterTestActivity.class);

        // Leaving asks first: cancel stays on the test.
        page(webView(test), "showDialog", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(test.getString(R.string.exit_character_test), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(test.isFinishing());

        Activity resultScreen = takeResult(test, "jumpToCharacterResult", result,
                RecognizeCharacterResultActivity.class);
        assertFalse(test.isFinishing());

        // Confirm closes the test.
        page(webView(test), "showDialog", null);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(test.isFinishing());

        page(webView(resultScreen), "jumpToHome", null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(resultScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wordTestRunsFromBeginToResultAndHome() {
        Activity test = takeTest(RecognizeWordBeginActivity.class, "jumpToWordTest", RecognizeWordTestActivity.class);
        Activity resultScreen = takeResult(test, "jumpToWordResult", "认识 1/3 个词语：我们",
                RecognizeWordResultActivity.class);

        page(webView(test), "showDialog", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(test.getString(R.string.exit_word_test), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(test.isFinishing());

        page(webView(resultScreen), "jumpToHome", null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(resultScreen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks a dialog button; the dialog hands the click to its listener through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the begin screen, starts the test from its page; the begin screen closes. Returns the test screen. */
    private static Activity takeTest(Class<? extends Activity> begin, String handler,
                                     Class<? extends Activity> testClass) {
        Activity beginScreen = Robolectric.buildActivity(begin).setup().get();
        page(webView(beginScreen), handler, null);
        Intent next = shadowOf(beginScreen).getNextStartedActivity();
        assertEquals(testClass.getName(), next.getComponent().getClassName());
        assertTrue(beginScreen.isFinishing());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(testClass, next).setup();
        // The page moves on as the test is answered; a stay on a page that it opens keeps it there.
        BridgeWebView web = webView(c.get());
        web.loadUrl(shadowOf(web).getLastLoadedUrl() + "#2");
        c.pause().stop().restart().start().resume();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#2"));
        return c.get();
    }

    /** The test page hands in its result; the result screen opens with it and passes it to its page. */
    private static Activity takeResult(Activity test, String handler, String result,
                                       Class<? extends Activity> resultClass) {
        page(webView(test), handler, result);
        Intent next = shadowOf(test).getNextStartedActivity();
        assertEquals(resultClass.getName(), next.getComponent().getClassName());
        assertEquals(result, next.getStringExtra("result"));
        Activity resultScreen = Robolectric.buildActivity(resultClass, next).setup().get();
        String sent = sentToPage(webView(resultScreen));
        assertTrue(sent, sent.contains("\"handlerName\":\"result\",\"data\":\"" + result + "\""));
        return resultScreen;
    }
}
