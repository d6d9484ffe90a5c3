/*
 * Reacts only to the controller leaving view; showing the controller changes nothing here.
 */
package listener;

import android.view.View;

import com.evmetor.player.ExoPlayerFragment;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * When the player's controller hides, the player screen goes back to immersive mode, with the
 * flags its onCreate sets.
 */
public final class ImmersiveModeListener implements PlayerView.ControllerVisibilityListener {
    public final ExoPlayerFragment activity;

    public ImmersiveModeListener(ExoPlayerFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        if (visibility != View.VISIBLE) {
            // setSystemUiVisibility replaces the whole flag set, so flags set elsewhere are
            // dropped unless they are listed here; INVISIBLE and GONE both count as hidden.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
