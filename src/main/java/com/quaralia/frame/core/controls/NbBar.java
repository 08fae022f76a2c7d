package com.quaralia.frame.core.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;

/**
 * The nav bar of a BaseActivity or BaseFragment (layout frm_base): back, title, custom left part, right image and text.
 */
public class NbBar {

	public TextView nbTitle;
	public ImageView nbRight;
	public TextView nbRightText;
	public ImageView nbBack;
	public LinearLayout navLeftCustom;

	private View bar;

	/**
	 * @param bar the frm_nb view
	 * @param clickListener gets the clicks on the back view and on both right views
	 */
	public NbBar(View bar, View.OnClickListener clickListener) {
		this.bar = bar;
		nbTitle = (TextView) bar.findViewById(R.id.frm_nb_title);
		nbRight = (ImageView) bar.findViewById(R.id.frm_nb_right);
		nbRightText = (TextView) bar.findViewById(R.id.frm_nb_right_text);
		nbBack = (ImageView) bar.findViewById(R.id.frm_nb_back);
		navLeftCustom = (LinearLayout) bar.findViewById(R.id.frm_nb_left);
		nbBack.setOnClickListener(clickListener);
		nbRight.setOnClickListener(clickListener);
		nbRightText.setOnClickListener(clickListener);
	}

	public void setNBTitle(String title) {
		nbTitle.setText(title);
	}

	/** Hides the whole bar. */
	public void hide() {
		bar.setVisibility(View.GONE);
	}

	/** @param colorResId a colour resource such as R.color.blue_topbar */
	public void setNBBackground(int colorResId) {
		bar.setBackgroundResource(colorResId);
	}

	public void setNbBackImage(int drawableResId) {
		nbBack.setImageResource(drawableResId);
	}
}
