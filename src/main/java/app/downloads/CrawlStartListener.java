/*
 * Handles the start button of the create-download form. It checks, in order, the title, the URL,
 * storage folder access and the URL's form, and stops at the first failure with an error, a
 * keyboard prompt or the folder picker. When all checks pass, it copies the checkbox and spinner
 * settings into the fragment's DownloadSession, records them as crash-report custom keys, and
 * turns the speed choice into a thread limit. It then builds a mode-0 CrawlInitRunnable, which
 * runs at once, or through a warning dialog when either depth setting is low.
 */
package app.downloads;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.dradaza.browser.R;

import app.support.StorageHelper;
import ads.UiTask;
import crash.ErrorReporter;
import keystore.KeysMap;

import java.net.URL;
import java.util.HashMap;

public final class CrawlStartListener implements View.OnClickListener {

    public final CreateDownloadFragment fragment;
    public final View rootView;
    /**
     * Each spinner's selected item must read as an integer, since onClick parses them with
     * Integer.parseInt.
     */
    public final Spinner maxLinkPerPageSpinner;
    public final Spinner maxLinkPerSiteSpinner;
    public final Spinner maxParentHostDepthSpinner;
    public final Spinner maxExternalHostDepthSpinner;
    public final Spinner normalLinkTimeoutSpinner;
    public final Spinner mediaLinkTimeoutSpinner;
    /**
     * Its labels pick the speed multiplier used for the thread limit.
     */
    public final Spinner speedSpinner;
    /**
     * Runs when the user picks "increase depth" in the low-depth warning; the UiTask passed in is
     * stored as a plain Runnable.
     */
    public final Runnable increaseDepth;

