// Stand-in for the wearable support library's WearableListView: a vertical list of its adapter's
// item views (made and bound when the list is first measured) whose first item starts at the
// centre. Dragging scrolls it so each item can reach the centre; the item nearest the centre is told
// it is central, the others that they are not. Scroll listeners get the scroll, taps on an item go
// to the click listener with that item's holder.
package android.support.wearable.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WearableListView extends RecyclerView {

    public interface ClickListener {
        void onClick(ViewHolder viewHolder);

        void onTopEmptyRegionClick();
    }

    public interface OnScrollListener {
        void onScroll(int dy);

        void onAbsoluteScrollChange(int scroll);

        void onScrollStateChanged(int state);

        void onCentralPositionChanged(int position);
    }

    // The items' onCenterPosition brings back the full circle and a fully opaque label,
    // onNonCenterPosition shrinks the circle and dims the label, so the central item looks selected
    // and the others dimmed.
    public interface OnCenterProximityListener {
        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }

    public abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private Adapter adapter;
    private ClickListener clickListener;
    private int central = -1;
    private int maxScroll;
    private int scrollState;
    private boolean dragging;
    private float downY;
    private float lastY;

    private final View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(holders.get(indexOfChild(v)));
            }
        }
    };

    public WearableListView(Context context) {
        this(context, null);
    }

    public WearableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // The list always takes the size its parent gives, whatever its items, so nothing to change.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter newAdapter) {
        adapter = newAdapter;
        holders.clear();
        removeAllViews();
        central = -1;
        scrollTo(0, 0);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        // Items are created and bound once, on the first measure after setAdapter, and every item
        // gets its own view; the support library's RecyclerView makes views only for what fits on
        // screen and recycles them as it scrolls.
        if (adapter != null && holders.isEmpty()) {
            for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                View item = holder.itemView;
                item.setOnClickListener(itemClick);
                ViewGroup.LayoutParams params = item.getLayoutParams();
                addViewInLayout(item, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthSpec, 0, anyHeight, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int height = child.getMeasuredHeight();
            if (i == 0) {
                y -= params.topMargin + height / 2;
            }
            y += params.topMargin;
            int left = getPaddingLeft() + params.leftMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + height);
            y += height + params.bottomMargin;
        }
        int n = getChildCount();
        maxScroll = n == 0 ? 0 : centreOf(getChildAt(n - 1)) - centreOf(getChildAt(0));
        scrollTo(0, getScrollY());
        updateCentral(false);
    }

    private static int centreOf(View child) {
        return (child.getTop() + child.getBottom()) / 2;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps and scrolls by pixel offset, whereas the support library's RecyclerView ignores
        // scrollTo apart from logging a warning.
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(t - oldt);
            listener.onAbsoluteScrollChange(t);
        }
        updateCentral(true);
    }

    private void updateCentral(boolean animate) {
        int middle = getScrollY() + getHeight() / 2;
        int nearest = -1;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            int distance = Math.abs(centreOf(getChildAt(i)) - middle);
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        if (nearest == central) {
            return;
        }
        central = nearest;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OnCenterProximityListener) {
                if (i == nearest) {
                    ((OnCenterProximityListener) child).onCenterPosition(animate);
                } else {
                    ((OnCenterProximityListener) child).onNonCenterPosition(animate);
                }
            }
        }
        for (OnScrollListener listener : scrollListeners) {
            listener.onCentralPositionChanged(nearest);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : scrollListeners) {
                listener.onScrollStateChanged(state);
            }
        }
    }

    // Starts a drag once the finger has moved past the touch slop; the item under it then gets a cancel.
    private boolean trackDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            dragging = false;
        } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - downY) > touchSlop) {
            dragging = true;
            lastY = event.getY();
            setScrollState(1);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasDragging = dragging;
        trackDrag(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (wasDragging) {
                    int dy = (int) (lastY - event.getY());
                    scrollBy(0, dy);
                    lastY -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A drag stops wherever the finger leaves it and goes straight back to idle
                    // state 0; the support library's WearableListView flings and settles by
                    // scrolling the nearest item to the centre, which this stub never does.
                    setScrollState(0);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null
                        && getChildCount() > 0 && event.getY() + getScrollY() < getChildAt(0).getTop()) {
                    clickListener.onTopEmptyRegionClick();
                }
                break;
        }
        return true;
    }
}
