/*
 * Extends the platform keyboard view in two ways. Long-pressing certain keys sends a second key
 * code to the registered action listener. After the normal keys are drawn, each key with a
 * recognized label gets a small secondary character painted near its top-right corner. Both
 * behaviours rest on fixed tables: onLongPress matches the key's first code, onDraw matches its
 * label text, and the two tables are kept separately with nothing linking them. The position and
 * text size of the drawn characters all come from the key_height dimension, read once when the
 * view is built. The class also implements the action-listener interface, but every callback body
 * is empty.
 */
package eb.mongolian.engkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class KeyboardViewMine extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    Context mContext;
    PopupWindow mPopupWindow;
    View rootView;
    private Keyboard keyboard;
    private RelativeLayout rlCandidateView;
    private CandidateView mCandidateView;
    private Context context;


    /**
     * Instance field initializers run after super(context, attrs) returns, so getContext() is
     * already set here. The dimension is read once per view instance and stored as a float, so
     * every later size and offset in this class scales from this one value.
     */
    float sizeInPixel = getContext().getResources().getDimensionPixelSize(R.dimen.key_height);


    public KeyboardViewMine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Initializers run in text order, so these two read sizeInPixel after it is set even though
     * they appear below the constructor; moving them above sizeInPixel would leave them at 0. With
     * a key height of 140 px, keyXAxis is 28 and keyYAxis is 40.
     */
    float keyXAxis = sizeInPixel / 5;
    float keyYAxis = (float) (sizeInPixel / 3.5);





    /**
     * Each listener callback below has an empty body, so any key events delivered to this object
     * as a listener are dropped. The long-press codes go through getOnKeyboardActionListener(),
     * which returns whatever listener was registered on the view and need not be this object.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Returns true only when the key's first code matches one of the checks, which tells
     * KeyboardView the long press was consumed. The checks are separate ifs rather than else-ifs,
     * but every tested value is distinct, so at most one branch sends a code per press. Each extra
     * code is delivered with a null keyCodes array, so the receiving onKey must not index into it.
     * super.onLongPress is not called, so a key that matches nothing just returns false.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        boolean handled = false;
        // A long press on shift sends KEYCODE_CAPS_LOCK to the listener, a code the listener must
        // handle separately from a normal shift press.
        if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            System.out.println("caps long press");
            getOnKeyboardActionListener().onKey(EDMTKeyboard.KEYCODE_CAPS_LOCK, null);
            handled = true;
        }


        // From here on, each check compares the key's first code to a fixed value and forwards a
        // fixed replacement code. Only codes[0] is read, so any alternate codes listed for a key
        // play no part in the match.
        if (key.codes[0] == 1077) {
            getOnKeyboardActionListener().onKey(1105, null);
            handled = true;
        }

        // These two branches forward small codes rather than codes in the thousands; the rule is
        // the same, one fixed input code to one fixed output code.
        if (key.codes[0] == 46) {
            getOnKeyboardActionListener().onKey(44, null);
            handled = true;
        }
        if (key.codes[0] == 63) {
            getOnKeyboardActionListener().onKey(33, null);
            handled = true;
        }

        if (key.codes[0] == 1074) {
            getOnKeyboardActionListener().onKey(1102, null);
            handled = true;
        }
        if (key.codes[0] == 1090) {
            getOnKeyboardActionListener().onKey(1100, null);
            handled = true;
        }
        if (key.codes[0] == 1076) {
            getOnKeyboardActionListener().onKey(1087, null);
            handled = true;
        }
        if (key.codes[0] == 1083) {
            getOnKeyboardActionListener().onKey(1098, null);
            handled = true;
        }
        // The sent code 1077 is itself a long-press source earlier in this method, but onKey does
        // not pass back through onLongPress, so no chain follows and only 1077 is delivered.
        if (key.codes[0] == 1086) {
            getOnKeyboardActionListener().onKey(1077, null);
            handled = true;
        }
        // This key and the 1077 key both forward 1105, so two different long presses produce the
        // same output code.
        if (key.codes[0] == 1088) {
            getOnKeyboardActionListener().onKey(1105, null);
            handled = true;
        }
        if (key.codes[0] == 1099) {
            getOnKeyboardActionListener().onKey(1097, null);
            handled = true;
        }
        if (key.codes[0] == 1081) {
            getOnKeyboardActionListener().onKey(1092, null);
            handled = true;
        }


        // This run of checks and the later one for codes 101 to 121 forward replacement codes
        // between 48 and 57. Several keys share an output, for example 1082 and 112 both send 48,
        // so the mapping is many-to-one and cannot be reversed from the code received.
        if (key.codes[0] == 1082) {
            getOnKeyboardActionListener().onKey(48, null);
            handled = true;
        }
        if (key.codes[0] == 1094) {
            getOnKeyboardActionListener().onKey(49, null);
            handled = true;
        }

        if (key.codes[0] == 1091) {
            getOnKeyboardActionListener().onKey(50, null);
            handled = true;
        }

        if (key.codes[0] == 1078) {
            getOnKeyboardActionListener().onKey(51, null);
            handled = true;
        }


        if (key.codes[0] == 1101) {
            getOnKeyboardActionListener().onKey(52, null);
            handled = true;
        }

        if (key.codes[0] == 1085) {
            getOnKeyboardActionListener().onKey(53, null);
            handled = true;
        }

        if (key.codes[0] == 1075) {
            getOnKeyboardActionListener().onKey(54, null);
            handled = true;
        }

        if (key.codes[0] == 1096) {
            getOnKeyboardActionListener().onKey(55, null);
            handled = true;
        }

        if (key.codes[0] == 1199) {
            getOnKeyboardActionListener().onKey(56, null);
            handled = true;
        }

        if (key.codes[0] == 1079) {
            getOnKeyboardActionListener().onKey(57, null);
            handled = true;
        }
        // The checks from here compare against codes in the 101 to 121 range and reuse the outputs
        // of the previous run; for example 113 and 1094 both send 49.
        if (key.codes[0] == 113) {
            getOnKeyboardActionListener().onKey(49, null);
            handled = true;
        }
        if (key.codes[0] == 119) {
            getOnKeyboardActionListener().onKey(50, null);
            handled = true;
        }
        if (key.codes[0] == 101) {
            getOnKeyboardActionListener().onKey(51, null);
            handled = true;
        }
        if (key.codes[0] == 114) {
            getOnKeyboardActionListener().onKey(52, null);
            handled = true;
        }


        if (key.codes[0] == 116) {
            getOnKeyboardActionListener().onKey(53, null);
            handled = true;
        }
        if (key.codes[0] == 121) {
            getOnKeyboardActionListener().onKey(54, null);
            handled = true;
        }
        if (key.codes[0] == 117) {
            getOnKeyboardActionListener().onKey(55, null);
            handled = true;
        }
        if (key.codes[0] == 105) {
            getOnKeyboardActionListener().onKey(56, null);
            handled = true;
        }
        if (key.codes[0] == 111) {
            getOnKeyboardActionListener().onKey(57, null);
            handled = true;
        }
        if (key.codes[0] == 112) {
            getOnKeyboardActionListener().onKey(48, null);
            handled = true;
        }
        // false reaches KeyboardView for every key outside the table, including every key whose
        // first code is not listed.
        return handled;
    }

    /**
     * Runs the default key drawing first so the hint characters are painted over it; painting
     * before super.onDraw would let the default drawing cover them. Two paints are created on
     * every call: darkPaint for digit hints and a white paint for every other hint.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This logging runs on every redraw of the view, not only when the layout changes.
        Log.d("KeyboardViewMine", "onDraw");

        System.out.println("onDraw kbdMine");

        // Centre alignment means the x passed to drawText is the horizontal middle of the glyph,
        // while y is its baseline.
        Paint paint = new Paint();
        Paint darkPaint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        darkPaint.setTextAlign(Paint.Align.CENTER);
        // With key_height at 140 px, both paints get a text size of about 42.4 px.
        paint.setTextSize((float) (sizeInPixel / 3.3));
        darkPaint.setTextSize((float) (sizeInPixel / 3.3));
        paint.setColor(Color.parseColor("#ffffff"));
        darkPaint.setColor(Color.parseColor("#17202A"));

        // getKeyboard() returns the keyboard currently set on the view, so the hints follow
        // whichever layout is active at draw time. Keys with a null label are skipped entirely.
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            if (key.label != null) {
                // Labels are matched by exact, case-sensitive string equality, and the first
                // matching branch wins; a label with no branch draws nothing. Each hint is centred
                // keyXAxis in from the key's right edge, with its baseline keyYAxis below the
                // key's top. For a key at x 0, y 0 and width 100, with key_height 140, that gives
                // (72, 40).
                if (key.label.toString().equals("п")) {
                    canvas.drawText("ф", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("П")) {
                    canvas.drawText("Ф", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Ш")) {
                    // Digit hints always use darkPaint, in both the upper- and lower-case
                    // branches, so both forms of this letter show the same digit in the same
                    // colour.
                    canvas.drawText("7", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("ш")) {
                    canvas.drawText("7", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("?")) {
                    canvas.drawText("!", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("е")) {
                    canvas.drawText("ё", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Е")) {
                    canvas.drawText("Ё", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("ь")) {
                    canvas.drawText("ъ", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Ь")) {
                    canvas.drawText("Ъ", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("в")) {
                    canvas.drawText("ю", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("В")) {
                    canvas.drawText("Ю", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("т")) {
                    canvas.drawText("ь", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Т")) {
                    canvas.drawText("Ь", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("к")) {
                    canvas.drawText("0", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("К")) {
                    canvas.drawText("0", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("з")) {
                    canvas.drawText("9", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("З")) {
                    canvas.drawText("9", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("ү")) {
                    canvas.drawText("8", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Ү")) {
                    canvas.drawText("8", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("ц")) {
                    canvas.drawText("1", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Ц")) {
                    canvas.drawText("1", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("д")) {
                    canvas.drawText("п", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Д")) {
                    canvas.drawText("П", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Й")) {
                    // Hints repeat across labels: both 'й' and 'п' show 'ф', and 'д' shows 'п', so
                    // a character can be both a key label and another key's hint.
                    canvas.drawText("Ф", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("й")) {
                    canvas.drawText("ф", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Л")) {
                    canvas.drawText("Ъ", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("л")) {
                    canvas.drawText("ъ", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("О")) {
                    canvas.drawText("Е", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("о")) {
                    canvas.drawText("е", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Ы")) {
                    canvas.drawText("Щ", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("ы")) {
                    canvas.drawText("щ", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("Р")) {
                    canvas.drawText("Ё", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("р")) {
                    canvas.drawText("ё", key.x + (key.width - keyXAxis), key.y + keyYAxis, paint);

                } else if (key.label.toString().equals("У")) {
                    canvas.drawText("2", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("у")) {
                    canvas.drawText("2", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Ж")) {
                    canvas.drawText("3", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("ж")) {
                    canvas.drawText("3", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Э")) {
                    canvas.drawText("4", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("э")) {
                    canvas.drawText("4", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Н")) {
                    canvas.drawText("5", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("н")) {
                    canvas.drawText("5", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Г")) {
                    canvas.drawText("6", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("г")) {
                    canvas.drawText("6", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);
                } else if (key.label.toString().equals("q")) {
                    // Latin labels in both cases get digit hints in darkPaint, reusing the digits
                    // of the Cyrillic branches; for example 'ц' and 'q' both show 1.
                    canvas.drawText("1", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Q")) {
                    canvas.drawText("1", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("w")) {
                    canvas.drawText("2", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("W")) {
                    canvas.drawText("2", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("e")) {
                    canvas.drawText("3", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("E")) {
                    canvas.drawText("3", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("r")) {
                    canvas.drawText("4", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("R")) {
                    canvas.drawText("4", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("t")) {
                    canvas.drawText("5", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("T")) {
                    canvas.drawText("5", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("y")) {
                    canvas.drawText("6", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("Y")) {
                    canvas.drawText("6", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("u")) {
                    canvas.drawText("7", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("U")) {
                    canvas.drawText("7", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("i")) {
                    canvas.drawText("8", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("I")) {
                    canvas.drawText("8", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("o")) {
                    canvas.drawText("9", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("O")) {
                    canvas.drawText("9", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("p")) {
                    // The chain ends here. Adding a hint means adding a branch with the exact
                    // label text, and the character drawn is not tied in code to what onLongPress
                    // sends for that key.
                    canvas.drawText("0", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                } else if (key.label.toString().equals("P")) {
                    canvas.drawText("0", key.x + (key.width - keyXAxis), key.y + keyYAxis, darkPaint);

                }

            }

        }

    }
}
