/*
 * Shows a purchase screen with one row per offered product, built from the product details already
 * loaded in PurchaseManager. Each row gets a ClickAction built with its product, and a close
 * button appears only after a delay. launch opens the screen for a result with a slide-up
 * animation, and finish and onBackPressed pair it with a slide-down exit. Each showing sets a
 * crash-reporter key and logs a view_cart analytics event tagged with the default locale's
 * country.
 */
package com.dradaza.browser.BillingManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.billing.ClickAction;
import app.billing.PurchaseManager;

import app.dispatch.BaseActivity;

import ads.BackgroundTask;

import crash.ErrorReporter;

import app.products.ProductEntry;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradaza.browser.Application;
import com.dradaza.browser.R;

import listeners.CancelClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingActivity extends BaseActivity {


    /**
     * Raw list of product ids allowed on screen; the row loop checks each product's id against it
     * with contains. Its order does not set row order, because rows follow the order of
     * PurchaseManager.productDetails.
     */
    public static final ArrayList productIds=new ArrayList<>();
    static {
        productIds.add("upgrade_to_pro");
        productIds.add("remove_ads");

    }
    /**
     * The caller receives request code 9383 in onActivityResult. This screen slides up from the
     * bottom while the caller stays still (no_anim).
     */
    public static void launch(final Activity context) {

        Intent i = new Intent(context, BillingActivity.class);
        context.startActivityForResult(i, 9383);
        context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
    }

    /**
     * Overridden so every way of closing, not only back, uses the slide-out-bottom exit.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    @Override
    public final void onBackPressed() {
        // Back reports RESULT_OK with an empty intent to the caller rather than RESULT_CANCELED.
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        super.onBackPressed();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
        setResult(RESULT_OK, i);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The locale is forced before the layout is inflated, so the getString calls below return
        // English text.
        Application.applyEnglishLocale(this);

        setContentView(R.layout.activity_billing);
        ErrorReporter.getInstance().setKey("BillingActivityShown",true);

        List<ProductEntry> productDetails = PurchaseManager.productDetails;
        // Rows are built only when the holder has no children, so an already filled holder is not
        // filled twice.
        if(((LinearLayout) findViewById(R.id.button_holder)).getChildCount() == 0) {
            Log.d("Initiated", "init : " + ((LinearLayout) findViewById(R.id.button_holder)).getChildCount());
            // The loop stops at the first product whose id is not in productIds. With details
            // [remove_ads, other, upgrade_to_pro], only remove_ads gets a row and upgrade_to_pro
            // is never reached.
            for (ProductEntry productDetail : productDetails) {
                String leftSubtitle = "";
                if (productIds.contains(productDetail.details.productId)) {

                    // Every listed product defaults to the interruption-free title. upgrade_to_pro
                    // switches to best-selling and is highlighted, which makes its Lottie
                    // animation visible and starts it.
                    boolean highlighted = false;
                    String leftTitle = getString(R.string.interruption_free);
                    if (productDetail.details.productId.equals("upgrade_to_pro")) {
                        leftTitle = getString(R.string.best_selling);
                        highlighted = true;
                    }

                    final LinearLayout buttonHolder = (LinearLayout) findViewById(R.id.button_holder);
                    final String rightSubtitle = getString(R.string.lifetime);
                    leftSubtitle = productDetail.description;
                    final String rightTitle = productDetail.price;
                    // One ClickAction instance is shared by all child views and the row itself, so
                    // a tap anywhere on the row triggers the same action.
                    final ClickAction clickAction = new ClickAction(this, 0, productDetail);
                    // Inflated with attachToRoot false so the row's texts and listeners are all
                    // set before addView attaches it at the end.
                    View view = LayoutInflater.from(this).inflate(R.layout.include_view_cart, buttonHolder, false);
                    TextView leftTitleTextView = view.findViewById(R.id.leftTitle);
                    TextView leftSubtitleTextView = view.findViewById(R.id.leftSubtitle);
                    leftSubtitleTextView.setText(leftSubtitle);
                    // The selected state is what lets a TextView with marquee ellipsizing scroll
                    // its text.
                    leftSubtitleTextView.setSelected(true);
                    leftTitleTextView.setText(leftTitle);
                    leftTitleTextView.setSelected(true);
                    TextView rightTitleTextView = view.findViewById(R.id.rightTitle);
                    TextView rightSubtitleTextView = view.findViewById(R.id.rightSubtitle);
                    rightTitleTextView.setText(rightTitle);
                    rightTitleTextView.setSelected(true);
                    rightSubtitleTextView.setText(rightSubtitle);

                    LottieAnimationView imageView = view.findViewById(R.id.animation_view);
                    if (highlighted) {
                        Log.d("ImageVisibility", "Visible");
                        imageView.setVisibility(View.VISIBLE);
                        imageView.playAnimation();
                    }

                    leftTitleTextView.setOnClickListener(clickAction);
                    leftSubtitleTextView.setOnClickListener(clickAction);
                    rightTitleTextView.setOnClickListener(clickAction);
                    rightSubtitleTextView.setOnClickListener(clickAction);
                    imageView.setOnClickListener(clickAction);
                    view.setOnClickListener(clickAction);


                    buttonHolder.addView(view);
                } else {
                    break;
                }
            }
        }
        Bundle params = new Bundle();
        // Locale.getDefault() here is the locale set by applyEnglishLocale above, not the device
        // setting.
        params.putString("user_country", Locale.getDefault().getCountry());



        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("view_cart", params);

        ImageView closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new CancelClickListener(
                7,
                this
        ));
        // The close button starts invisible. A BackgroundTask with code 1 and the button is posted
        // on this thread's looper to run after 5000 ms.
        closeButton.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(
                new BackgroundTask(
                        1,
                        closeButton
                ),
                5000
        );




    }














}
