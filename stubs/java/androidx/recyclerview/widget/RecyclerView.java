// Stand-in for androidx's RecyclerView: creates and binds a view for every item, lays them out in a line in the layout manager's direction, and scrolls them by drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Extends LinearLayout in this stub; androidx's RecyclerView is a plain ViewGroup that lays out
 * through its LayoutManager.
 */
public class RecyclerView extends LinearLayout {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

    public abstract static class Adapter {
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return e(parent);
        }

        /** Creates a view holder; the default of onCreateViewHolder. */
        public ViewHolder e(ViewGroup parent) {
            return null;
        }

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private int contentSize;
    private int lastTouch;
    private int scrollState = SCROLL_STATE_IDLE;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBaselineAligned(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.onAttachedToRecyclerView(this);
        }
        populate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    private void populate() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter == null || layoutManager == null) {
            return;
        }
        setOrientation(layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).orientation : VERTICAL);
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every item gets its own holder at once, always with view type 0, and none is
            // recycled; androidx creates views only for visible positions and asks
            // getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    private boolean vertical() {
        return getOrientation() == VERTICAL;
    }

    /** Measures the items at their own size along the line; the view itself keeps what its parent allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean vertical = vertical();
        super.onMeasure(vertical ? widthMeasureSpec : free, vertical ? free : heightMeasureSpec);
        contentSize = vertical ? getMeasuredHeight() : getMeasuredWidth();
        setMeasuredDimension(vertical ? getMeasuredWidth() : resolveSize(contentSize, widthMeasureSpec),
                vertical ? resolveSize(contentSize, heightMeasureSpec) : getMeasuredHeight());
    }

    private int maxScroll() {
        return Math.max(0, contentSize - (vertical() ? getHeight() : getWidth()));
    }

    @Override
    public void scrollTo(int x, int y) {
        int position = Math.max(0, Math.min(maxScroll(), vertical() ? y : x));
        super.scrollTo(vertical() ? 0 : position, vertical() ? position : 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentSize : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentSize;
    }

    private void setScrollState(int newState) {
        if (newState != scrollState) {
            scrollState = newState;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, newState);
            }
        }
    }

    /** Follows a drag along the line; true while dragging. */
    private boolean drag(MotionEvent event) {
        int position = (int) (vertical() ? event.getY() : event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == SCROLL_STATE_IDLE && maxScroll() > 0 && Math.abs(position - lastTouch) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy(vertical() ? 0 : lastTouch - position, vertical() ? lastTouch - position : 0);
                    lastTouch = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Goes straight to idle with no fling; androidx may fling and report
                // SCROLL_STATE_SETTLING first.
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }
}
