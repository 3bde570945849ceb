/*
 * Robolectric tests of the watch's own settings list and its variant screens: which rows and art
 * they show, what result a picked variant returns, and how that result reaches the stored settings
 * and a running FaceHost face. A row of the list is tapped and the request it starts for a result
 * is taken from the shadow. That request builds the variant screen, and the variant screen's
 * result is handed back to the list as the platform would deliver it. Settings are emptied before
 * each test, and a face that was opened is hidden and destroyed after it.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The watch's own settings list and its variant screens. */
@RunWith(RobolectricTestRunner.class)
public class WearSettingsTest {
    /**
     * Set only by the test that needs a face to apply changes; tearDown skips it while null.
     */
    private FaceHost face;

    @Before
    public void setUp() {
        // Empty settings, so the list starts from defaults: the round_1 background and the red
        // accent.
        ConfigSender.putConfig(new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build(), new DataMap());
    }

    @After
    public void tearDown() {
        if (face != null) {
            face.engine.onVisibilityChanged(false);
            face.engine.onDestroy();
        }
    }

    @Test
    public void pickedVariantsAreShownSentAndApplied() {
        // A round face is running, so picked variants are applied to it and the rows show round
        // art.
        face = new FaceHost(320, true, 50);
        MMLWearableConfigActivityMain main = openList();
        WearableListView list = main.findViewById(R.id.options_picker);
        // Four rows: two settings with variants, then the Info and About panels.
        assertEquals(4, list.getChildCount());
        assertRow(list, 0, "Background", R.drawable.bg_interactive_round_1);
        assertRow(list, 1, "Accent colour", R.drawable.cnf_accent_red);
        assertRow(list, 2, "Info", R.drawable.cnf_info);
        assertRow(list, 3, "About", R.drawable.ic_launcher);

        // OPTION_NAME carries the row's label to the variant screen.
        Intent request = choose(main, 0);
        assertEquals("Background", request.getStringExtra("OPTION_NAME"));
        MMLWearableConfigActivity variants = Robolectric.buildActivity(MMLWearableConfigActivity.class, request).setup().get();
        WearableListView picker = variants.findViewById(R.id.variants_picker);
        assertEquals(3, picker.getChildCount());
        // Three backgrounds; the third row shows round_0, which is BASE 2 on the face.
        assertRow(picker, 2, "Background 3", R.drawable.bg_interactive_round_0);
        // Picking row 1 stores BASE 1, the list row switches to round_2, and after settling the
        // face's baseIndex is 1.
        returnVariant(main, request, variants, picker, 1);
        assertRow(list, 0, "Background", R.drawable.bg_interactive_round_2);
        assertEquals(1, stored().getInt("BASE"));
        FaceHost.settle();
        assertEquals(1, ConfigSender.baseIndex);

        request = choose(main, 1);
        variants = Robolectric.buildActivity(MMLWearableConfigActivity.class, request).setup().get();
        picker = variants.findViewById(R.id.variants_picker);
        // Four accent variants; picking row 2 stores SHAND_CLR 2, which a new list shows as the
        // yellow accent.
        assertEquals(4, picker.getChildCount());
        returnVariant(main, request, variants, picker, 2);
        assertEquals(2, stored().getInt("SHAND_CLR"));
        FaceHost.settle();
        // the accent the face applied is the one a new list shows
        assertRow(openList().findViewById(R.id.options_picker), 1, "Accent colour", R.drawable.cnf_accent_yellow);
    }

    @Test
    public void infoAndAboutShowPanelsAndSendNothing() {
        MMLWearableConfigActivityMain main = openList();
        Intent info = choose(main, 2);
        // Info and About carry negative option codes, -2 and -3.
        assertEquals(-2, info.getIntExtra("OPTION_CODE", 0));
        Activity panel = Robolectric.buildActivity(MMLWearableConfigActivity.class, info).setup().get();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.contentInfoPanel).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.variants_picker).getVisibility());
        assertEquals("Info", ((TextView) panel.findViewById(R.id.headerInfo)).getText().toString());

        // a variant coming back for an option without a settings key
        byte[] before = stored().toByteArray();
        // Result code 1 with a variant for an option that has no settings key: an error toast, and
        // the stored bytes stay unchanged. An empty variant code gets a different toast and also
        // changes nothing.
        shadowOf(main).receiveResult(info, 1, new Intent().putExtra("VARIANT_CODE", "0"));
        assertEquals("Update Error (#171).", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(before, stored().toByteArray());
        shadowOf(main).receiveResult(info, 1, new Intent().putExtra("VARIANT_CODE", ""));
        assertEquals("Undefined Variant. Error(#154)", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(before, stored().toByteArray());

        Intent about = choose(main, 3);
        assertEquals(-3, about.getIntExtra("OPTION_CODE", 0));
        panel = Robolectric.buildActivity(MMLWearableConfigActivity.class, about).setup().get();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.contentAboutPanel).getVisibility());
        assertEquals("About", ((TextView) panel.findViewById(R.id.headerAbout)).getText().toString());

        // started without a name, the screen keeps its header empty
        panel = Robolectric.buildActivity(MMLWearableConfigActivity.class, new Intent().putExtra("OPTION_CODE", -3)).setup().get();
        // Without an OPTION_NAME extra, the panel still shows and its header stays empty.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.contentAboutPanel).getVisibility());
        assertEquals("", ((TextView) panel.findViewById(R.id.headerAbout)).getText().toString());
    }

    private static MMLWearableConfigActivityMain openList() {
        MMLWearableConfigActivityMain main = Robolectric.buildActivity(MMLWearableConfigActivityMain.class).setup().get();
        // settle lets the list take the face's current values before the rows are checked.
        FaceHost.settle();
        return main;
    }

    /** Taps a row of the list and returns the request it starts. */
    private static Intent choose(MMLWearableConfigActivityMain main, int row) {
        ((WearableListView) main.findViewById(R.id.options_picker)).getChildAt(row).performClick();
        // Takes the next activity started for a result; the call throws when none was started.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static void returnVariant(Activity main, Intent request, Activity variants, WearableListView picker, int row) {
        // The variant screen must finish with result code 1 and VARIANT_CODE set to the row as
        // text, such as "1" for row 1; that result is then handed to the list.
        picker.getChildAt(row).performClick();
        assertTrue(variants.isFinishing());
        assertEquals(1, shadowOf(variants).getResultCode());
        assertEquals("" + row, shadowOf(variants).getResultIntent().getStringExtra("VARIANT_CODE"));
        shadowOf(main).receiveResult(request, 1, shadowOf(variants).getResultIntent());
    }

    private static void assertRow(WearableListView list, int row, String label, int image) {
        View item = list.getChildAt(row);
        // The two kinds of list use different item ids, chosen here by the list's own id.
        boolean options = list.getId() == R.id.options_picker;
        TextView text = item.findViewById(options ? R.id.option_label : R.id.variantLabel);
        assertEquals(label, text.getText().toString());
        View circle = item.findViewById(options ? R.id.option_image : R.id.variantImage);
        // Compares the resource id the circle's background was created from.
        assertEquals(image, shadowOf(circle.getBackground()).getCreatedFromResId());
    }

    private static DataMap stored() {
        // A missing item reads as an empty map, so getInt falls back to its default.
        DataItem item = Wearable.DataApi.getDataItem(null, Uri.parse("wear://local-node/mmlclockster")).await().getDataItem();
        return item == null ? new DataMap() : DataMapItem.fromDataItem(item).getDataMap();
    }
}
