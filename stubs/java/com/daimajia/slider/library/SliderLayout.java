// Stand-in for the image slider library's SliderLayout (no registry serves a usable build): shows its adapter's
// slides one page at a time, pages on a horizontal swipe, tells a slide's click listener of a tap, and marks
// the page shown in a row of dots.
package com.daimajia.slider.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import adapters.IndicatorAdapter;
import sliderviews.SliderItem;
import transformers.SliderTransformer;

public class SliderLayout extends FrameLayout {
    /** The slides. */
    public final IndicatorAdapter c = new IndicatorAdapter();
    private final FrameLayout page;
    private final PagerIndicator indicator;
    private final GestureDetector gestures;
    private SliderTransformer transformer;
    private int current;

    public enum PresetIndicators {
        /**
         * Only this preset exists here; the slider library also offers the other corners and
         * centres.
         */
        Right_Bottom(Gravity.RIGHT | Gravity.BOTTOM);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new FrameLayout(context);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PagerIndicator(context, c);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        c.observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                showPage(current);
            }
        };
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Pages change only on a fling, with no drag following the finger and no automatic
                // cycling, unlike the library's slider, whose pager follows a drag and cycles on
                // its own by default.
                showPage(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    /** A tap: the page's slide tells its click listener. */
    @Override
    public boolean performClick() {
        if (current < c.items.size()) {
            SliderItem item = c.items.get(current);
            if (item.clickListener != null) {
                item.clickListener.onSliderClick(item);
            }
        }
        return super.performClick();
    }

    public void setPresetIndicator(PresetIndicators preset) {
        indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, preset.gravity));
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setCustomAnimation(SliderTransformer animation) {
        transformer = animation;
    }

    /** Shows the slide at index, wrapping around at either end. */
    private void showPage(int index) {
        int size = c.items.size();
        if (size == 0) {
            page.removeAllViews();
            return;
        }
        current = (index % size + size) % size;
        View view = c.items.get(current).getView();
        if (view.getParent() != page) {
            page.removeAllViews();
            page.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (transformer != null) {
                transformer.onPageShown(view);
            }
        }
        indicator.select(current);
    }

    /** The row of dots, one a slide, the page shown in the selected colour. */
    public static final class PagerIndicator extends LinearLayout {
        private final IndicatorAdapter adapter;
        private int selectedColor = Color.WHITE;
        private int unselectedColor = Color.GRAY;
        private int selected;

        PagerIndicator(Context context, IndicatorAdapter adapter) {
            super(context);
            this.adapter = adapter;
            adapter.observable.registerObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    update();
                }
            });
        }

        /** setDefaultIndicatorColor. */
        public void g(int selected, int unselected) {
            selectedColor = selected;
            unselectedColor = unselected;
            update();
        }

        void select(int index) {
            selected = index;
            update();
        }

        private void update() {
            int size = adapter.items.size();
            int dp = Math.round(getResources().getDisplayMetrics().density);
            while (getChildCount() < size) {
                LayoutParams params = new LayoutParams(8 * dp, 8 * dp);
                params.setMargins(3 * dp, 6 * dp, 3 * dp, 6 * dp);
                addView(new View(getContext()), params);
            }
            while (getChildCount() > size) {
                removeViewAt(getChildCount() - 1);
            }
            for (int i = 0; i < size; i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(i == selected ? selectedColor : unselectedColor);
                getChildAt(i).setBackground(dot);
            }
        }
    }
}
