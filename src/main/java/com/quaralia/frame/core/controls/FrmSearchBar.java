package com.quaralia.frame.core.controls;

import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.R;

/**
 * Wires a screen's search bar (R.id.etKeyWord, R.id.btSearch): the button searches for the typed text.
 */
public class FrmSearchBar {

	/** Gets the keyword when the search button is pressed. */
	public interface SearchActionListener {
		void search(String keyWord);
	}

	public FrmSearchBar(View rootView, final SearchActionListener listener) {
		final EditText keyWord = (EditText) rootView.findViewById(R.id.etKeyWord);
		rootView.findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.search(keyWord.getText().toString());
			}
		});
	}
}
