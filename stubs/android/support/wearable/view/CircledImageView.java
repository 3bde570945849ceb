// Stand-in for the wearable support library's CircledImageView: an ImageView whose background and
// image are drawn inside a centred circle of radius circleRadius (a property ObjectAnimator can run).
// The radius starts at half the smaller of the layout's exact width and height, else 24dp.
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircledImageView extends ImageView {
    private static final int[] SIZE_ATTRS = { android.R.attr.layout_width, android.R.attr.layout_height };
    private final Path clip = new Path();
    private float circleRadius;

    public CircledImageView(Context context) {
        this(context, null);
    }

    public CircledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray size = context.obtainStyledAttributes(attrs, SIZE_ATTRS);
        int side = Math.min(size.getLayoutDimension(0, 0), size.getLayoutDimension(1, 0));
        size.recycle();
        circleRadius = side > 0 ? side / 2f : 24 * getResources().getDisplayMetrics().density;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, circleRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
