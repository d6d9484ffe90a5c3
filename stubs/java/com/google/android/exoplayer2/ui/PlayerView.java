// Stand-in for ExoPlayer 2's PlayerView (a media renderer, not rebuilt): draws no video; its children from the
// layout are the controller, which a tap shows or hides, telling the visibility listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayerView extends FrameLayout {
    private SimpleExoPlayer player;
    private boolean useController = true;
    private boolean controllerShown = true;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    private ControllerVisibilityListener visibilityListener;

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer simpleExoPlayer) {
        player = simpleExoPlayer;
    }

    public void setUseController(boolean use) {
        useController = use;
        showController(use && controllerShown);
    }

    public void setResizeMode(int mode) {
        // Only stored; nothing is resized, unlike ExoPlayer, whose content frame takes this mode.
        resizeMode = mode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        if (useController) {
            showController(!controllerShown);
        }
        return super.performClick();
    }

    /**
     * The controller stays until tapped again, unlike ExoPlayer's, which hides itself after a
     * timeout.
     */
    private void showController(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
        if (controllerShown != show) {
            controllerShown = show;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(visibility);
            }
        }
    }
}
