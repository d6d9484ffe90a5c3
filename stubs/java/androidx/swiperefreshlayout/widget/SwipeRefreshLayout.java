// Stand-in for androidx's SwipeRefreshLayout: a pull down from the top of its child starts a refresh and tells the listener; a ring shows while refreshing.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = .5f;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float startY;
    private final int touchSlop;
    /** How far the spinner must travel, in pixels, for a pull to refresh. */
    private final float trigger;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        trigger = 64 * density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * density);
        ring.setColor(Color.rgb(33, 150, 243));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Follows a pull; true while the gesture is a pull to refresh. */
    private boolean track(MotionEvent event) {
        View target = getChildAt(0);
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return pulling = false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling |= event.getY() - startY > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && (event.getY() - startY) * DRAG_RATE > trigger) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            float radius = trigger / 4;
            // The ring is drawn fixed at the top and still, and nothing shows during the pull,
            // unlike androidx, whose spinner follows the finger and spins while refreshing.
            canvas.drawCircle(getWidth() / 2f, trigger / 2, radius, ring);
        }
    }
}
