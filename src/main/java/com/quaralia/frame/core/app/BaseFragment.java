package com.quaralia.frame.core.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NbBar;

/**
 * Base of the fragments: its own nav bar over a content area that setLayout fills; onVisible/onInVisible
 * follow resume/pause and show/hide.
 */
public class BaseFragment extends Fragment {

	private NbBar nbBar;
	private View rootView;
	private ViewGroup content;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frm_base, container, false);
		content = (ViewGroup) rootView.findViewById(R.id.frm_content);
		nbBar = new NbBar(rootView.findViewById(R.id.frm_nb), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == nbBar.nbBack) {
					getActivity().finish();
				} else {
					onNBRight();
				}
			}
		});
		initNB();
		return rootView;
	}

	/** Called once the nav bar is built, to set it up. */
	public void initNB() {
	}

	/** Inflates the layout under the nav bar (call from onActivityCreated). */
	public void setLayout(int layoutResId) {
		getActivity().getLayoutInflater().inflate(layoutResId, content);
	}

	public NbBar getNbBar() {
		return nbBar;
	}

	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	/** Replaces the content with an icon over a message. */
	public void showStatus(int iconResId, String info) {
		TextView status = new TextView(getActivity());
		status.setGravity(Gravity.CENTER);
		status.setText(info);
		status.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
		content.removeAllViews();
		content.addView(status);
	}

	/** Shows a loading indicator; this base shows none. */
	public void showLoading() {
	}

	/** Hides the loading indicator; safe when none shows. */
	public void hideLoading() {
	}

	/** Nav-bar right image or text. */
	public void onNBRight() {
	}

	/** The fragment came into view: resumed while shown, or shown while resumed. */
	public void onVisible() {
	}

	/** The fragment left the view: paused while shown, or hidden while resumed. */
	public void onInVisible() {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isHidden()) {
			onVisible();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!isHidden()) {
			onInVisible();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!isResumed()) {
			return;
		}
		if (hidden) {
			onInVisible();
		} else {
			onVisible();
		}
	}
}
