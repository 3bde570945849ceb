// Stand-in for the support library's ViewPager: a FrameLayout showing the adapter's fragment for
// the current page (one page at a time, no swiping) and telling its listeners of page changes.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.b.z;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<f> listeners = new ArrayList<>();
    private z adapter;
    private int current;

    // OnPageChangeListener
    public interface f {
        // onPageScrolled
        void a(int position, float positionOffset, int positionOffsetPixels);

        // onPageSelected
        void a(int position);

        // onPageScrollStateChanged
        void b(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(z adapter) {
        this.adapter = adapter;
        current = 0;
        adapter.showPage(this, 0);
    }

    public void setCurrentItem(int item) {
        a(item, false);
    }

    // setCurrentItem(item, smoothScroll); pages change at once either way
    public void a(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, adapter.b() - 1));
        if (item == current) {
            return;
        }
        current = item;
        adapter.showPage(this, item);
        for (f listener : new ArrayList<>(listeners)) {
            listener.a(item, 0f, 0);
            listener.a(item);
        }
    }

    // addOnPageChangeListener
    public void a(f listener) {
        listeners.add(listener);
    }

    // clearOnPageChangeListeners
    public void b() {
        listeners.clear();
    }
}
