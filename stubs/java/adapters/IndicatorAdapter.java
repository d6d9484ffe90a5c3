// Stand-in for the image slider library's page adapter (no registry serves it): the slides, the pager's
// observer and the observable the page indicator listens on.
package adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;

import sliderviews.SliderItem;

public final class IndicatorAdapter {
    public final ArrayList<SliderItem> items = new ArrayList<>();
    /** The slider's own observer. */
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();
}
