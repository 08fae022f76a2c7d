/*
 * Supplies the fixed guide categories shown for individual and enterprise services, three entries
 * each, with each entry pairing a drawable with a title and a description. Both lists use the same
 * three icons in the same order and differ only in their text.
 */
package com.quaralia.wssb.utils;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.ServiceGuidModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeInfo {

    /**
     * 个人事项类型
     */
    public static List<ServiceGuidModel> getGRList() {
        // A new list is built on every call, so a caller can add to it or reorder it without
        // affecting later calls.
        List<ServiceGuidModel> infos = new ArrayList<>();

        ServiceGuidModel model = new ServiceGuidModel(R.drawable.msb_service_theme, "主题分类", "针对个人的事项主题分类");
        infos.add(model);

        model = new ServiceGuidModel(R.drawable.msb_service_section, "人生事件", "针对个人生命周期的分类");
        infos.add(model);

        model = new ServiceGuidModel(R.drawable.msb_service_ifecycle, "特定群体", "针对个人的申请人分类");
        infos.add(model);

        return infos;
    }

    /**
     * 企业事项类型
     */
    public static List<ServiceGuidModel> getQYList() {
        List<ServiceGuidModel> infos = new ArrayList<>();

        ServiceGuidModel model = new ServiceGuidModel(R.drawable.msb_service_theme, "主题分类", "针对企业的事项主题分类");
        infos.add(model);

        model = new ServiceGuidModel(R.drawable.msb_service_section, "经营活动", "针对企业生命周期的分类");
        infos.add(model);

        model = new ServiceGuidModel(R.drawable.msb_service_ifecycle, "特定对象", "针对企业的行业分类");
        infos.add(model);

        return infos;

    }

}
