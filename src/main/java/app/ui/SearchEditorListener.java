/*
 * Starts SearchActivity with the typed text in the "search" extra when the keyboard's search
 * action fires.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetor.MainActivity;
import com.evmetor.SearchActivity;

import java.util.Objects;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
	public final MainActivity activity;
	public final EditText editText;
	public SearchEditorListener(MainActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	@Override
	public boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
		Objects.requireNonNull(activity);
		// Other actions are ignored.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			Intent intent = new Intent(activity, SearchActivity.class);
			// Empty text starts nothing, but whitespace-only text such as " " is not empty and is
			// still sent.
			if (!editText.getText().toString().isEmpty()) {
				intent.putExtra("search", editText.getText().toString());
				activity.startActivity(intent);
			}

		}
		// Returns false even after starting a search, so the default editor-action handling also
		// runs.
		return false;
	}
}
