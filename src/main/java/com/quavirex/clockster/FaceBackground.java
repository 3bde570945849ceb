package com.quavirex.clockster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * One watch face picture in its five variants (interactive, ambient, low-bit, burn-in, low-bit with
 * burn-in), rendered to a Bitmap for the current face size, mode and display flags.
 * The art is laid out for a 320 dp face: every drawable is scaled by width/320 of its size in dp, so a
 * 320x320 dp background fills the face and an icon keeps its share of it. A drawable without an
 * intrinsic size (a colour or a shape without a size) fills the whole face.
 */
public class FaceBackground {

    public enum RenderMode { INTERACTIVE, AMBIENT }

    private final Context context;
    private final int interactiveRes, ambientRes, lowBitRes, burnInRes, lowBitBurnInRes;
    private int width, height;
    private boolean lowBit, burnIn;
    private RenderMode mode = RenderMode.INTERACTIVE;
    // the last bitmap made, and the drawable and size it was made for
    private Bitmap bitmap;
    private int bitmapRes, bitmapWidth, bitmapHeight;

    public FaceBackground(Context context, int interactiveRes, int ambientRes, int lowBitRes,
                          int burnInRes, int lowBitBurnInRes) {
        this.context = context;
        this.interactiveRes = interactiveRes;
        this.ambientRes = ambientRes;
        this.lowBitRes = lowBitRes;
        this.burnInRes = burnInRes;
        this.lowBitBurnInRes = lowBitBurnInRes;
    }

    public void configure(int width, int height, boolean lowBitAmbient, boolean burnInProtection) {
        this.width = width;
        this.height = height;
        this.lowBit = lowBitAmbient;
        this.burnIn = burnInProtection;
    }

    public void setMode(RenderMode mode) {
        this.mode = mode;
    }

    public Bitmap getBitmap() {
        int res;
        if (mode == RenderMode.INTERACTIVE) {
            res = interactiveRes;
        } else if (lowBit && burnIn) {
            res = lowBitBurnInRes;
        } else if (lowBit) {
            res = lowBitRes;
        } else if (burnIn) {
            res = burnInRes;
        } else {
            res = ambientRes;
        }
        if (bitmap == null || res != bitmapRes || width != bitmapWidth || height != bitmapHeight) {
            Drawable drawable = context.getDrawable(res);
            float scale = width / 320f / context.getResources().getDisplayMetrics().density;
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            w = w > 0 ? Math.max(1, Math.round(w * scale)) : width;
            h = h > 0 ? Math.max(1, Math.round(h * scale)) : height;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            bitmapRes = res;
            bitmapWidth = width;
            bitmapHeight = height;
        }
        return bitmap;
    }
}
