package com.quaralia.wssb.frags;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.frags.ZJMainOwnFragment;

/**
 * Main screen tab host: 首页, 事项搜索, 便民 and 我的, each a fragment shown above the bottom tab
 * row. Tabs are added on first use and then shown and hidden, so they keep their state.
 */
public class FrmMainTabbarFragment extends MOABaseFragment {

	/**
	 * The tab setItem shows: 0 首页, 1 事项搜索, 2 便民, 3 我的.
	 */
	public int index;
	public TabBar tabbar;
	/**
	 * Slot order matches index. Tabs are tagged by class name, so each exists at most once in the
	 * content area.
	 */
	private Fragment[] fragments;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.msb_main_tabbar);
		getNbBar().hide();
		fragments = new Fragment[] { new MSBMainFragment(), new MSBSearchFragment(),
				new MSBOtherFragment(), new ZJMainOwnFragment() };
		tabbar = new TabBar();
		tabbar.changeSelectedIcon(index);
		setItem();
	}

	/**
	 * Shows the tab at index and hides the others. The tabs live in this fragment's child
	 * fragment manager, inside this fragment's view, so they are part of the activity's views.
	 */
	public void setItem() {
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment tabFragment = fragments[index];
		Fragment fragment = manager.findFragmentByTag(tabFragment.getClass().getName());
		if (fragment == null) {
			transaction.add(R.id.msb_tabbar_content, tabFragment, tabFragment.getClass().getName());
		} else {
			transaction.show(fragment);
		}
		for (int i = 0; i < fragments.length; i++) {
			if (i != index) {
				Fragment otherFragment = manager.findFragmentByTag(fragments[i].getClass().getName());
				if (otherFragment != null)
					transaction.hide(otherFragment);
			}
		}
		transaction.commit();
	}

	/**
	 * A tap on 我的 without a login opens the login screen and keeps the current tab.
	 */
	private void onTabClick(int position) {
		if (position == 3 && !FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")) {
			startActivity(new Intent(getActivity(), MSBLoginActivity.class));
			return;
		}
		index = position;
		tabbar.changeSelectedIcon(index);
		setItem();
	}

	/**
	 * The bottom row of four tabs.
	 */
	public class TabBar {
		private TextView[] tabs;

		TabBar() {
			tabs = new TextView[] { (TextView) findViewById(R.id.msb_tabbar_home),
					(TextView) findViewById(R.id.msb_tabbar_search),
					(TextView) findViewById(R.id.msb_tabbar_other),
					(TextView) findViewById(R.id.msb_tabbar_own) };
			for (int i = 0; i < tabs.length; i++) {
				final int position = i;
				tabs[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onTabClick(position);
					}
				});
			}
		}

		/**
		 * Marks the tab at position as selected. It does not switch the content; setItem does.
		 */
		public void changeSelectedIcon(int position) {
			for (int i = 0; i < tabs.length; i++) {
				tabs[i].setTextColor(getResources().getColor(
						i == position ? R.color.daoqilan : R.color.list_text_gray));
			}
		}
	}

}
