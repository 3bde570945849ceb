/*
 * Top-level watch configuration list in which each row shows an option name with the image of its
 * current variant. Tapping a row records the holder and option in lastHolder and currentOption and
 * opens MMLWearableConfigActivity with the option's name and a code, where the last two rows map
 * to the info and about panels. When that screen returns a variant, processVariant stores it in
 * the static variantCodes, redraws the tapped row from optionDrawables and, for options 0 and 1,
 * sends the value through ConfigSender with the Wearable GoogleApiClient connected between onStart
 * and onStop. The static arrays keep chosen variants and images across instances.
 */
package com.quavirex.clockster;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.BoxInsetLayout;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

/**
 * Watch-side list of the watch face options. Picking one opens
 * {@link MMLWearableConfigActivity}; a returned variant is shown and sent on.
 */

public class MMLWearableConfigActivityMain extends Activity
        implements WearableListView.ClickListener, WearableListView.OnScrollListener {

    /**
     * Request code passed to startActivityForResult; onActivityResult does not check it.
     */
    private static int requestCode = 1;
    private TextView header;
    private int selectedPosition;
    private String[] optionNames;
    /**
     * One variant index per option slot, static so it survives between instances; slots 0 to 2 are
     * refreshed from ConfigSender in onCreate, and each slot picks the image bind shows for that
     * option.
     */
    private static int[] variantCodes = new int[]{0, 0, 0, 0};
    /**
     * One image array per option slot, the same length as variantCodes and filled by
     * loadOptionImages; bind indexes it by row position, so the list has room for at most four
     * rows.
     */
    private static TypedArray[] optionDrawables = new TypedArray[variantCodes.length];
    static TypedArray optionImages;
    private GoogleApiClient apiClient;
    /**
     * Static index of the option last tapped; processVariant and setOptionDrawable use it as the
     * slot to write and draw, so it must be set before the variant screen returns.
     */
    private static int currentOption = -1;
    /**
     * Holder of the row last tapped, which applyVariant redraws; it is null until the first tap.
     */
    private MMLWearableConfigActivityMain.OptionHolder lastHolder;

    /**
     * Redraws the tapped row with the new variant, then maps the option to a DataMap key: option 0
     * becomes BASE and option 1 SHAND_CLR. For those the variant index is put under the key and
     * passed with apiClient to ConfigSender.sendConfig; any other option leaves the key empty and
     * shows an error toast instead. For example, option 1 with variant 3 sends SHAND_CLR = 3.
     */
    private void sendUpdate(int optionCode, int variantCode) {
        DataMap dataMap = new DataMap();
        String KEY = "";
        applyVariant(variantCode);

        // set key
        switch (optionCode) {
            case 0:
                KEY = "BASE";
                break;

            case 1:
                KEY = "SHAND_CLR";
                break;

        }

        // set value and send it
        if(!(KEY.equals("")) && KEY!=null) {
            dataMap.putInt(KEY, variantCode);
            ConfigSender.sendConfig(apiClient, dataMap);
        }
        else { Toast.makeText(this, "Update Error (#171).",
              Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Fills the four image slots: 0 and 1 hold variant images for the first two options, and slots
     * length - 2 and length - 1, which are 2 and 3, hold the setup and logo images. Earlier arrays
     * are recycled first because the slots are static and may still hold an earlier instance's
     * arrays.
     */
    private void loadOptionImages() {
        // The arrays of an earlier instance are released before they are replaced.
        for (TypedArray earlier : optionDrawables) {
            if (earlier != null) earlier.recycle();
        }
        optionDrawables[0] = getResources().obtainTypedArray(R.array.cnf_imgs_bg_images);
        optionDrawables[1] = getResources().obtainTypedArray(R.array.cnf_imgs_accent_colors);
        optionDrawables[optionDrawables.length - 2] = getResources().obtainTypedArray(R.array.cnf_imgs_setup);
        optionDrawables[optionDrawables.length - 1] = getResources().obtainTypedArray(R.array.cnf_imgs_logos);
    }

    /**
     * Stores the option as currentOption and passes its display name, then maps the code: with
     * four names, position 2 becomes -2 (info panel) and 3 becomes -3 (about panel), while 0 and 1
     * pass through unchanged. The name is looked up before the mapping because it needs the
     * unmapped position.
     */
    private void openConfig(int optionCode) {

        currentOption = optionCode;

        Intent intent =
                new Intent(MMLWearableConfigActivityMain.this, MMLWearableConfigActivity.class);
        intent.putExtra("OPTION_NAME", optionNames[optionCode]);
        optionCode = optionCode == optionNames.length - 2 ? -2 : optionCode;
        optionCode = optionCode == optionNames.length - 1 ? -3 : optionCode;
        intent.putExtra("OPTION_CODE", optionCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Requires lastHolder, which onClick sets.
     */
    private void applyVariant(int variantCode) {
        lastHolder.setOptionDrawable(variantCode);
    }

    @Override
    public void onActivityResult(int varCode, int resultCode, Intent data){
        super.onActivityResult(varCode, resultCode, data);
        switch(resultCode){
            case 1: processVariant(data);        break;

        }
    }

    /**
     * Parses the VARIANT_CODE string, for example "2" becomes 2, stores it in variantCodes at
     * currentOption, redraws the tapped row and sends the update; an empty string only shows a
     * toast.
     */
    private void processVariant(Intent data){
        String index = data.getStringExtra("VARIANT_CODE");
        if( !index.equals("")){

            int varCode = Integer.parseInt(data.getStringExtra("VARIANT_CODE"));

            //Store the current variant code
            MMLWearableConfigActivityMain.variantCodes[MMLWearableConfigActivityMain.currentOption] = varCode;

            applyVariant(varCode);

            // sendUpdate applies the same variant to the row again before choosing the key.
            sendUpdate(currentOption, varCode);

        } else {
            Toast.makeText(this, "Undefined Variant. Error(#154)" + index,
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mml_config);

        header = (TextView) findViewById(R.id.header);
        WearableListView optionsPicker = (WearableListView) findViewById(R.id.options_picker);
        BoxInsetLayout contentLayout = (BoxInsetLayout) findViewById(R.id.content);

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

        //Initialize variantCodes array with the present values
        variantCodes[0] = ConfigSender.baseIndex;
        variantCodes[1] = ConfigSender.secondHandColorIndex;
        // Slot 3 is not seeded and keeps its last value, starting at 0.
        variantCodes[2] = ConfigSender.toggleVariant;

        optionsPicker.setHasFixedSize(true);
        optionsPicker.setClickListener(this);
        optionsPicker.addOnScrollListener(this);

        // Must run before setAdapter, because binding a row reads optionDrawables at its position.
        loadOptionImages();
        if (optionImages != null) optionImages.recycle();
        optionImages = getResources().obtainTypedArray(R.array.cnf_wf_options_images);

        optionNames = getResources().getStringArray(R.array.ar_cnf_wf);
        optionsPicker.setAdapter(new MMLWearableConfigActivityMain.OptionAdapter(optionNames));

        // The callbacks are empty; sendUpdate passes the client on without checking its
        // connection.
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
        // The holder is kept so its row can be redrawn when a variant returns; its bound index is
        // the option's position, which openConfig turns into the code for the next screen.
        lastHolder = (OptionHolder) viewHolder;
        int optionCode = lastHolder.optionView.getSelectedIndex();
        currentOption = optionCode;
        openConfig(currentOption);
    }

    @Override
    public void onScroll(int i) {

    }

    @Override
    public void onAbsoluteScrollChange(int i) {
        // Same header behaviour as the variant screen: scrolling the list 30 px moves the header
        // up 30 px, and negative offsets leave it in place.
        float threshold = Math.min(-i, 0);
        header.setTranslationY(threshold);
    }

    @Override
    public void onScrollStateChanged(int i) {

    }

    @Override
    public void onCentralPositionChanged(int i) {

    }


    private class OptionAdapter extends WearableListView.Adapter {
        private final String[] optionNames;

        public OptionAdapter(String[] optionNames) {
            this.optionNames = optionNames;
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public OptionHolder createHolder(ViewGroup parent, int viewType) {
            return new OptionHolder(new OptionItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            OptionHolder optionHolder = (OptionHolder) holder;
            // Reads the activity's optionNames rather than the adapter's copy; both refer to the
            // array passed in onCreate.
            String optionName = MMLWearableConfigActivityMain.this.optionNames[position];
            selectedPosition = position;
            optionHolder.optionView.bind(optionName, position);

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);

            int vpadding = (int) getResources()
                    .getDimension(R.dimen.digital_config_color_picker_item_margin);

            // Top margin on the first row, bottom margin on the last, none between.
            if (position == 0)
                layoutParams.setMargins(0, vpadding, 0, 0);
            else if (position == optionNames.length - 1)
                layoutParams.setMargins(0, 0, 0, vpadding);
            else
                layoutParams.setMargins(0, 0, 0, 0);

            optionHolder.itemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return optionNames.length;
        }

    }

    private static class OptionHolder extends WearableListView.ViewHolder {
        private final MMLWearableConfigActivityMain.OptionItemView optionView;

        public OptionHolder(MMLWearableConfigActivityMain.OptionItemView optionView) {
            super(optionView);
            this.optionView = optionView;
        }

        //Update the option's drawable with the new drawable
        private void setOptionDrawable(int varCode) {
            // Uses the static currentOption as the slot, so the image matches the option last
            // tapped: option 1 with variant 3 draws entry 3 of optionDrawables[1].
            this.optionView.image.setBackground(optionDrawables[currentOption].getDrawable(varCode));
        }
    }


    /**
     * Option row that shrinks its circle to 72% and dims its label to 0.4 away from the centre,
     * and restores both when centred.
     */
    private static class OptionItemView extends LinearLayout implements WearableListView.OnCenterProximityListener {
        private final TextView label;
        private final CircledImageView image;
        private int selectedIndex = -1;

        private final float normalRadius, smallRadius;
        private final ObjectAnimator radiusShrink, alphaDim, radiusRestore, alphaBright;
        private final AnimatorSet dimSet, brightSet;

        public OptionItemView(Context context) {
            super(context);
            View.inflate(context, R.layout.option_picker_item, this);
            label = (TextView) findViewById(R.id.option_label);
            image = (CircledImageView) findViewById(R.id.option_image);

            normalRadius = image.getCircleRadius();
            // The off-centre radius is 72% of the layout radius, for example 50 px becomes 36 px,
            // and the label dims to 0.4.
            smallRadius = normalRadius * 0.72f;
            radiusShrink = ObjectAnimator.ofFloat(
                    image, "circleRadius", normalRadius, smallRadius);
            alphaDim = ObjectAnimator.ofFloat(label, "alpha", 1.0f, 0.4f);
            dimSet = new AnimatorSet().setDuration(150);
            dimSet.playTogether(radiusShrink, alphaDim);

            radiusRestore = ObjectAnimator.ofFloat(
                    image, "circleRadius", smallRadius, normalRadius);
            alphaBright = ObjectAnimator.ofFloat(label, "alpha", 0.4f, 1.0f);
            brightSet = new AnimatorSet().setDuration(150);
            brightSet.playTogether(radiusRestore, alphaBright);
        }

        private int getSelectedIndex() {
            return selectedIndex;
        }

        private void bind(String text, int index) {
            label.setText(text);
            // The image is picked by that option's stored variant, so a row shows its current
            // choice: with variantCodes[1] equal to 2 the second row draws entry 2 of
            // optionDrawables[1].
            image.setBackground(optionDrawables[index].getDrawable(variantCodes[index]));
            selectedIndex = index;
        }

        /**
         * Cancels dimming and brightens from the current radius and alpha unless already
         * brightening; without animation it sets the full radius and alpha 1 directly.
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
         * Mirror of onCenterPosition: dims toward the 72% radius and alpha 0.4 from the current
         * values, or sets them at once when not animating.
         */
        @Override  // WearableListView.OnCenterProximityListener
        public void onNonCenterPosition(boolean animate) {
            if (animate) {
                brightSet.cancel();
                if (!dimSet.isRunning()) {
                    radiusShrink.setFloatValues(image.getCircleRadius(), smallRadius);
                    alphaDim.setFloatValues(label.getAlpha(), 0.4f);
                    dimSet.start();
                }
            } else {
                dimSet.cancel();
                image.setCircleRadius(smallRadius);
                label.setAlpha(0.4f);
            }
        }
    }
}
