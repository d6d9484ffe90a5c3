/*
 * Click listener whose action depends on an int kind fixed at construction together with a target
 * object. Kind 0 reloads a HightFragment's list. Any other kind makes a MainActivity open a
 * chooser for sending an email to one fixed recipient.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evmetor.MainActivity;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a HightFragment target; any other kind expects a MainActivity, else the
        // cast throws.
        switch (kind) {
            case 0: {
                HightFragment hightFragment = (HightFragment) target;
                hightFragment.loadHights();
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity)target;
                Objects.requireNonNull(mainActivity);
                String[] to = {"contact@mail.example"};
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, to);
                Intent mailer = Intent.createChooser(intent, "");
                // The chooser gets copies of the recipient and subject extras from the inner
                // intent. No subject was put on that intent, so the subject extra copied here is
                // null.
                mailer.putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
                mailer.putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT));
                mainActivity.startActivity(mailer);
                return;
            }
        }
    }

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public ActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
