/*
 * Builds the form for starting a site crawl, where seven spinners choose link limits, depths,
 * socket timeouts and speed, and each spinner remembers its position in the default shared
 * preferences under its view id. onCreateView inflates the layout and fills the six numeric
 * spinners through setupSpinner. It fills the string-valued speed spinner inline and hands every
 * spinner to one CrawlStartListener on the download button. The fragment switches between a create
 * form and an ongoing layout: updateViewState shows the form, and FragmentUpdateRunnable, posted
 * by DownloadCallback, can show the ongoing layout. The layout and animation fields stay null
 * until onCreateView runs, so the view-state code checks them first.
 */
package app.downloads;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.util.ArrayList;

import ads.BannerAdLoader;
import ads.UiTask;
import download.DownloadSession;

public class CreateDownloadFragment extends Fragment
{

    /**
     * When null, getSession uses the session held in SaveOfflineActivity.downloadStateRef instead.
     */
    public DownloadSession session;
    public EditText titleInput;
    public EditText urlInput;
    public ArrayList requestedUrls;
    /**
     * This field and ongoingLayout are null before onCreateView, and updateViewState and
     * FragmentUpdateRunnable skip their work until both are set.
     */
    public LinearLayout createLayout;
    public ConstraintLayout ongoingLayout;
    /**
     * Paused when the form is shown again, and played by FragmentUpdateRunnable when the ongoing
     * layout is shown.
     */
    public LottieAnimationView loadingAnimation;

    public CreateDownloadFragment()
    {
        requestedUrls = new ArrayList();
    }

    /**
     * Falls back to the shared reference when no session is set. That may be null if nothing
     * has been stored there.
     */
    public final DownloadSession getSession()
    {
        if(session != null)
            return session;
        else
            return (DownloadSession)SaveOfflineActivity.downloadStateRef.get();
    }

    // Fills the spinner and restores the position saved for its id, capped to the last entry
    public final void setupSpinner(Spinner spinner, Integer values[], Integer defaultPosition)
    {
        // Alignment 0 takes the adapter's default branch, which end-aligns each item just as code
        // 1 does.
        ArrayAdapter adapter = new RightAlignedSpinnerAdapter(getContext(), values, 0);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        Context context = spinner.getContext();
        // The key is the spinner's view id written as a decimal string, so the saved position
        // belongs to that widget id, and defaultPosition is used until something has been stored.
        int position = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt(String.valueOf(spinner.getId()), defaultPosition.intValue());
        // The clamp keeps the selection inside the list: a stored position of 7 against six values
        // becomes 5.
        if(position >= values.length)
            position = values.length - 1;
        spinner.setSelection(position);
        // From here on, each selection is written back under the same key by
        // SpinnerSelectionListener.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner,0));
    }

