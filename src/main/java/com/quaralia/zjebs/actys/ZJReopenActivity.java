/*
 * Start-up screen that hides the nav bar, shows the init layout and, after two seconds, opens
 * BaseWebLoader with a title and the page URL from PageUrl, then closes itself. On systems below
 * Ice Cream Sandwich it instead shows a dialog whose only button closes the activity, and the
 * loader is never started.
 */
package com.quaralia.zjebs.actys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.zjebs.constant.PageUrl;

public class ZJReopenActivity extends MOABaseActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getNbBar().hide();
		setLayout(R.layout.msb_init);
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("当前系统不支持网上申报要求最低版本");
			builder.setTitle("兼容性提示");
			builder.setPositiveButton("退出",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface,
											int which)
						{
							finish();
						}
					});
			builder.create().show();}
		else{
		// The no-argument Handler is created in onCreate, so it is bound to the main thread's
		// looper and run executes there about 2000 ms later.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Intent intent = new Intent(getContext(), BaseWebLoader.class);
				intent.putExtra("PAGE_TITLE", "身份认证");
				intent.putExtra("PAGE_URL", PageUrl.PAGEURL_SFRZ);
				startActivity(intent);
				// Finishing right after startActivity removes this screen from the back stack, so
				// Back from the loader does not return here.
				finish();
			}
		}, 2000);
		}
	}
}
