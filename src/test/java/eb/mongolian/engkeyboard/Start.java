/*
 * Test host and manual runner for the keyboard. open() must run first: the other methods read the
 * fields it sets. press() drives the KeyboardView with synthetic touches and idles the main looper
 * after each one. awaitNetworkCheck() waits out the network task. run() combines these for -Dkeys,
 * then prints the log and saves a picture of the window.
 */
package eb.mongolian.engkeyboard;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;

/**
 * Starts the keyboard with Robolectric as its host: does Android's part and no more. The service
 * is set up, a window holds a focused field, the candidate strip and the keyboard, and the field
 * is bound to the service. Each label in -Dkeys is then pressed ("~" before it holds it):
 * <pre>mvn -q test -Dtest=Start -Dkeys="с а й ~е shift Б EN q ~p del enter Ad"</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
    /**
     * Set by open(); the tests read these directly.
     */
    EDMTKeyboard service;
    Activity activity;
    EditText field;
    KeyboardViewMine keyboard;
    CandidateView strip;

    void open() {
        service = Robolectric.setupService(EDMTKeyboard.class);
        // The activity is set up and given window focus so the field added below can take focus.
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        // The views come straight from the service's factory methods and are laid out in the
        // activity, so they are measured, touched and drawn like any other view.
        keyboard = (KeyboardViewMine) service.onCreateInputView();
        strip = (CandidateView) service.onCreateCandidatesView();
        LinearLayout window = new LinearLayout(activity);
        window.setOrientation(LinearLayout.VERTICAL);
        window.addView(field);
        window.addView(strip);
        window.addView(keyboard);
        activity.setContentView(window);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        // Runs main-looper work posted during setup, such as the stub ads' onAdLoaded callbacks.
        shadowOf(getMainLooper()).idle();
    }

    /** Presses the key with this label on the keyboard shown now, else the strip's button. */
    void press(String label) {
        boolean hold = label.startsWith("~");
        String name = hold ? label.substring(1) : label;
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // The first key whose label matches wins; keys with no label can't be pressed by name.
            if (key.label != null && name.contentEquals(key.label)) {
                // Key coordinates are relative to the keyboard's content area, so padding is added
                // to reach the key's centre in view coordinates.
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                touch(MotionEvent.ACTION_DOWN, x, y);
                if (hold) {
                    // Advancing the clock by twice the long-press timeout lets the view's pending
                    // long press fire before the finger lifts.
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
                }
                touch(MotionEvent.ACTION_UP, x, y);
                // Idling after each press runs posted work before the next label is pressed.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // Falls back to the strip's left button, matched by its text.
        Button button = strip.findViewById(R.id.leftButton);
        if (!name.contentEquals(button.getText())) {
            throw new IllegalArgumentException("No key or button shows " + name);
        }
        button.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Waits for NetworkUtilTask, which runs before anything queued after it, and its result. */
    void awaitNetworkCheck() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task finishes only
        // after the NetworkUtilTask queued before it; the idle then delivers that task's result on
        // the main thread.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        open();
        // Runs of spaces separate labels; with no -Dkeys the single empty label is skipped.
        for (String label : System.getProperty("keys", "").trim().split(" +")) {
            if (!label.isEmpty()) {
                press(label);
                System.out.println(label + " -> " + field.getText());
            }
        }
        awaitNetworkCheck();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("banner tag=" + strip.mAdView.getTag() + ", isOnline=" + strip.isOnline);
        View window = activity.getWindow().getDecorView();
        // The window has been laid out by now, so its size is known; the quality of 100 is ignored
        // for PNG.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/keyboard.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/keyboard.png");
    }
}