    public CrawlStartListener(final CreateDownloadFragment fragment, final View rootView, final Spinner maxLinkPerPageSpinner,
                       final Spinner maxLinkPerSiteSpinner, final Spinner maxParentHostDepthSpinner,
                       final Spinner maxExternalHostDepthSpinner, final Spinner normalLinkTimeoutSpinner,
                       final Spinner mediaLinkTimeoutSpinner, final Spinner speedSpinner,
                       final UiTask increaseDepth) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.maxLinkPerPageSpinner = maxLinkPerPageSpinner;
        this.maxLinkPerSiteSpinner = maxLinkPerSiteSpinner;
        this.maxParentHostDepthSpinner = maxParentHostDepthSpinner;
        this.maxExternalHostDepthSpinner = maxExternalHostDepthSpinner;
        this.normalLinkTimeoutSpinner = normalLinkTimeoutSpinner;
        this.mediaLinkTimeoutSpinner = mediaLinkTimeoutSpinner;
        this.speedSpinner = speedSpinner;
        this.increaseDepth = increaseDepth;
    }

    @Override
    public void onClick(final View v) {

        // Only an empty title is rejected; a title of spaces passes.
        if (fragment.titleInput.getText().toString().isEmpty()) {
            fragment.titleInput.setError("Title cannot be empty");
            fragment.titleInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.titleInput, InputMethodManager.SHOW_IMPLICIT);

        } else if (fragment.urlInput.getText().toString().isEmpty()) {
            fragment.urlInput.setError("URL cannot be empty");
            fragment.urlInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.urlInput, InputMethodManager.SHOW_IMPLICIT);

        } else if (!StorageHelper.hasTreeAccess(fragment.requireContext())) {
            StorageHelper.openFolderPicker(fragment.requireActivity());

        } else {
            final String cleanedURL = fragment.urlInput.getText().toString();
            // The URL passes if URLUtil accepts it or it merely starts with "http". For example,
            // "example.com" fails both tests and shows the error.
            if (!(URLUtil.isValidUrl(cleanedURL) || cleanedURL.startsWith("http"))) {
                fragment.urlInput.setError("URL doesn't start with http or https");
                fragment.urlInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment.urlInput, InputMethodManager.SHOW_IMPLICIT);
            } else {

                CheckBox advancedRegexScan = rootView.findViewById(R.id.checkbox_url_regex_link_scan);
                // Settings go into the session before the crawl runnable is built, so
                // CrawlInitRunnable and DownloadInitTask see them.
                fragment.getSession().regexScan = advancedRegexScan.isChecked();
                CheckBox checkBoxDownloadExternalLinks = rootView.findViewById(R.id.checkbox_download_external_links);
                // The checkbox asks whether to download external links, so the session flag stores
                // its inverse.
                fragment.getSession().skipExternalLinks = !checkBoxDownloadExternalLinks.isChecked();
                CheckBox downloadImage = rootView.findViewById(R.id.download_image);
                fragment.getSession().downloadImages = downloadImage.isChecked();
                fragment.getSession().maxLinksPerPage = Integer.parseInt(maxLinkPerPageSpinner.getSelectedItem().toString());
                fragment.getSession().maxLinksPerSite = Integer.parseInt(maxLinkPerSiteSpinner.getSelectedItem().toString());
                fragment.getSession().maxSameHostDepth = Integer.parseInt(maxParentHostDepthSpinner.getSelectedItem().toString());
                fragment.getSession().maxExternalHostDepth = Integer.parseInt(maxExternalHostDepthSpinner.getSelectedItem().toString());
                fragment.getSession().timeout = Integer.parseInt(normalLinkTimeoutSpinner.getSelectedItem().toString());
                fragment.getSession().mediaTimeout = Integer.parseInt(mediaLinkTimeoutSpinner.getSelectedItem().toString());
                ErrorReporter reporter = ErrorReporter.getInstance();
                HashMap<String, String> customData = new HashMap<>();
                customData.put("MaxLinkPerPage", Integer.toString(Integer.parseInt(maxLinkPerPageSpinner.getSelectedItem().toString())));
                customData.put("MaxLinkPerSite", Integer.toString(Integer.parseInt(maxLinkPerSiteSpinner.getSelectedItem().toString())));
                customData.put("MaxParentHostDepth", Integer.toString(Integer.parseInt(maxParentHostDepthSpinner.getSelectedItem().toString())));
                customData.put("MaxExternalHostDepth", Integer.toString(Integer.parseInt(maxExternalHostDepthSpinner.getSelectedItem().toString())));
                customData.put("AllowImageDownload", Boolean.toString(downloadImage.isChecked()));
                customData.put("AdvancedRegexURLScanning", Boolean.toString(advancedRegexScan.isChecked()));
                customData.put("DownloadExternalLink", Boolean.toString(checkBoxDownloadExternalLinks.isChecked()));
                // URL holds the raw field text; the crawl itself uses the URLUtil.guessUrl form
                // built below, which can differ.
                customData.put("URL", cleanedURL);
                customData.put("NormalLinkSocketTimeout", Integer.toString(Integer.parseInt(normalLinkTimeoutSpinner.getSelectedItem().toString())));
                customData.put("MediaLinkSocketTimeout", Integer.toString(Integer.parseInt(mediaLinkTimeoutSpinner.getSelectedItem().toString())));
                KeysMap customKeys = reporter.core.controller.metadata.customKeys;
                // store the keys and mark them as changed before the save is scheduled
                synchronized (customKeys) {
                    customKeys.reference.getReference().putAll(customData);
                    customKeys.reference.set(customKeys.reference.getReference(), true);
                }
                customKeys.scheduleSave();

                // Unknown labels get the highest multiplier, 5.
                int speedMultiplier;
                switch (speedSpinner.getSelectedItem().toString()) {
                    case "SLOW":
                        speedMultiplier = 0;
                        break;
                    case "MEDIUM":
                        speedMultiplier = 1;
                        break;
                    case "FAST":
                        speedMultiplier = 2;
                        break;
                    case "SUPER FAST":
                        speedMultiplier = 3;
                        break;
                    case "EXTRA SUPER FAST":
                        speedMultiplier = 4;
                        break;
                    default:
                        speedMultiplier = 5;
                        break;
                }
                // Example: FAST on 8 processors gives 2 × 8 = 16 threads. SLOW gives 0 × 8 = 0,
                // which the max below lifts to 1.
                int maxThread = speedMultiplier * Runtime.getRuntime().availableProcessors();
                maxThread = Math.max(1, maxThread);
                ErrorReporter.getInstance().core.setCustomKey("MAX_OK_HTTP_THREAD", Integer.toString(maxThread));

                String cleanUrl = URLUtil.guessUrl(fragment.urlInput.getText().toString());
                final Runnable startCrawl = new CrawlInitRunnable(fragment, cleanUrl, maxThread, 0);


                // The warning fires when the same-host depth is 0 or less, or when the external
                // depth is negative; an external depth of 0 does not warn.
                boolean tooLessHostDepth = Integer.parseInt(maxParentHostDepthSpinner.getSelectedItem().toString()) <= 0;
                boolean tooLessExtHostDepth = Integer.parseInt(maxExternalHostDepthSpinner.getSelectedItem().toString()) <= -1;

                // Both flags are already computed, so the non-short-circuit | gives the same
                // result as ||.
                if (tooLessHostDepth | tooLessExtHostDepth) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    String parentHost = cleanUrl;
                    try {
                        URL parsedUrl = new URL(cleanUrl);
                        parentHost = parsedUrl.getHost();
                    } catch (final Exception e) {
                        // the full URL is shown when no host can be read
                    }
                    // Each low setting adds its own paragraph, with the setting's name coloured
                    // red, before the closing request to increase depth.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if (tooLessHostDepth) {
                        SpannableString spannableString = new SpannableString(fragment.getString(R.string.same_host_depth));
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(fragment.getString(R.string.very_low)).append(" ").append(spannableString)
                                .append(", ").append(fragment.getString(R.string.this_can_lead_to_content_not_being_downloaded)).append("\n").append("\n");
                    }

                    if (tooLessExtHostDepth) {
                        SpannableString spannableString = new SpannableString(fragment.getString(R.string.external_host_depth));
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(fragment.getString(R.string.very_low)).append(" ").append(spannableString)
                                .append(", ").append(fragment.getString(R.string.content_from_website_except)).append(" ").append(parentHost).append(" ")
                                .append(fragment.getString(R.string.will_not_be_downloaded)).append("\n").append("\n");
                    }
                    builder.append(fragment.getString(R.string.please_increase_depth_respectively));
                    dialogBuilder.setTitle(new SpannableString(fragment.getString(R.string.alert))).setMessage(builder);
                    // "Download" continues with the current settings; "increase depth" runs
                    // increaseDepth instead.
                    dialogBuilder.setPositiveButton(fragment.getString(R.string.download), new DismissAndRunClickListener(0, startCrawl));
                    dialogBuilder.setNegativeButton(fragment.getString(R.string.increase_depth), new DismissAndRunClickListener(1, increaseDepth));
                    AlertDialog dialog = dialogBuilder.create();

                    // The listener is set before show() so it is in place when the dialog appears.
                    dialog.setOnShowListener(new DialogGravityListener(dialog));
                    dialog.show();
                } else
                    startCrawl.run();
            }
        }
    }

}
