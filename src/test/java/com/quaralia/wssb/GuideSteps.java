package com.quaralia.wssb;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;


/** Steps the catalogue, search and guide tests share: rows of lists and grids, scrolling, pulling, tabs. */
public abstract class GuideSteps extends AppTest {

	/** The text of view id in row pos, as the adapter draws it. */
	static String text(AdapterView<?> v, int pos, int id) {
		View row = v.getAdapter().getView(pos, null, v);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void tap(AdapterView<?> v, int pos) {
		v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos);
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.frm_nb_title)).getText().toString();
	}


	/** The view of a main-screen tab's fragment (after tab() showed it). */
	static View tabView(MSBMainActivity main, Class<?> cls) {
		Fragment bar = main.getFragmentManager().findFragmentById(R.id.msb_frgTabbar);
		return bar.getChildFragmentManager().findFragmentByTag(cls.getName()).getView();
	}
}
