/*
 * Builds the ordered list of tiles for the personal-centre screen, where each ZJOwnItem holds an
 * icon, a label and a click callback. Every callback captures the activity given to the
 * constructor and uses it to react to the click. Seven tiles start an activity directly, and three
 * of those share one screen told apart by an extra. One tile opens the shared web loader with a
 * title and a page URL.
 */
package com.quaralia.zjebs.action;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.frame.R;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBOwnAppointmentActivity;
import com.quaralia.wssb.actys.MSBOwnCollectActivity;
import com.quaralia.wssb.actys.MSBOwnPingjiaActiviy;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.zjebs.constant.PageUrl;
import com.quaralia.zjebs.model.ZJOwnItem;

import java.util.ArrayList;
import java.util.List;

/*
 * [主页面-个人中心的数据管理]
 */
public class ZJMianOwnAction {
    /**
     * Context for every click callback; it is set once in the constructor and never replaced.
     */
    Activity activity;

    public ZJMianOwnAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new list on every call, and the order of the add calls is the order of the
     * returned list, so moving a block here moves that tile in the list.
     */
    public List<ZJOwnItem> initOwnItem() {
        List<ZJOwnItem> mitems = new ArrayList<ZJOwnItem>();
        ZJOwnItem item1 = new ZJOwnItem(R.drawable.zj_own_wdbj_icon, "我的办件", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, MSBMyApplyListActivity.class);
                // This tile passes its title under viewtitle, while the web tile below uses the
                // PAGE_TITLE and PAGE_URL keys; each key belongs to its own target screen.
                intent.putExtra("viewtitle", "我的办件");
                activity.startActivity(intent);
            }
        });
        mitems.add(item1);

        ZJOwnItem item2 = new ZJOwnItem(R.drawable.zj_own_wdxx_icon, "我的消息", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, BaseWebLoader.class);
                intent.putExtra("PAGE_TITLE", "我的消息");
                // The address comes from the PageUrl constants, so changing where this tile points
                // means changing PAGEURL_WDXX rather than this callback.
                intent.putExtra("PAGE_URL", PageUrl.PAGEURL_WDXX);
                activity.startActivity(intent);
            }
        });
        mitems.add(item2);

        ZJOwnItem item3 = new ZJOwnItem(R.drawable.zj_own_wdxx_icon, "我的咨询", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, MSBOwnZiXunTouSuActivity.class);
                // The consult, suggestion and complaint tiles all start MSBOwnZiXunTouSuActivity,
                // and their intents differ only in this type string: 21 here, then 12 and 31
                // below.
                intent.putExtra("type", "21");
                activity.startActivity(intent);
            }
        });
        mitems.add(item3);
        ZJOwnItem item4 = new ZJOwnItem(R.drawable.zj_own_wdjy_icon, "我的建议", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, MSBOwnZiXunTouSuActivity.class);
                intent.putExtra("type", "12");
                activity.startActivity(intent);
            }
        });
        mitems.add(item4);
        ZJOwnItem item5 = new ZJOwnItem(R.drawable.zj_own_wdts_icon, "我的投诉", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, MSBOwnZiXunTouSuActivity.class);
                intent.putExtra("type", "31");
                activity.startActivity(intent);
            }
        });
        mitems.add(item5);
        ZJOwnItem item6 = new ZJOwnItem(R.drawable.zj_own_wdqs_icon, "我的签收", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                ToastUtil.toastShort(activity, "功能开发中...");
            }
        });
        mitems.add(item6);
        ZJOwnItem item7 = new ZJOwnItem(R.drawable.zj_own_wdpj_icon, "我的评价", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                // The evaluation, appointment and collection tiles start their activities with no
                // extras at all.
                Intent intent = new Intent(activity, MSBOwnPingjiaActiviy.class);
                activity.startActivity(intent);
            }
        });
        mitems.add(item7);
        ZJOwnItem item8 = new ZJOwnItem(R.drawable.zj_own_wdyy_icon, "我的预约", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, MSBOwnAppointmentActivity.class);
                activity.startActivity(intent);
            }
        });
        mitems.add(item8);
        ZJOwnItem item9 = new ZJOwnItem(R.drawable.zj_own_wdsc_icon, "我的收藏", new ZJOwnItem.OwnItemClickListener() {

            @Override
            public void click() {
                Intent intent = new Intent(activity, MSBOwnCollectActivity.class);
                activity.startActivity(intent);
            }
        });
        mitems.add(item9);
        return mitems;
    }
}
