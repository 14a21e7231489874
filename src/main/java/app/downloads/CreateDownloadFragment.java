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

    public static final int DEFAULT_KIND = 0;
    public DownloadSession controller;
    public EditText titleInput;
    public EditText urlInput;
    public ArrayList entries;
    public LinearLayout createLayout;
    public ConstraintLayout ongoingLayout;
    public LottieAnimationView loadingAnimation;

    public CreateDownloadFragment()
    {
        entries = new ArrayList();
    }

    /**
     * Falls back to the shared reference when no controller is set. That may be null if nothing
     * has been stored there.
     */
    public final DownloadSession getSession()
    {
        if(controller != null)
            return controller;
        else
            return (DownloadSession)SaveOfflineActivity.downloadStateRef.get();
    }

    // Fills the spinner and restores the position saved for its id, capped to the last entry
    public final void setupSpinner(Spinner spinner, Integer ainteger[], Integer integer)
    {
        ArrayAdapter arrayadapter = new RightAlignedSpinnerAdapter(getContext(), ainteger, 0);
        arrayadapter.setDropDownViewResource(0x1090009);
        spinner.setAdapter(arrayadapter);
        Context context = spinner.getContext();
        // The stored value and the default are positions. For example, a stored 7 on a 6-entry
        // array becomes 5.
        int i = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).getInt(String.valueOf(spinner.getId()), integer.intValue());
        if(i >= ainteger.length)
            i = ainteger.length - 1;
        spinner.setSelection(i);
        // The listener is attached after the restored selection is set.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner,0));
    }

    // Shows the create form and pauses the loading animation
    public final void updateViewState()
    {
        View view;
        // Both layouts must exist: a null createLayout makes view null and returns early.
        if(createLayout == null)
            view = null;
        else
            view = ongoingLayout;
        if(view == null)
            return;
        createLayout.setVisibility(0);
        ongoingLayout.setVisibility(8);
        if(loadingAnimation != null)
        {
            loadingAnimation.pauseAnimation();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {

        Application.applyEnglishLocale(getContext());
        requireContext();
        View view = layoutinflater.inflate(R.layout.fragment_create, viewgroup, false);
        ongoingLayout = (ConstraintLayout)view.findViewById(R.id.layout_ongoing);
        createLayout = (LinearLayout)view.findViewById(R.id.layout_create_new);
        loadingAnimation = (LottieAnimationView)view.findViewById(R.id.animation_view);
        LottieAnimationView lottieanimationview = loadingAnimation;
        lottieanimationview.setAnimation(R.raw.atom_loading);
        urlInput = (EditText)view.findViewById(R.id.url);
        titleInput = (EditText)view.findViewById(R.id.title);
        new BannerAdLoader(getContext(), (ViewGroup)view.findViewById(R.id.banner_layout));
        ((MaterialButton)view.findViewById(R.id.view_cookies)).setOnClickListener(new CookieDialogClickListener(this,0));
        view.findViewById(R.id.help).setOnClickListener(new CookieDialogClickListener(this, 1));
         Spinner spinner = (Spinner)view.findViewById(R.id.spinner_max_link_per_site);
         Spinner spinner1 = (Spinner)view.findViewById(R.id.spinner_max_depth_level_for_link);
         Spinner spinner2 = (Spinner)view.findViewById(R.id.spinner_max_link_per_page);
         Spinner spinner3 = (Spinner)view.findViewById(R.id.spinner_max_depth_level_for_external_host_link);
         Spinner spinner4 = (Spinner)view.findViewById(R.id.spinner_normal_link_socket_timeout);
         Spinner spinner5 = (Spinner)view.findViewById(R.id.spinner_media_link_socket_timeout);
        Spinner spinner6 = (Spinner)view.findViewById(R.id.spinner_downloading_speed);

         String s[] = new String[5];
        s[0] = "SLOW";
        s[1] = "MEDIUM";
        s[2] = "FAST";
        s[3] = "SUPER FAST";
        s[4] = "EXTRA SUPER FAST";

        Object aobj[] = s;
        // Speed defaults to position 2, "FAST". Stored values of 5 or more are capped to 4, the
        // last entry.
        RightAlignedSpinnerAdapter spinneradapter = new RightAlignedSpinnerAdapter(getContext(), ((CharSequence []) (aobj)), 1);
        spinneradapter.setDropDownViewResource(0x1090009);
        Context context4 = spinner6.getContext();
        int i3 = context4.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context4), 0).getInt(String.valueOf(spinner6.getId()), 2);
        int i4;
        if(i3 >= 5)
            i4 = 4;
        else
            i4 = i3;
        // The adapter must be set before setSelection.
        spinner6.setAdapter(spinneradapter);
        spinner6.setSelection(i4);
        spinner6.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner6, 1));
        Integer ainteger[] = new Integer[6];
        ainteger[0] = Integer.valueOf(100);
        ainteger[1] = Integer.valueOf(500);
        ainteger[2] = Integer.valueOf(1000);
        ainteger[3] = Integer.valueOf(5000);
        ainteger[4] = Integer.valueOf(10000);
        ainteger[5] = Integer.valueOf(99999999);
        // Defaults are positions: per site 2 is 1000, and depth 2 is 2.
        setupSpinner(spinner, ainteger, Integer.valueOf(2));
        Integer ainteger1[] = new Integer[9];
        ainteger1[0] = Integer.valueOf(0);
        ainteger1[1] = Integer.valueOf(1);
        ainteger1[2] = Integer.valueOf(2);
        ainteger1[3] = Integer.valueOf(3);
        ainteger1[4] = Integer.valueOf(4);
        ainteger1[5] = Integer.valueOf(5);
        ainteger1[6] = Integer.valueOf(6);
        ainteger1[7] = Integer.valueOf(7);
        ainteger1[8] = Integer.valueOf(8);
        setupSpinner(spinner1, ainteger1, Integer.valueOf(2));
        Integer ainteger2[] = new Integer[8];
        ainteger2[0] = Integer.valueOf(-1);
        ainteger2[1] = Integer.valueOf(0);
        ainteger2[2] = Integer.valueOf(1);
        ainteger2[3] = Integer.valueOf(2);
        ainteger2[4] = Integer.valueOf(3);
        ainteger2[5] = Integer.valueOf(4);
        ainteger2[6] = Integer.valueOf(5);
        ainteger2[7] = Integer.valueOf(6);
        // Position 1 here is the value 0, not 1.
        setupSpinner(spinner3, ainteger2, Integer.valueOf(1));
        Integer ainteger3[] = new Integer[6];
        ainteger3[0] = Integer.valueOf(50);
        ainteger3[1] = Integer.valueOf(500);
        ainteger3[2] = Integer.valueOf(1000);
        ainteger3[3] = Integer.valueOf(5000);
        ainteger3[4] = Integer.valueOf(10000);
        ainteger3[5] = Integer.valueOf(0x5f5e0ff);
        // Links per page default to position 1, which is 500.
        setupSpinner(spinner2, ainteger3, Integer.valueOf(1));
       Integer ainteger4[] = new Integer[6];
       ainteger4[0] = Integer.valueOf(60);
        ainteger4[1] = Integer.valueOf(120);
        ainteger4[2] = Integer.valueOf(240);
        ainteger4[3] = Integer.valueOf(480);
        ainteger4[4] = Integer.valueOf(900);
        ainteger4[5] = Integer.valueOf(1800);

        Integer integer4 = Integer.valueOf(0);
        // Timeouts share one array. The normal timeout defaults to 60 and the media timeout to
        // position 4, which is 900.
        setupSpinner(spinner4, ainteger4, integer4);


          Integer k[] = new Integer[6];
         k[0] = Integer.valueOf(60);
         k[1] = Integer.valueOf(120);
         k[2] = Integer.valueOf(240);
         k[3] = Integer.valueOf(480);
         k[4] = Integer.valueOf(900);
         k[5] = Integer.valueOf(1800);

        Integer  k_0 = Integer.valueOf(4);
        setupSpinner(spinner5,k, k_0);
        UiTask uitask = new UiTask(spinner1,1,spinner3);
        // Spinners are passed by position, not by id: per page, per site, depth, external depth,
        // both timeouts, then speed.
        view.findViewById(R.id.download).setOnClickListener(new CrawlStartListener( this, view,  spinner2,  spinner,  spinner1, spinner3,  spinner4,  spinner5,  spinner6, uitask));
        // Runs last, once the layouts are found, so the create form shows first.
        updateViewState();
        return view;
    }
}
