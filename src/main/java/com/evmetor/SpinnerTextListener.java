/*
 * Updates a TextView with a prompt for the option chosen in a spinner. Position 0 sets an English
 * prompt, and any other position sets the second, Unicode-escaped prompt.
 */
package com.evmetor;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SpinnerTextListener implements AdapterView.OnItemSelectedListener {
    public final TextView textView;

    public SpinnerTextListener(TextView textView) {
        this.textView = textView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String quiz;
        // With SplashActivity's adapter of EN and MY, position 1 is the only other case.
        if (position == 0) {
            quiz = "Write the Myanmar's independence year.";
            textView.setText(quiz);
        } else {
            quiz = "\u1019\u103c\u1014\u103a\u1019\u102c\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u101c\u103d\u1010\u103a\u101c\u1015\u103a\u101b\u1031\u1038\u101b\u1010\u1032\u1037 \u1001\u102f\u1014\u103e\u1005\u103a\u1000\u102d\u102f\u101b\u1031\u1038\u1015\u102b";
            textView.setText(quiz);
        }
    }


    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