    // Shows the create form and pauses the loading animation
    public final void updateViewState()
    {
        View view;
        // view ends up non-null only when both layouts exist, so the method returns early before
        // onCreateView or if either lookup found nothing.
        if(createLayout == null)
            view = null;
        else
            view = ongoingLayout;
        if(view == null)
            return;
        createLayout.setVisibility(View.VISIBLE);
        ongoingLayout.setVisibility(View.GONE);
        if(loadingAnimation != null)
        {
            loadingAnimation.pauseAnimation();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        Application.applyEnglishLocale(getContext());
        // requireContext throws IllegalStateException if the fragment is not attached, so the rest
        // of the method runs only with a context.
        requireContext();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_create, container, false);
        ongoingLayout = (ConstraintLayout)view.findViewById(R.id.layout_ongoing);
        createLayout = (LinearLayout)view.findViewById(R.id.layout_create_new);
        loadingAnimation = (LottieAnimationView)view.findViewById(R.id.animation_view);
        loadingAnimation.setAnimation(R.raw.atom_loading);
        urlInput = (EditText)view.findViewById(R.id.url);
        titleInput = (EditText)view.findViewById(R.id.title);
        new BannerAdLoader(getContext(), (ViewGroup)view.findViewById(R.id.banner_layout));
        ((MaterialButton)view.findViewById(R.id.view_cookies)).setOnClickListener(new CookieDialogClickListener(this,0));
        // The same listener class with kind 1 serves the help view, while kind 0 serves the
        // cookies button above.
        view.findViewById(R.id.help).setOnClickListener(new CookieDialogClickListener(this, 1));
         Spinner maxLinkPerSiteSpinner = (Spinner)view.findViewById(R.id.spinner_max_link_per_site);
         Spinner maxParentHostDepthSpinner = (Spinner)view.findViewById(R.id.spinner_max_depth_level_for_link);
         Spinner maxLinkPerPageSpinner = (Spinner)view.findViewById(R.id.spinner_max_link_per_page);
         Spinner maxExternalHostDepthSpinner = (Spinner)view.findViewById(R.id.spinner_max_depth_level_for_external_host_link);
         Spinner normalLinkTimeoutSpinner = (Spinner)view.findViewById(R.id.spinner_normal_link_socket_timeout);
         Spinner mediaLinkTimeoutSpinner = (Spinner)view.findViewById(R.id.spinner_media_link_socket_timeout);
        Spinner speedSpinner = (Spinner)view.findViewById(R.id.spinner_downloading_speed);

         // The speed entries are strings, so they cannot go through setupSpinner, which takes
         // Integer arrays, and its steps are repeated inline.
         String speeds[] = new String[5];
        speeds[0] = "SLOW";
        speeds[1] = "MEDIUM";
        speeds[2] = "FAST";
        speeds[3] = "SUPER FAST";
        speeds[4] = "EXTRA SUPER FAST";

        RightAlignedSpinnerAdapter speedAdapter = new RightAlignedSpinnerAdapter(getContext(), speeds, 1);
        speedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Context context = speedSpinner.getContext();
        // Default position 2 selects FAST.
        int storedSpeed = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getInt(String.valueOf(speedSpinner.getId()), 2);
        int speedPosition;
        // This is the same clamp as in setupSpinner: any stored value of 5 or more selects the
        // last entry, EXTRA SUPER FAST.
        if(storedSpeed >= 5)
            speedPosition = 4;
        else
            speedPosition = storedSpeed;
        speedSpinner.setAdapter(speedAdapter);
        speedSpinner.setSelection(speedPosition);
        // Kind 1 stores the position exactly as the default kind does.
        speedSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, speedSpinner, 1));
        Integer linksPerSite[] = new Integer[6];
        linksPerSite[0] = Integer.valueOf(100);
        linksPerSite[1] = Integer.valueOf(500);
        linksPerSite[2] = Integer.valueOf(1000);
        linksPerSite[3] = Integer.valueOf(5000);
        linksPerSite[4] = Integer.valueOf(10000);
        linksPerSite[5] = Integer.valueOf(99999999);
        // Default position 2 selects 1000 links per site.
        setupSpinner(maxLinkPerSiteSpinner, linksPerSite, Integer.valueOf(2));
        Integer depths[] = new Integer[9];
        depths[0] = Integer.valueOf(0);
        depths[1] = Integer.valueOf(1);
        depths[2] = Integer.valueOf(2);
        depths[3] = Integer.valueOf(3);
        depths[4] = Integer.valueOf(4);
        depths[5] = Integer.valueOf(5);
        depths[6] = Integer.valueOf(6);
        depths[7] = Integer.valueOf(7);
        depths[8] = Integer.valueOf(8);
        // Default position 2 selects depth 2.
        setupSpinner(maxParentHostDepthSpinner, depths, Integer.valueOf(2));
        Integer externalDepths[] = new Integer[8];
        externalDepths[0] = Integer.valueOf(-1);
        externalDepths[1] = Integer.valueOf(0);
        externalDepths[2] = Integer.valueOf(1);
        externalDepths[3] = Integer.valueOf(2);
        externalDepths[4] = Integer.valueOf(3);
        externalDepths[5] = Integer.valueOf(4);
        externalDepths[6] = Integer.valueOf(5);
        externalDepths[7] = Integer.valueOf(6);
        // The external depths start at -1, so default position 1 selects 0, not 1.
        setupSpinner(maxExternalHostDepthSpinner, externalDepths, Integer.valueOf(1));
        Integer linksPerPage[] = new Integer[6];
        linksPerPage[0] = Integer.valueOf(50);
        linksPerPage[1] = Integer.valueOf(500);
        linksPerPage[2] = Integer.valueOf(1000);
        linksPerPage[3] = Integer.valueOf(5000);
        linksPerPage[4] = Integer.valueOf(10000);
        linksPerPage[5] = Integer.valueOf(99999999);
        // Default position 1 selects 500 links per page.
        setupSpinner(maxLinkPerPageSpinner, linksPerPage, Integer.valueOf(1));
       Integer normalTimeouts[] = new Integer[6];
       normalTimeouts[0] = Integer.valueOf(60);
        normalTimeouts[1] = Integer.valueOf(120);
        normalTimeouts[2] = Integer.valueOf(240);
        normalTimeouts[3] = Integer.valueOf(480);
        normalTimeouts[4] = Integer.valueOf(900);
        normalTimeouts[5] = Integer.valueOf(1800);

        // Both timeouts offer the same values. The normal timeout defaults to 60 and the media
        // timeout to position 4, which is 900.
        setupSpinner(normalLinkTimeoutSpinner, normalTimeouts, Integer.valueOf(0));


          Integer mediaTimeouts[] = new Integer[6];
         mediaTimeouts[0] = Integer.valueOf(60);
         mediaTimeouts[1] = Integer.valueOf(120);
         mediaTimeouts[2] = Integer.valueOf(240);
         mediaTimeouts[3] = Integer.valueOf(480);
         mediaTimeouts[4] = Integer.valueOf(900);
         mediaTimeouts[5] = Integer.valueOf(1800);

        setupSpinner(mediaLinkTimeoutSpinner, mediaTimeouts, Integer.valueOf(4));
        // UiTask gets both depth spinners with code 1 and is passed to the download listener
        // below.
        UiTask increaseDepth = new UiTask(maxParentHostDepthSpinner,1,maxExternalHostDepthSpinner);
        // All seven spinners, the root view and the UiTask go to this one listener, so any setting
        // added to the form must also be passed to it.
        view.findViewById(R.id.download).setOnClickListener(new CrawlStartListener( this, view,  maxLinkPerPageSpinner,  maxLinkPerSiteSpinner,  maxParentHostDepthSpinner, maxExternalHostDepthSpinner,  normalLinkTimeoutSpinner,  mediaLinkTimeoutSpinner,  speedSpinner, increaseDepth));
        // The view starts in the form state, with the loading animation paused.
        updateViewState();
        return view;
    }
}
