/*
 * Types through the real key layouts via Start and checks the field's text for delete, enter,
 * one-shot shift, caps lock, language switching and long-press alternates. It then paints the
 * keyboard into a recording Canvas to check the corner hints.
 */
package eb.mongolian.engkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EDMTKeyboardTest {
    private final Start host = new Start();

    @Before
    public void open() {
        host.open();
    }

    /** Presses each label on the keyboard shown at that moment; a missing label fails the test. */
    private String type(String labels) {
        // Labels are split on single spaces; the returned text is the whole field, including what
        // earlier calls typed.
        for (String label : labels.split(" ")) {
            host.press(label);
        }
        return host.field.getText().toString();
    }

    @Test
    public void typesDeletesAndEnters() {
        assertEquals("", type("del"));
        // Trace: "с а й del" leaves "са", then ". space ? enter" adds ". ?" and a newline.
        assertEquals("са. ?\n", type("с а й del . space ? enter"));
    }

    @Test
    public void shiftIsForOneLetterAndLongPressLocksCaps() {
        // Trace: two shifts cancel, giving а; shift then . leaves the shift pending, giving ".А";
        // ~shift locks caps for Б Б; shift unlocks for б.
        assertEquals("а.АаББб", type("shift shift а shift . А а ~shift Б Б shift б"));
    }

    @Test
    public void switchKeyTogglesLanguageAndKeepsCase() {
        // МН shows the Mongolian caps twin because the shift pressed on the English side is kept;
        // Ж uses it up.
        assertEquals("qЖж", type("EN q shift МН Ж ж"));
    }

    @Test
    public void longPressSendsAlternateOnBothTwinsOrTheKeyItself() {
        // The shift is used up by Ё, so ~б is pressed on the lower-case keyboard, where б has no
        // alternate and sends itself.
        assertEquals("ёЁб0,!1", type("~е shift ~Е ~б ~к ~. ~? EN ~q"));
    }

    @Test
    public void hintsFollowTheKeyboardShown() {
        List<String> painted = paintHints();
        assertTrue(painted.contains("ф ffffffff"));
        assertTrue(painted.contains("0 ff17202a"));
        assertFalse(painted.contains("Ф ffffffff"));

        // Key 10 of the lower-case Mongolian layout is й; its hint is expected 28 px in from its
        // right edge and 40 px down from its top.
        Keyboard.Key key = host.keyboard.getKeyboard().getKeys().get(10);
        assertEquals("й", key.label.toString());
        assertTrue(painted.contains("ф at " + (key.x + key.width - 28f) + "," + (key.y + 40f)));

        // After shift the caps twin is shown, so its upper-case hints are painted instead.
        host.press("shift");
        painted = paintHints();
        assertTrue(painted.contains("Ф ffffffff"));
        assertTrue(painted.contains("Ё ffffffff"));
        key = host.keyboard.getKeyboard().getKeys().get(6);
        assertEquals("Ш", key.label.toString());
        assertTrue(painted.contains("7 at " + (key.x + key.width - 28f) + "," + (key.y + 40f)));
    }

    private List<String> paintHints() {
        List<String> painted = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(host.keyboard.getWidth(), host.keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        // Each drawText call is recorded twice, once with its colour in hex and once with its
        // position, so tests check membership regardless of order.
        host.keyboard.onDraw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                painted.add(text + " " + Integer.toHexString(paint.getColor()));
                painted.add(text + " at " + x + "," + y);
            }
        });
        return painted;
    }
}
