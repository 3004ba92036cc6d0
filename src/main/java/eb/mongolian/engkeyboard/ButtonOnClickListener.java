package eb.mongolian.engkeyboard;

import android.view.View;

/**
 * Clicks on the attached view go to the owning CandidateView's interstitial logic.
 */
class ButtonOnClickListener implements View.OnClickListener {

    private CandidateView parnet;

    public ButtonOnClickListener(CandidateView parnet) {
        this.parnet = parnet;
    }

    @Override
    public void onClick(View view) {
        parnet.showInterstitial();
    }
}
