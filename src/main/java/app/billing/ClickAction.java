/*
 * Routes view clicks to one of four actions chosen by actionId, with host and payload cast to the
 * types that action expects. Id 0 starts a purchase flow for a ProductEntry from a
 * BillingActivity, and 1 pastes clipboard text into an EditText. Id 2 copies the web page title,
 * URL, cookies and items into the download tab of a SaveOfflineActivity. Any other id opens a
 * saved URL from a DownloadListAdapter row. Host and payload must match the id, or the casts throw
 * ClassCastException.
 */
package app.billing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.t2_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dradaza.browser.BillingManager.BillingActivity;
import com.dradaza.browser.Fragments.PreviousDownloadsFragment;
import com.dradaza.browser.LocalWebsiteViewer.ViewDownloadedFiles;
import com.dradaza.browser.R;
import com.dradaza.browser.StandaloneActivity.SaveOfflineActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import app.downloads.DownloadListAdapter;
import app.downloads2.UrlViewHolder;

import crash.ErrorReporter;
import app.products.ProductEntry;


import app.billingclient.BillingClientWrapper;
import app.billingclient.ProductIdPredicate;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls to the default branch.
     */
    public final int actionId;
    /**
     * Untyped so one listener class can serve several screens; each branch casts host and payload
     * to its own expected types.
     */
    public final Object host;
    public final Object payload;

    public ClickAction(Object host, int actionId, Object payload) {
        this.actionId = actionId;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch(this.actionId){
            case 0:{
                BillingActivity billingActivity = (BillingActivity)host;
                ProductEntry productEntry = (ProductEntry) payload;

                // May replace the shared client if the current one is not ready, so the product
                // lookup below runs against whatever client this returns.
                BillingClientWrapper billingClient = BillingHelper.getBillingClient(billingActivity);
                String productId = productEntry.details.c;

                // The click is ignored without any message when the client does not know this id.
                if(!billingClient.hasProduct(productId))
                    return;

                // Takes the first cached entry accepted by ProductIdPredicate for this id; if none
                // matches, an error is reported instead of launching.
                Optional<ProductEntry> optionalProductEntry = billingClient.productDetails.stream().filter(new ProductIdPredicate(productId,0)).findFirst();
                if(optionalProductEntry.isPresent()){
                    ProductDetails productDetails = optionalProductEntry.get().details;

                    List productDetailsParamsList;
                    // Subscriptions use the offer token of their first offer.
                    if (productDetails.d.equals("subs") && productDetails.i != null) {
                        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = productDetails.i.get(0);
                        // Both branches build exactly one ProductDetailsParams and throw
                        // NullPointerException if builder field a or b is still null after setup.
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder(0);
                        paramsBuilder.a = productDetails;
                        if (productDetails.a() != null) {
                            productDetails.a().getClass();
                            paramsBuilder.b = productDetails.a().d;
                        }
                        paramsBuilder.b = subscriptionOfferDetails.b;
                        if (paramsBuilder.a == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (paramsBuilder.b == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                        productDetailsParamsList = Collections.singletonList(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
                    }
                    else {
                        // Here b comes only from productDetails.a() when that is non-null; if a()
                        // returns null, b stays null and the check below throws.
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder2 = new BillingFlowParams.ProductDetailsParams.Builder(0);
                        paramsBuilder2.a = productDetails;
                        if (productDetails.a() != null) {
                            productDetails.a().getClass();
                            paramsBuilder2.b = productDetails.a().d;
                        }
                        if (paramsBuilder2.a == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        if (paramsBuilder2.b == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                        }
                        productDetailsParamsList = Collections.singletonList(new BillingFlowParams.ProductDetailsParams(paramsBuilder2));
                    }
                    BillingFlowParams.Builder flowParamsBuilder = new BillingFlowParams.Builder(0);
                    // Copying gives the builder its own mutable ArrayList, since
                    // Collections.singletonList cannot be modified.
                    flowParamsBuilder.a = new ArrayList(productDetailsParamsList);

                    // An empty list throws IllegalArgumentException here; the flag is reused when
                    // setting flowParams.a below.
                    boolean hasProductDetails = !flowParamsBuilder.a.isEmpty();
                    if (!hasProductDetails) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) flowParamsBuilder.a.get(0);
                    // With the single entry built above, only the null check applies; the type
                    // comparison starts at index 1 and lets "play_pass_subs" entries mix with any
                    // type.
                    for (int i = 0; i < flowParamsBuilder.a.size(); i++) {
                        BillingFlowParams.ProductDetailsParams productDetailsParams2 = (BillingFlowParams.ProductDetailsParams) flowParamsBuilder.a.get(i);
                        if (productDetailsParams2 == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            ProductDetails productDetails2 = productDetailsParams2.a;
                            if (!productDetails2.d.equals(productDetailsParams.a.d) && !productDetails2.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // Each entry's package name must match the first one's unless either side has
                    // type "play_pass_subs"; with one entry it is compared with itself and always
                    // passes.
                    String packageName = productDetailsParams.a.b.optString("packageName");
                    Iterator<BillingFlowParams.ProductDetailsParams> it = flowParamsBuilder.a.iterator();
                    while (it.hasNext()) {
                        BillingFlowParams.ProductDetailsParams next = it.next();
                        if (!productDetailsParams.a.d.equals("play_pass_subs") && !next.a.d.equals("play_pass_subs") && !packageName.equals(next.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    BillingFlowParams flowParams = new BillingFlowParams(0);
                    // True only when the first entry's JSON has a non-empty packageName.
                    flowParams.a = hasProductDetails && !((BillingFlowParams.ProductDetailsParams) flowParamsBuilder.a.get(0)).a.b.optString("packageName").isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    BillingFlowParams.SubscriptionUpdateParams.Builder builder = flowParamsBuilder.b;
                    // TextUtils.isEmpty(null) returns true, so hasOldPurchaseInfo and
                    // hasTransactionId are both false; the first check below cannot throw, and the
                    // second throws unless builder.a is true.
                    boolean hasOldPurchaseInfo = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
                    boolean hasTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchaseInfo && hasTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    if (!builder.a && !hasOldPurchaseInfo && !hasTransactionId) {
                        throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                    }
                    // Every subscription update field is left null or 0 before it is attached to
                    // the flow parameters.
                    BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams(0);
                    subscriptionUpdateParams.a = null;
                    subscriptionUpdateParams.c = 0;
                    subscriptionUpdateParams.b = null;
                    subscriptionUpdateParams.d = 0;
                    flowParams.d = subscriptionUpdateParams;
                    flowParams.f = new ArrayList();
                    flowParams.g = false;
                    ArrayList paramsList = flowParamsBuilder.a;
                    if (paramsList != null) {
                        flowParams.e = t2_2.m(paramsList);
                    } else {
                        flowParams.e = com.google.android.gms.internal.play_billing.b_2.E;
                    }
                    // Nothing waits on the purchase result here; onClick returns right after this
                    // call.
                    billingClient.billing.launchFlow(billingActivity, flowParams);
                }
                else
                    billingClient.reportError("Billing client can not launch billing flow because product details are missing");
                return;
            }
            case 1:{
                // Pastes only the first clipboard item; with no primary clip or zero items it
                // returns without touching the field.
                PreviousDownloadsFragment previousDownloadsFragment = (PreviousDownloadsFragment) host;
                EditText editText = (EditText) payload;
                previousDownloadsFragment.getClass();
                try {
                    ClipboardManager clipboard = (ClipboardManager) previousDownloadsFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard.hasPrimaryClip()) {
                        ClipData primaryClip = clipboard.getPrimaryClip();
                        if (primaryClip.getItemCount() > 0) {
                            CharSequence text = primaryClip.getItemAt(0).getText();
                            // Clearing and then appending replaces any existing text with the
                            // clipped text.
                            editText.setText("");
                            editText.append(text);
                            // Focus comes first because showSoftInput only acts on a focused view.
                            editText.requestFocus();
                            ((InputMethodManager) previousDownloadsFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // requireContext throws IllegalStateException when the fragment is detached;
                    // that and any other failure is recorded here but not sent right away.
                    ErrorReporter.getInstance().recordException(e);
                    return;
                }
            }
            case 2:{
                PreviousDownloadsFragment previousDownloadsFragment = (PreviousDownloadsFragment) host;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) payload;
                // Only a SaveOfflineActivity host has the download tab and view pager this branch
                // fills; any other activity, or none, takes the error path.
                if (previousDownloadsFragment.getActivity() instanceof SaveOfflineActivity) {
                    String title = previousDownloadsFragment.webView.getTitle();
                    // The title falls back to the page URL's host, then to an empty string; a null
                    // or malformed URL makes new URL throw, and that exception is swallowed.
                    if (title == null) {
                        try {
                            title = new URL(previousDownloadsFragment.webView.getUrl()).getHost();
                        } catch (Exception ex) {
                        }

                    }
                    if (title == null)
                        title = "";

                    SaveOfflineActivity parentViewPagerActivity = (SaveOfflineActivity) previousDownloadsFragment.getActivity();

                    String url = previousDownloadsFragment.webView.getUrl();
                    if (previousDownloadsFragment.webView.getUrl() == null)
                        url = "";

                    CookieManager cm = CookieManager.getInstance();
                    cm.acceptCookie();
                    cm.acceptThirdPartyCookies(previousDownloadsFragment.webView);

                    HashMap<String, String> cookiesMap = new HashMap<>();

                    // Cookies from every back/forward history URL are merged into one map keyed by
                    // name; a name seen on several pages keeps the value from the last entry read,
                    // e.g. a=1 at index 0 and a=2 at index 2 leaves a mapped to 2.
                    WebBackForwardList history = previousDownloadsFragment.webView.copyBackForwardList();
                    int len = history.getSize();
                    String[] urlArray = new String[len];
                    for (int i2 = 0; i2 < len; i2++) {
                        urlArray[i2] = history.getItemAtIndex(i2).getUrl();
                    }

                    for (int i3 = 0; i3 < len; i3++) {

                        String cookies = cm.getCookie(urlArray[i3]);
                        if (cookies != null) {
                            // getCookie returns "name=value; name2=value2", so splitting on ';'
                            // and trimming gives one pair per cookie, e.g. "sid=ab=c; lang=en"
                            // maps sid to "ab=c" and lang to "en".
                            String[] cookiesList = cookies.split(";");

                            for (String cookie : cookiesList) {
                                // Split at the first '=' only, so a value may hold '='.
                                String[] pair = cookie.trim().split("=", 2);
                                // A cookie with no '=' yields a single element and is dropped.
                                if (pair.length == 2)
                                    cookiesMap.put(pair[0], pair[1]);
                            }
                        }
                    }
                    // The fragment's own list is handed over by reference, so later changes to it
                    // are seen through requestedUrls.
                    ArrayList<Pair<String, Boolean>> valueList = previousDownloadsFragment.items;

                    TextView downloadTitle = parentViewPagerActivity.downloadTabFragment.titleInput;
                    // Each input is updated only when non-null; the cookies and list below are
                    // stored regardless.
                    if (downloadTitle != null) {
                        downloadTitle.setText(title);
                    }

                    TextView urlTextView = parentViewPagerActivity.downloadTabFragment.urlInput;
                    if (urlTextView != null) {
                        urlTextView.setText(url);
                    }

                    parentViewPagerActivity.downloadState.extras = cookiesMap;

                    parentViewPagerActivity.downloadTabFragment.requestedUrls = valueList;
                    // Moves the pager to its second page and collapses the sheet only after the
                    // data is in place.
                    parentViewPagerActivity.viewPager.setCurrentItem(1);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    // This path reports and sends at once, and the user is asked to restart the
                    // app.
                    ErrorReporter.getInstance().recordException(new Exception("ViewPager Callback == null"));
                    ErrorReporter.getInstance().sendReports();
                    Toast.makeText(previousDownloadsFragment.requireContext(), previousDownloadsFragment.getString(R.string.error_please_restart_the_app), Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:{
                DownloadListAdapter downloadListAdapter = (DownloadListAdapter) host;
                UrlViewHolder urlHolder = (UrlViewHolder) payload;

                // The row's pair holds the URL in first and a saved flag in second; only saved
                // entries are loaded, after closing the start-side drawer.
                if (downloadListAdapter.items.get(urlHolder.getPosition()).second) {
                    // The adapter's host must be a ViewDownloadedFiles activity for every cast in
                    // this branch.
                    DrawerLayout drawerLayout = ((ViewDownloadedFiles) downloadListAdapter.host).drawerLayout;
                    drawerLayout.closeDrawer(Gravity.START);

                    ((ViewDownloadedFiles) downloadListAdapter.host).webView.loadUrl(downloadListAdapter.items.get(urlHolder.getPosition()).first);
                } else {
                    Toast.makeText(((ViewDownloadedFiles) downloadListAdapter.host), "This URL was not saved.", Toast.LENGTH_LONG).show();
                }

                return;}
        }
    }

}
