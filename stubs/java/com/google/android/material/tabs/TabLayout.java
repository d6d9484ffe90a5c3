// Stand-in for Material's TabLayout: a row of tabs made from its TabItem children; a tap selects a tab and tells the listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    /** Tab selection listener. */
    public interface d_2 {
        /** Selected. */
        void c(Tab tab);

        /** Unselected. */
        void a();

        /** Reselected. */
        void b();
    }

    public static class Tab {
        /** Position. */
        public int d;
        final TextView view;

        Tab(int position, TextView view) {
            d = position;
            this.view = view;
        }
    }

    private final ArrayList<d_2> listeners = new ArrayList<>();
    private final Paint indicator = new Paint();
    private Tab selected;
    private int tabCount;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a selection listener. */
    public void a(d_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof TabItem)) {
            super.addView(child, index, params);
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(((TabItem) child).text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        final Tab tab = new Tab(tabCount++, view);
        view.setOnClickListener(v -> select(tab));
        super.addView(view, -1, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null) {
            selected = tab;
            view.setSelected(true);
        }
    }

    private void select(Tab tab) {
        if (tab == selected) {
            for (d_2 listener : new ArrayList<>(listeners)) {
                listener.b();
            }
            return;
        }
        Tab old = selected;
        selected = tab;
        old.view.setSelected(false);
        tab.view.setSelected(true);
        invalidate();
        for (d_2 listener : new ArrayList<>(listeners)) {
            listener.a();
        }
        for (d_2 listener : new ArrayList<>(listeners)) {
            listener.c(tab);
        }
    }

    /** Underlines the selected tab in its text colour. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            View view = selected.view;
            indicator.setColor(selected.view.getCurrentTextColor());
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(view.getLeft(), getHeight() - height, view.getRight(), getHeight(), indicator);
        }
    }
}
