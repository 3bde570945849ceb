/*
 * Checks which picture FaceBackground chooses for each mode and flag pair, and the size it renders
 * at, with native graphics so pixels can be read back. assertVariant configures a 100x80 face,
 * sets the mode and compares the centre pixel, (50, 40), with the colour expected for that slot.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.quavirex.clockster.FaceBackground.RenderMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Which picture FaceBackground gives per mode and display flags, and at what size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceBackgroundTest {
    private final Context app = RuntimeEnvironment.getApplication();
    // colours without a size: each fills the whole face
    private final int[] variants = {android.R.color.holo_red_dark, android.R.color.holo_green_dark,
            android.R.color.holo_blue_dark, android.R.color.holo_orange_dark, android.R.color.holo_purple};

    private void assertVariant(FaceBackground background, RenderMode mode, boolean lowBit, boolean burnIn, int variant) {
        background.configure(100, 80, lowBit, burnIn);
        background.setMode(mode);
        Bitmap bitmap = background.getBitmap();
        // Colours have no intrinsic size, so the bitmap is expected to cover the whole 100x80
        // face.
        assertEquals(100, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        assertEquals(app.getColor(variants[variant]), bitmap.getPixel(50, 40));
    }

    @Test
    public void modeAndFlagsChooseTheVariant() {
        FaceBackground background = new FaceBackground(app, variants[0], variants[1], variants[2], variants[3], variants[4]);
        // INTERACTIVE ignores both flags, as the first and last calls show. The last call also
        // checks that a cached ambient bitmap is replaced when the resource changes.
        assertVariant(background, RenderMode.INTERACTIVE, true, true, 0);
        assertVariant(background, RenderMode.AMBIENT, false, false, 1);
        assertVariant(background, RenderMode.AMBIENT, true, false, 2);
        assertVariant(background, RenderMode.AMBIENT, false, true, 3);
        assertVariant(background, RenderMode.AMBIENT, true, true, 4);
        assertVariant(background, RenderMode.INTERACTIVE, false, false, 0);
    }

    @Test
    public void artIsScaledToTheFaceWidth() {
        FaceBackground icon = new FaceBackground(app, R.drawable.ico_h24m_filled, R.drawable.ico_h24m_ambient,
                R.drawable.ico_h24m_lowbit, R.drawable.ico_h24m_burnin, R.drawable.ico_h24m_lowbitburnin);
        int size = app.getDrawable(R.drawable.ico_h24m_filled).getIntrinsicWidth();
        icon.configure(160, 160, false, false);
        // At 160 wide the scale is 160/320 divided by the density, so the icon is expected at half
        // its intrinsic width when the density is 1. At 480 the scale is 1.5, checked on the
        // height against the width-based size.
        assertEquals(size / 2, icon.getBitmap().getWidth());
        icon.configure(480, 480, false, false);
        assertEquals(size * 3 / 2, icon.getBitmap().getHeight());
        FaceBackground face = new FaceBackground(app, R.drawable.bg_interactive_square_1, R.drawable.bg_ambient_square,
                R.drawable.bg_lowbit_square, R.drawable.bg_burnin_square, R.drawable.bg_lowbitburnin_square);
        face.configure(400, 400, false, false);
        Bitmap bitmap = face.getBitmap();
        assertEquals(400, bitmap.getWidth());
        // The 320 dp background scaled to 400 wide fills the face, so its bottom-right pixel is
        // expected to hold the art's colour at that spot.
        assertEquals(0xFF1B5E20, bitmap.getPixel(399, 399));
    }
}
