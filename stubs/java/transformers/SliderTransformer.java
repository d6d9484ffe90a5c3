// Stand-in for the image slider library's page animation (no registry serves it): a page fades in when shown.
package transformers;

import android.view.View;

public class SliderTransformer {
    public void onPageShown(View page) {
        page.setAlpha(0f);
        page.animate().alpha(1f).setDuration(300);
    }
}
