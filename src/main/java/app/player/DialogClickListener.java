/*
 * Handles a click in one of two ways, chosen by kind. Kinds 0 and 1 both dismiss the Dialog passed
 * as owner. Any other kind treats owner as a MainActivity and opens an external page. The owner's
 * type must match the kind, or the cast throws.
 */
package app.player;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evmetor.MainActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                ((Dialog) owner).dismiss();
                break;
            }

            case 1: {
                final Dialog d = (Dialog) owner;

                d.dismiss();
                break;
            }

            default: {

                // For any kind other than 0 or 1, owner must be a MainActivity.
                final MainActivity activity = (MainActivity) owner;
                // Opens the page in the Facebook app, or in the browser when the app is missing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/123456789012345")));
                } catch (Exception e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.facebook.com/123456789012345")));
                }
                break;
            }
        }
    }
}
