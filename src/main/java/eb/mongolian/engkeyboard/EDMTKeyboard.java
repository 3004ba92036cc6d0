/*
 * Runs the keyboard as an Android input method service. onCreateInputView builds four layouts and
 * the view. onKey turns each key code into an edit on the current input connection, then picks the
 * layout to show from isEnglish, shifted and capsLock. onCreateCandidatesView builds the strip
 * above the keys, hands it this service, has it create its interstitial and starts a
 * NetworkUtilTask.
 */
package eb.mongolian.engkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * The input method: Mongolian Cyrillic and English keyboards, each with an upper-case twin whose
 * keys keep the lower-case codes, so the case is applied here when a letter is committed.
 */
public class EDMTKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /** Sent by KeyboardViewMine.onLongPress for a long press on shift. */
    static final int KEYCODE_CAPS_LOCK = -100;

    /**
     * Null until onCreateInputView runs, so onKey relies on that having happened first.
     */
    private KeyboardViewMine keyboardView;
    private Keyboard mongolian;
    private Keyboard mongolianCaps;
    private Keyboard english;
    private Keyboard englishCaps;

    private boolean isEnglish = false;
    /** Upper case for the next letter only. */
    private boolean shifted = false;
    /**
     * Stays on until the next plain shift press, unlike shifted, which the next letter clears.
     */
    private boolean capsLock = false;

    @Override
    public View onCreateInputView() {
        mongolian = new Keyboard(this, R.xml.mongolian);
        mongolianCaps = new Keyboard(this, R.xml.mongolian_caps);
        english = new Keyboard(this, R.xml.english);
        englishCaps = new Keyboard(this, R.xml.english_caps);
        keyboardView = (KeyboardViewMine) getLayoutInflater().inflate(R.layout.keyboard, null);
        keyboardView.setKeyboard(mongolian);
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    @Override
    public View onCreateCandidatesView() {
        CandidateView candidateView = (CandidateView) getLayoutInflater().inflate(R.layout.candidate, null);
        candidateView.setDelegate(this);
        candidateView.createInterstitial();
        new NetworkUtilTask(this).execute();
        return candidateView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        setCandidatesViewShown(true);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Removes one character before the cursor; in an empty field it removes nothing,
                // as the tests' "del" shows.
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Trace: off gives shifted; shifted gives off; caps lock gives off, because
                // shifted is forced false and the lock is cleared.
                shifted = !shifted && !capsLock;
                capsLock = false;
                break;
            case KEYCODE_CAPS_LOCK:
                capsLock = true;
                shifted = false;
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // The case flags are kept, so the switch lands on the other language's twin of the
                // same case.
                isEnglish = !isEnglish;
                break;
            case '\n':
                sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                // The caps layouts send lower-case codes, so upper case is applied here; a
                // non-letter such as '.' is committed as is and leaves a pending shift for the
                // next letter.
                char c = (char) primaryCode;
                if (Character.isLetter(c) && (shifted || capsLock)) {
                    c = Character.toUpperCase(c);
                    shifted = false;
                }
                ic.commitText(String.valueOf(c), 1);
        }
        // Runs after every branch, so a letter that used up the shift also drops back to the
        // lower-case twin.
        boolean upper = shifted || capsLock;
        Keyboard next = isEnglish ? (upper ? englishCaps : english) : (upper ? mongolianCaps : mongolian);
        // The layout is replaced only when the choice differs, so ordinary typing leaves the shown
        // keyboard in place.
        if (keyboardView.getKeyboard() != next) {
            keyboardView.setKeyboard(next);
        }
    }

    /**
     * The listener's other callbacks are left empty; all input arrives through onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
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
}
