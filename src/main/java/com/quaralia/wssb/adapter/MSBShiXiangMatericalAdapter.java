/*
 * Lists an item's materials. Each row shows a name and a download control, which is enabled when
 * the model has a blank-form guid or an example-form guid. Tapping the control offers whichever
 * forms exist. Choosing one stores its guid and starts a task that fetches the attachment URL. The
 * result reaches refresh, which opens a cached copy or starts a download, and the download
 * callbacks open the finished file or report failure.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.custom.ActionSheet;
import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.download.FrmDownLoadListener;
import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.wssb.action.MSBDownLoadAction;
import com.quaralia.wssb.models.ShiXiangMatericalModel;
import com.quaralia.wssb.task.Task_GetAttachURL;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * The context must be a BaseActivity, because the loading, task-flow and file-opening paths cast
 * it to one.
 */
public class MSBShiXiangMatericalAdapter extends BaseAdapter implements
        FrmDownLoadListener, BaseTask.BaseTaskCallBack {

    private List<ShiXiangMatericalModel> list;
    private Context context;
    private MSBDownLoadAction downLoadAction;
    /**
     * Guid of the most recent request. getDownLoadUrl sets it and refresh reads it later to locate
     * the cached file, so it only ever holds the latest request's value.
     */
    private String attachGuid;

    public MSBShiXiangMatericalAdapter(List<ShiXiangMatericalModel> list,
            Context context) {
        super();
        this.list = list;
        this.context = context;
        downLoadAction = new MSBDownLoadAction(context);
        // Registering this adapter as the listener sends download finish and error events to
        // onFinish and onError below.
        downLoadAction.downLoadManager.setDwonLoadListener(this);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, and the holder is stored as the view's tag so
            // recycled rows skip the findViewById lookups.
            convertView = mInflater.inflate(R.layout.msb_shixiang_matericalitem,
                    null);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.sx_material_name);
            holder.llDownload = (LinearLayout) convertView
                    .findViewById(R.id.sx_material_download);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShiXiangMatericalModel model = list.get(position);

        holder.tvName.setText(model.MatericalName);
        // The control is enabled when either guid is non-empty. For example, an empty blank-form
        // guid with an example guid present gives enabled, and two empty guids give disabled.
        if (model.Template_ASInfoGroupGuid == null
                || model.Template_ASInfoGroupGuid.equals("")) {
            if (model.EXAMPLEATTACHGUID == null
                    || model.EXAMPLEATTACHGUID.equals("")) {
                holder.llDownload.setEnabled(false);
            } else {
                holder.llDownload.setEnabled(true);
            }
        } else {
            holder.llDownload.setEnabled(true);
        }
        // The position is re-tagged on every bind because recycled views move between rows, and
        // showDownLoad reads it back to find the model.
        holder.llDownload.setTag(position);
        holder.llDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDownLoad(v);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public LinearLayout llDownload;
    }

    private void showDownLoad(View v) {
        ActionSheet menuView = new ActionSheet(context);
        menuView.setCancelButtonTitle("取消");
        final ShiXiangMatericalModel model = list.get((Integer) v.getTag());
        // With a blank form and no example, only the blank form is offered. When both exist this
        // block adds nothing, and the two-item menu below is built instead.
        if (model.Template_ASInfoGroupGuid != null
                && !model.Template_ASInfoGroupGuid.equals("")) {// 空白表格存在
            if (model.EXAMPLEATTACHGUID == null
                    || model.EXAMPLEATTACHGUID.equals("")) {// 示例表格不存在则只显示空白表格
                menuView.addItems("空白表格");
                menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        getDownLoadUrl(model.Template_ASInfoGroupGuid);
                    }
                });
            }
        } else {// 空白表格不存在
            // With neither guid present, the method returns before any menu is shown.
            if (model.EXAMPLEATTACHGUID == null
                    || model.EXAMPLEATTACHGUID.equals("")) {// 示例表格也不存在则不显示菜单
                return;
            }
            menuView.addItems("示例表格");
            menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    getDownLoadUrl(model.EXAMPLEATTACHGUID);
                }
            });
        }
        if (model.Template_ASInfoGroupGuid != null && !model.Template_ASInfoGroupGuid.equals("")
                && model.EXAMPLEATTACHGUID != null && !model.EXAMPLEATTACHGUID.equals("")) {// 空白表格存在，示例表格存在
            // Item order fixes the indices: position 0 is the example form and 1 is the blank
            // form, which matches the checks in the listener.
            menuView.addItems("示例表格", "空白表格");
            menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        getDownLoadUrl(model.EXAMPLEATTACHGUID);
                    } else if (position == 1) {
                        getDownLoadUrl(model.Template_ASInfoGroupGuid);
                    }
                }
            });
        }
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    /**
     * Shows the loading indicator, remembers the guid for refresh, and starts a task with id 1,
     * the only id refresh acts on.
     */
    public void getDownLoadUrl(String guid) {
        ((BaseActivity) context).showLoading();
        attachGuid = guid;
        Task_GetAttachURL task = new Task_GetAttachURL(1, this);
        task.AttachGuid = guid;
        task.start();
    }

    @Override
    public void onStart(long id, int totalSize) {

    }

    @Override
    public void onFinish(long id, String path) {
        ((BaseActivity) context).hideLoading();
        // The loading indicator is hidden before the saved file at path is opened.
        FileOpenUtil.doOpenFile(context, path);
    }

    @Override
    public void onPanse(long id) {

    }

    @Override
    public void onError(long id, String error) {
        ((BaseActivity) context).hideLoading();
        ToastUtil.toastShort(context, "下载文件失败");
    }

    @Override
    public void onPercent(long id, int downloaded, int total) {

    }

    /**
     * Wraps the task result, a JsonObject, in FrmTaskDealFlow, whose deal callback runs the step
     * chosen by the task id.
     */
    @Override
    public void refresh(final int taskId, final Object obj) {
        FrmTaskDealFlow flow = new FrmTaskDealFlow(
                (BaseActivity) context, (JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation() {

                    @Override
                    public void deal() {
                        switch (taskId) {
                        case 1:
                            String url = ((JsonObject) obj)
                                    .getAsJsonObject("UserArea").get("AttachURL")
                                    .getAsString();
                            // The file name is the last segment after splitting on slashes,
                            // URL-decoded as UTF-8. For example, a URL ending in
                            // /docs/form%20a.doc gives form a.doc. If decoding throws, the raw
                            // segment is kept.
                            String[] params = url.split("/");
                            // A URL with no slash splits into one element and is reported as a
                            // data error.
                            if (params.length > 1) {
                                String name = params[params.length - 1];
                                try {
                                    name = URLDecoder.decode(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // A file already stored under this name and guid opens at once.
                                // Otherwise the download runs, and onFinish or onError ends the
                                // loading state.
                                if (downLoadAction.fileIsExists(name, attachGuid)) {
                                    ((BaseActivity) context).hideLoading();
                                    FileOpenUtil.doOpenFile(context, downLoadAction.getFilePath(name, attachGuid));
                                } else {
                                    downLoadAction.download(url, name, attachGuid, false);
                                }
                            } else {
                                ((BaseActivity) context).hideLoading();
                                ToastUtil.toastShort(context, "数据存在错误");
                            }
                            break;
                        default:
                            break;
                        }

                    }
                }, null, null, null);
        flow.dealFlow();
    }
}
