/*
 * Click handler that forwards every click on its view to the owning CandidateView's interstitial
 * display.
 */
package eb.mongolian.engkeyboard;

import android.view.View;

class ButtonOnClickListener implements View.OnClickListener {

    private CandidateView parent;

    public ButtonOnClickListener(CandidateView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.showInterstitial();
    }
}
