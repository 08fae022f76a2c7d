/*
 * Draws 27 labels, A to Z then #, in equal horizontal bands down the view, and maps a finger's y
 * position to a band. During a touch, each move into a new band tells the listener once and puts
 * the letter in the overlay text. Lifting or cancelling hides the overlay and clears chosen, so
 * touching the same letter again reports it anew. Every event returns true, so the view keeps
 * receiving the moves after the first touch.
 */
package com.quaralia.mobileoa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of the letters A-Z and #; touching one reports it and shows it in the overlay text.
 */
public class SideBar extends View {

	/** Gets the touched letter, a one-letter string. */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private TextView dialog;
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** The overlay that shows the touched letter while a finger is down. */
	public void setTextView(TextView dialog) {
		this.dialog = dialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The baseline sits at three quarters of each band: a height of 540 gives 20 px bands,
		// with A drawn at y 15.
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (dialog != null) {
				dialog.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		// For example, y 250 in a height of 540 gives 250/540*27 = 12.5, truncated to 12, which is
		// M; a y at or past the bottom gives 27 or more and is skipped.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (dialog != null) {
				dialog.setText(LETTERS[index]);
				dialog.setVisibility(View.VISIBLE);
			}
		}
		return true;
	}
}
