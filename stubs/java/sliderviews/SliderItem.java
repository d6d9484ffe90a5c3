// Stand-in for the image slider library's slide (no registry serves it): what one page shows and whom a tap tells.
package sliderviews;

import android.content.Context;
import android.view.View;

import adapters.IndicatorAdapter;

public abstract class SliderItem {
    public final Context context;
    public String description;
    public String imageUrl;
    public OnSliderClickListener clickListener;
    /** 3 fills the page and crops the image; any other value fits the whole image in. */
    public int displayMode;
    public IndicatorAdapter adapter;

    public interface OnSliderClickListener {
        void onSliderClick(SliderItem slider);
    }

    protected SliderItem(Context context) {
        this.context = context;
    }

    /** The page's view. */
    public abstract View getView();
}
