/*
 * Shows one second-level settings screen picked by the OPTION_CODE extra: either a scrolling list
 * of variants whose names and images come from paired resource arrays, or a static info or about
 * panel. onCreate loads the names into variantNames and the images into the static
 * variantDrawables, and the item views read that array by position when the adapter binds them, so
 * it must be in place before binding. Tapping a row returns its position as a string under
 * VARIANT_CODE with RESULT_FIRST_USER and closes the screen. A Wearable GoogleApiClient is
 * connected in onStart and disconnected in onStop.
 */
package com.quavirex.clockster;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.BoxInsetLayout;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

/**
 * Watch-side screen that lists the variants of one option, or shows the info
 * or about panel, and returns the chosen variant to the caller.
 */
public class MMLWearableConfigActivity extends Activity implements
        WearableListView.ClickListener, WearableListView.OnScrollListener{
    private TextView headerVariants, headerInfo, headerAbout;
    private WearableListView variantsPicker;
    private BoxInsetLayout contentLayout;
    private ScrollView infoPanel, aboutPanel;
    private TextView infoContent, aboutContent, copyrights, gCopyrights;
    private String[] variantNames;
    /**
     * Written by the adapter on every bind, so it holds the most recently bound position rather
     * than the tapped one; onClick reads the index from the item view instead.
     */
    int selectedPosition;
    /**
     * Static so the static item view class, which has no reference to this activity, can read
     * variant images; onCreate recycles and replaces it each time.
     */
    static TypedArray variantDrawables;
    private GoogleApiClient apiClient;

    /**
     * Hides the variant list through resetPanels, reveals the about panel under the given header
     * and fills the three logo image views from drawables; the header is empty when no OPTION_NAME
     * was passed.
     */
    private void showAbout(String header) {
        resetPanels();
        aboutPanel.setVisibility(View.VISIBLE);
        headerAbout.setTextColor(Color.parseColor("#232323"));
        headerAbout.setText(header);

        ImageView wfLogo = (ImageView) findViewById(R.id.wf_logo);
        wfLogo.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

        ImageView ampmIcon = (ImageView) findViewById(R.id.ampm_icon);
        ampmIcon.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.mml_ampm_logo));

        ImageView htlIcon = (ImageView) findViewById(R.id.htl_logo);
        htlIcon.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.mml_htl_logo));
    }

    /**
     * Shared preparation for both text panels: white background, variant list and its header
     * hidden, body text grey and the info header dark. It changes neither panel's visibility; each
     * caller reveals the one it needs afterwards.
     */
    private void resetPanels() {
        contentLayout.setBackgroundColor(Color.WHITE);
        variantsPicker.setVisibility(View.GONE);
        headerVariants.setVisibility(View.GONE);
        int GREY = Color.parseColor("#808080");
        infoContent.setTextColor(GREY);
        aboutContent.setTextColor(GREY);
        headerInfo.setTextColor(Color.parseColor("#232323"));
    }

    /**
     * Same pattern as showAbout: resetPanels first, then it reveals the info panel, sets the
     * header and loads the body text and the logo from resources.
     */
    private void showInfo(String header) {
        resetPanels();
        infoPanel.setVisibility(View.VISIBLE);
        headerInfo.setText(header);
        infoContent.setText(getResources().getString(R.string.txt_more_custom));

        ImageView awearLogo = (ImageView) findViewById(R.id.awear_logo);
        awearLogo.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.awear_logo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_config);
        headerVariants = (TextView) findViewById(R.id.headerVariants);
        headerInfo = (TextView) findViewById(R.id.headerInfo);
        headerAbout = (TextView) findViewById(R.id.headerAbout);
        variantsPicker = (WearableListView) findViewById(R.id.variants_picker);
        contentLayout = (BoxInsetLayout) findViewById(R.id.contentVariants);
        infoPanel = (ScrollView) findViewById(R.id.contentInfoPanel);
        aboutPanel = (ScrollView) findViewById(R.id.contentAboutPanel);
        infoContent = (TextView) findViewById(R.id.textInfoContent);
        aboutContent = (TextView) findViewById(R.id.textAboutContent);
        copyrights = (TextView) findViewById(R.id.textCopyrights);
        gCopyrights = (TextView) findViewById(R.id.textGCopyrights);

        Intent intent = getIntent();
        if(intent != null) {
            // Stays empty when OPTION_NAME is missing or empty, so a panel then shows an empty
            // header while the variant header keeps its layout text.
            String headerName = "";
            if(!TextUtils.isEmpty(intent.getStringExtra("OPTION_NAME")))
            {   headerName = intent.getStringExtra("OPTION_NAME");
                headerVariants.setText(headerName); }

            // A missing OPTION_CODE defaults to -2, which opens the info panel. The codes are: -1
            // closes at once, -2 info, -3 about, 0 to 3 load a variant list, and any other value
            // closes.
            int code = intent.getIntExtra("OPTION_CODE", -2);
            // The array of an earlier screen is released before this one may take its own.
            if (variantDrawables != null) {
                variantDrawables.recycle();
                variantDrawables = null;
            }
            switch (code) {
                case -1: finish();      break;

                case -2:    showInfo(headerName);     break;

                case -3:    showAbout(headerName);    break;

                // Each list code pairs a name array with an image array; the two must have the
                // same length because bind looks up the image at the name's position. variantNames
                // is assigned only in these cases, so for the other codes it stays null.
                case 0: variantNames = getResources().getStringArray(R.array.ar_cnf_bg);
                        variantDrawables = getResources().obtainTypedArray(R.array.cnf_imgs_bg_images);
                        break;

                case 1: variantNames = getResources().getStringArray(R.array.ar_cnf_accent_colors);
                        variantDrawables = getResources().obtainTypedArray(R.array.cnf_imgs_accent_colors);
                        break;

                case 2: variantNames = getResources().getStringArray(R.array.ar_cnf_boolean);
                        variantDrawables = getResources().obtainTypedArray(R.array.cnf_imgs_boolean);
                        break;

                // Code 3 loads the same boolean names and images as code 2.
                case 3: variantNames = getResources().getStringArray(R.array.ar_cnf_boolean);
                        variantDrawables = getResources().obtainTypedArray(R.array.cnf_imgs_boolean);
                        break;
                default: finish();      break;
            }
        }

        // On square screens the start padding becomes content_padding_start and the other sides
        // are kept; round screens keep their padding. The insets are then handed to the view's own
        // handling.
        contentLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                if (!windowInsets.isRound()) {
                    v.setPaddingRelative(
                            getResources()
                                    .getDimensionPixelSize(R.dimen.content_padding_start),
                            v.getPaddingTop(),
                            v.getPaddingEnd(),
                            v.getPaddingBottom());
                }
                return v.onApplyWindowInsets(windowInsets);
            }
        });

        // The picker is set up on every path, including the panel and finish() cases, since none
        // of them returns early.
        variantsPicker.setHasFixedSize(true);
        variantsPicker.setClickListener(this);
        variantsPicker.addOnScrollListener(this);
        variantsPicker.setAdapter(new VariantAdapter(variantNames));

        // The callbacks are empty, so connection success, suspension or failure has no effect on
        // this screen.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int cause) {
                    }

                    @Override
                    public void onConnected(Bundle connectionHint) {
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                    }
                })
                .addApi(Wearable.API)
                .build();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop; the client is built in onCreate, so it is not null here.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onTopEmptyRegionClick() { }

    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // The index comes from the item view's bind and equals its position in variantNames and
        // variantDrawables, for example 2 for the third variant.
        int variant = ((VariantHolder) viewHolder).variantView.getSelectedIndex();

        Intent intent = new Intent();
        // The index is sent as a string and parsed back by the caller. RESULT_FIRST_USER has the
        // value 1, which is the result code the main config screen's onActivityResult handles.
        intent.putExtra("VARIANT_CODE", ""+variant);
        setResult(Activity.RESULT_FIRST_USER, intent);

        finish();
    }

    @Override
    public void onScroll(int i) {

    }

    @Override
    public void onAbsoluteScrollChange(int i) {
        // Moves the header with the list: an absolute scroll of 30 px gives -30, so the header
        // slides up 30 px, while a scroll of -10 gives min(10, 0) = 0 and the header stays put.
        float threshold = Math.min(-i, 0);
        headerVariants.setTranslationY(threshold);
    }

    @Override
    public void onScrollStateChanged(int i) {

    }

    @Override
    public void onCentralPositionChanged(int i) {

    }

    /**
     * Adapter over the variant names; the item count is the name array's length, and each row's
     * image is taken from variantDrawables at the same position.
     */
    private class VariantAdapter extends WearableListView.Adapter {
        private final String[] variantNames;

        public VariantAdapter(String[] variantNames) {
            this.variantNames = variantNames;
        }


        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public VariantHolder createHolder(ViewGroup parent, int viewType) {
            return new VariantHolder(new VariantItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            VariantHolder variantHolder = (VariantHolder) holder;
            String optionName = variantNames[position];
            selectedPosition = position;
            variantHolder.variantView.bind(optionName, position);

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);

            int vpadding = (int) getResources()
                    .getDimension(R.dimen.digital_config_color_picker_item_margin);

            // Only the first row gets a top margin and only the last a bottom margin, leaving
            // space at both ends of the list; with a single row only the top margin applies
            // because the first branch wins.
            if (position == 0)
                layoutParams.setMargins(0, vpadding, 0, 0);
            else if (position == variantNames.length - 1)
                layoutParams.setMargins(0, 0, 0, vpadding);
            else
                layoutParams.setMargins(0, 0, 0, 0);

            variantHolder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return variantNames.length;
        }

    }

    /**
     * Keeps a typed reference to its VariantItemView so onClick can read the bound index.
     */
    private static class VariantHolder extends WearableListView.ViewHolder {
        private final VariantItemView variantView;

        public VariantHolder(VariantItemView variantView) {
            super(variantView);
            this.variantView = variantView;
        }
    }


    /**
     * List row with a circled image and a label; it shrinks the circle and dims the label when
     * away from the centre of the list and restores both when centred.
     */
    private static class VariantItemView extends LinearLayout implements WearableListView.OnCenterProximityListener {
        private final TextView label;
        private final CircledImageView image;
        /**
         * Stays -1 until bind first runs; bind sets it to the row's position.
         */
        private int selectedIndex=-1;

        private final float normalRadius, smallRadius;
        private final ObjectAnimator radiusShrink, alphaDim, radiusRestore, alphaBright;
        private final AnimatorSet dimSet, brightSet;

        public VariantItemView(Context context) {
            super(context);
            View.inflate(context, R.layout.variant_picker_item, this);
            label = (TextView) findViewById(R.id.variantLabel);
            image = (CircledImageView) findViewById(R.id.variantImage);

            // The radius from the inflated layout is the centred size and the target when
            // restoring.
            normalRadius = image.getCircleRadius();
            // The off-centre radius is three quarters of the layout radius, for example 40 px
            // becomes 30 px.
            smallRadius = normalRadius * 0.75f;
            // These from and to values are only initial; onCenterPosition and onNonCenterPosition
            // reset them to the current radius and alpha before each start.
            radiusShrink = ObjectAnimator.ofFloat(
                    image, "circleRadius", normalRadius, smallRadius);
            alphaDim = ObjectAnimator.ofFloat(label, "alpha", 1.0f, 0.5f);
            dimSet = new AnimatorSet().setDuration(150);
            dimSet.playTogether(radiusShrink, alphaDim);

            radiusRestore = ObjectAnimator.ofFloat(
                    image, "circleRadius", smallRadius, normalRadius);
            alphaBright = ObjectAnimator.ofFloat(label, "alpha", 0.5f, 1.0f);
            brightSet = new AnimatorSet().setDuration(150);
            brightSet.playTogether(radiusRestore, alphaBright);
        }

        private int getSelectedIndex() {
            return selectedIndex;
        }

        private void bind(String text, int index) {
            label.setText(text);
            // Reads the static variantDrawables, so that array must be loaded when rows are bound,
            // and index must lie within it.
            image.setBackground(variantDrawables.getDrawable(index));
            selectedIndex = index;
        }

        /**
         * When animating, the dimming set is cancelled and brightening starts from the current
         * radius and alpha, so a half-finished dim reverses smoothly; a brighten already running
         * is left alone rather than restarted. Without animation the row jumps straight to the
         * full radius and alpha 1.
         */
        @Override  // WearableListView.OnCenterProximityListener
        public void onCenterPosition(boolean animate) {
            if (animate) {
                dimSet.cancel();
                if (!brightSet.isRunning()) {
                    radiusRestore.setFloatValues(image.getCircleRadius(), normalRadius);
                    alphaBright.setFloatValues(label.getAlpha(), 1.0f);
                    brightSet.start();
                }
            } else {
                brightSet.cancel();
                image.setCircleRadius(normalRadius);
                label.setAlpha(1.0f);
            }
        }

        /**
         * Mirror of onCenterPosition: brightening is cancelled and dimming starts from the current
         * values toward the small radius and alpha 0.5, or those values are set at once when not
         * animating.
         */
        @Override  // WearableListView.OnCenterProximityListener
        public void onNonCenterPosition(boolean animate) {
            if (animate) {
                brightSet.cancel();
                if (!dimSet.isRunning()) {
                    radiusShrink.setFloatValues(image.getCircleRadius(), smallRadius);
                    alphaDim.setFloatValues(label.getAlpha(), 0.5f);
                    dimSet.start();
                }
            } else {
                dimSet.cancel();
                image.setCircleRadius(smallRadius);
                label.setAlpha(0.5f);
            }
        }
    }
}
