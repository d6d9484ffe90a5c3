/*
 * Gives a Chip's view the outline of the chip's chipDrawable, for API 21 and up. When there is no
 * drawable, the outline gets alpha zero, so it casts no visible shadow.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public final void getOutline(View view, Outline outline) {
        if (chip.chipDrawable != null) {
            chip.chipDrawable.getOutline(outline);
        } else {
            outline.setAlpha(0f);
        }
    }
}
