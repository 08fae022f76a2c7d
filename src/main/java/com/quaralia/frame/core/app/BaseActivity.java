package com.quaralia.frame.core.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.NbBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of every screen: a nav bar over a content area that setLayout fills.
 */
public class BaseActivity extends Activity {

	private NbBar nbBar;
	private View rootView;
	private ViewGroup content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtil.setApplicationContext(this);
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		setContentView(R.layout.frm_base);
		rootView = findViewById(R.id.frm_root);
		content = (ViewGroup) findViewById(R.id.frm_content);
		nbBar = new NbBar(findViewById(R.id.frm_nb), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == nbBar.nbBack) {
					onNBBack();
				} else {
					onNBRight();
				}
			}
		});
	}

	/**
	 * Inflates the layout under the nav bar, then injects the @InjectView fields.
	 */
	public void setLayout(int layoutResId) {
		getLayoutInflater().inflate(layoutResId, content);
		ButterKnife.inject(this);
	}

	public NbBar getNbBar() {
		return nbBar;
	}

	public Activity getActivity() {
		return this;
	}

	public Context getContext() {
		return this;
	}

	/** The view holding the nav bar and the content. */
	public View getRootView() {
		return rootView;
	}

	/** Shows a loading indicator; this base shows none. */
	public void showLoading() {
	}

	/** Hides the loading indicator; safe when none shows. */
	public void hideLoading() {
	}

	/** Nav-bar back: closes the screen. */
	public void onNBBack() {
		finish();
	}

	/** Nav-bar right image or text. */
	public void onNBRight() {
	}
}
