/*
 * Builds one page of the tab pager from the title saved in its arguments. The title equal to
 * CONTENT[1] gives a bare credits image. CONTENT[2] gives the support layout, whose four buttons
 * all report to this fragment's onClick. Any other title gives the how-to-use layout. Button
 * clicks either open a string-resource URL with ACTION_VIEW through openUrl, or send the
 * FreeAppFullUrl text with ACTION_SEND.
 */
package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of the launcher's pager, built from its title (one of SampleTabsDefault.CONTENT).
 */
public final class TestFragment extends Fragment implements View.OnClickListener {
    /**
     * This key is shared by newInstance, which writes the title, and onCreateView, which reads it
     * back.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";

    public static TestFragment newInstance(String content) {
        TestFragment fragment = new TestFragment();
        // Arguments are saved and restored with the fragment, so the title stays with it.
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This expects the fragment to have been made by newInstance. Without arguments,
        // getArguments() returns null here.
        String content = getArguments().getString(KEY_CONTENT);
        // equals is called on the constant, so a null or unknown title falls through to the
        // how-to-use page instead of throwing.
        if (SampleTabsDefault.CONTENT[1].equals(content)) {
            ImageView credits = new ImageView(getActivity());
            credits.setImageResource(R.drawable.credits);
            return credits;
        }
        if (SampleTabsDefault.CONTENT[2].equals(content)) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View supportUs = inflater.inflate(R.layout.support_us_layout, container, false);
            supportUs.findViewById(R.id.rate_btn).setOnClickListener(this);
            supportUs.findViewById(R.id.share_btn).setOnClickListener(this);
            supportUs.findViewById(R.id.buy_btn).setOnClickListener(this);
            supportUs.findViewById(R.id.like_btn).setOnClickListener(this);
            return supportUs;
        }
        return inflater.inflate(R.layout.how_to_use_layout, container, false);
    }

    @Override
    public void onClick(View button) {
        // Only the four support buttons are wired to this listener. Any other id matches no case
        // and does nothing.
        switch (button.getId()) {
            case R.id.rate_btn:
                openUrl(R.string.FreeAppUrl);
                break;
            case R.id.share_btn:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Sharing sends the FreeAppFullUrl string as plain text, while rating opens the
                // separate FreeAppUrl resource.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.FreeAppFullUrl));
                startActivity(share);
                break;
            case R.id.buy_btn:
                openUrl(R.string.PaidAppUrl);
                break;
            case R.id.like_btn:
                openUrl(R.string.FacebookPageUrl);
                break;
        }
    }

    private void openUrl(int urlId) {
        // The resource text is parsed into a Uri, and the system picks whichever activity can view
        // it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
    }
}
