/*
 * Opens a link in the app that handles the alipays: scheme, or asks the user whether to download
 * that app when none is installed. openZFB picks between these two paths by calling hasApplication
 * first. Both paths start activities or show a dialog from the given context, so that context must
 * be able to do both.
 */
package com.quaralia.zjebs.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class ZFBAction {

    /**
     * 开启支付宝APP
     */
    public static void openZFB(final String intentFullUrl, final Context context) {
        if (hasApplication(context)) {
            try {
                String intentFullUrl_ = intentFullUrl;
                // intent: 前缀的链接改为 alipays: 协议后再打开
                if (intentFullUrl.startsWith("intent:")) {
                    intentFullUrl_ =
                            intentFullUrl.replace("intent:", "alipays:");
                }
                Uri uri = Uri.parse(intentFullUrl_);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // The positive button opens the download page with a plain ACTION_VIEW intent, and the
            // negative button only closes the dialog.
            new AlertDialog.Builder(context)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            context.startActivity(intent);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    private static boolean hasApplication(final Context context) {
        PackageManager manager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list =
                manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return (list != null && list.size() > 0);
    }
}
