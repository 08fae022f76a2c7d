/*
 * Lets the user browse device storage, starting at /sdcard, and pick one file; the file's absolute
 * path goes back to the caller as the "path" extra with RESULT_OK. getData builds each listing as
 * a list of maps with type, path, name and icon keys, and the adapter displays that list. Tapping
 * a directory pushes its path onto backflaglist and reloads the listing in place; tapping the back
 * entry calls backLogic, which pops that stack. mData is the list given to the adapter, so it is
 * always cleared and refilled, never replaced, followed by notifyDataSetChanged.
 */
package com.quaralia.wssb.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.io.FileSorter;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.MSBFileChoeseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MSBFileChoeseActivity extends MOABaseActivity
{
    /** 文件类型-目录. */
    public static final String FILE_TYPE_DIR = "dir";
    /** 文件类型-文件. */
    public static final String FILE_TYPE_FILE = "file";
    /** 文件类型-返回标记. */
    public static final String FILE_TYPE_BACK = "back";

    /** 数据容器. */
    private List<Map<String, Object>> mData;
    /** 列表视图. */
    private ListView lv;
    /** 列表适配器. */
    private MSBFileChoeseAdapter choeseAdapter;
    /** 返回标记列表. */
    private ArrayList<String> backflaglist;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_file_choese_activity);
        getNbBar().setNBTitle("本地文件");

        // An empty back stack means /sdcard is showing; the stack holds each directory entered
        // below it, with the deepest last.
        backflaglist = new ArrayList<String>();
        mData = getData("/sdcard");
        lv = (ListView)findViewById(R.id.msb_file_listview);
        choeseAdapter = new MSBFileChoeseAdapter(this, mData);
        lv.setAdapter(choeseAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long res)
            {
                try
                {
                    // Entries are told apart by their type value. In a listing of a non-empty
                    // path, the back entry is at position 0, directories follow and files come
                    // last.
                    if (mData.get(position).get("type").equals(FILE_TYPE_DIR))
                    {
                        String path = mData.get(position).get("path").toString();
                        backflaglist.add(path);
                        mData.clear();
                        mData.addAll(getData(path));
                        choeseAdapter.notifyDataSetChanged();
                        return;
                    }
                    else if (mData.get(position).get("type").equals(FILE_TYPE_BACK))
                    {
                        backLogic();
                    }
                    else
                    {
                        // Any other type is a plain file, so its absolute path becomes the result
                        // and the picker closes.
                        String filestr = mData.get(position).get("path").toString();
                        Intent intent = new Intent();
                        intent.putExtra("path", filestr);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                catch (Exception e)
                {
                    // Any exception while handling a tap, such as a missing map key, closes the
                    // picker without calling setResult, so the caller gets the default canceled
                    // result.
                    finish();
                }
            }
        });

    }

    /**
     * 返回上一级目录，已在最上层时关闭页面.
     */
    public void backLogic()
    {
        // An empty stack means /sdcard is on screen, so back closes the page instead of going up.
        if (backflaglist.size() == 0)
        {
            finish();
            return;

        }
        else
        {
            // The stack's last element is the directory being shown, so going up loads the element
            // before it, or /sdcard when only one level deep. Example: with [/sdcard/a,
            // /sdcard/a/b] showing b, back loads /sdcard/a and leaves [/sdcard/a].
            if (backflaglist.size() == 1)
            {
                mData.clear();
                mData.addAll(getData("/sdcard"));
            }
            else
            {
                mData.clear();
                mData.addAll(getData(backflaglist.get(backflaglist.size() - 2)));
            }
            if (backflaglist.size() > 0)
            {
                backflaglist.remove(backflaglist.size() - 1);
            }
            choeseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取对应路径目录下的内容
     * 
     * @param dir 目录路径
     * @return 列表数据，首项为返回标记，其后为子目录和文件
     */
    private List<Map<String, Object>> getData(String dir)
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // FileSorter returns the entries already sorted by name, and the two loops below keep that
        // order within directories and within files.
        List<File> files = FileSorter.sortByName(dir);
        // An empty path yields a single entry pointing at /sdcard. It is typed as a directory, so
        // tapping it opens the card.
        if (dir.equals(""))
        {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("type", FILE_TYPE_DIR);
            map.put("path", "/sdcard");
            map.put("name", "SD卡");
            map.put("icon", R.drawable.img_im_fc_sdcard);
            list.add(map);
        }
        else
        {
            Map<String, Object> map = new HashMap<String, Object>();
            // The back entry has an empty path and is labelled with the name of the folder now
            // shown.
            map.put("type", FILE_TYPE_BACK);
            map.put("path", "");
            map.put("name", new File(dir).getName());
            map.put("icon", R.drawable.img_im_fc_back);
            list.add(map);

            // Two passes over the same sorted list put every subdirectory before every file.
            for (File currentFile : files)
            {
                if (currentFile.isDirectory())
                {
                    Map<String, Object> tmp = new HashMap<String, Object>();
                    tmp.put("type", FILE_TYPE_DIR);
                    tmp.put("path", currentFile.getAbsolutePath());
                    tmp.put("name", currentFile.getName());
                    tmp.put("icon", R.drawable.img_im_fc_dir);
                    list.add(tmp);
                }
            }
            for (File currentFile : files)
            {
                if (currentFile.isDirectory() == false)
                {
                    Map<String, Object> tmp = new HashMap<String, Object>();
                    tmp.put("type", FILE_TYPE_FILE);
                    tmp.put("path", currentFile.getAbsolutePath());
                    tmp.put("name", currentFile.getName());
                    tmp.put("icon", R.drawable.img_im_fc_file);
                    list.add(tmp);
                }
            }
        }
        return list;
    }

}
