// Stand-in for the image slider library's image slide (no registry serves it): the image loaded through Picasso.
package sliderviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class DefaultSliderItem extends SliderItem {
    private ImageView view;

    public DefaultSliderItem(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(displayMode == 3 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.get().load(imageUrl).into(view);
            }
        }
        return view;
    }
}
