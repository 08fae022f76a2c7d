/*
 * Tests the downloads screen against files fetched through MSBDownLoadAction from the test server.
 * Each test first calls download(), which queues four attachments and waits until every download
 * record has a FileSize. It then starts MOADownloadAttachListActivity and reads the rows the
 * ListView has laid out. The tests cover row order and per-type tabs, opening a file through
 * ACTION_VIEW, returning a path in pick mode, and the row action sheet's rename, delete, open and
 * clear. Row indexes in the tests depend on the order the list shows.
 */
package com.quaralia.mobileoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.action.MOADownLoadAction;
import com.quaralia.mobileoa.action.MOANetDiskAction;
import com.quaralia.mobileoa.actys.MOADownloadAttachListActivity;
import com.quaralia.wssb.action.MSBDownLoadAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** O7/N3: files downloaded as the app does, listed by type, opened, picked, deleted, renamed and cleared. */
public class DownloadManagerTest extends AppTest {

	/**
	 * Shown as row 3 of the full list, the index the tests use to reach it.
	 */
	private static final String FORM = "个体工商户开业登记申请书.doc";

	@Test
	public void listsDownloadsByTypeAndOpensThem() {
		download();
		MOADownloadAttachListActivity a = start(MOADownloadAttachListActivity.class);
		// The shown order differs from the download order; the indexes used below (3 for FORM, 0
		// for gjj.html) depend on it.
		assertEquals(List.of("gjj.html", "公司章程（示例）.txt", "经营场所使用证明（示例）.png", FORM), names(a));
		View row = list(a).getChildAt(3);
		String path = dir("att-form-01") + "/" + FORM;
		// The size column is the byte length of the file on disk, formatted by
		// MOANetDiskAction.FormetFileSize.
		assertEquals(MOANetDiskAction.FormetFileSize(new File(path).length()),
				((TextView) row.findViewById(R.id.moa_download_adapter_size)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.moa_download_adapter_filetype_icon)).getDrawable());
		int[] tabs = { R.id.moa_attach_manager_list_doc, R.id.moa_attach_manager_list_photo,
				R.id.moa_attach_manager_list_music, R.id.moa_attach_manager_list_video,
				R.id.moa_attach_manager_list_other, R.id.moa_attach_manager_list_all };
		List<Integer> counts = new ArrayList<>();
		for (int tab : tabs) {
			click(a, tab);
			counts.add(names(a).size());
		}
		// The first five counts add up to 4, the all-tab count, so each file falls under exactly
		// one type.
		assertEquals(List.of(2, 1, 0, 0, 1, 4), counts);

		// The loop ends on the all tab, so position 3 is FORM again.
		list(a).performItemClick(row, 3, 3);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The view intent points at the downloaded file itself.
		assertEquals(path, open.getData().getPath());
	}

	@Test
	public void pickingModeReturnsThePath() {
		download();
		// The "from" extra set to "pick" makes a tap return the file's path instead of opening it.
		MOADownloadAttachListActivity a = start(MOADownloadAttachListActivity.class, new Intent().putExtra("from", "pick"));
		// Called only to let the list lay out, so that getChildAt(3) exists.
		names(a);
		list(a).performItemClick(list(a).getChildAt(3), 3, 3);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The returned localPath is the same directory-plus-name path that download() wrote to.
		assertEquals(dir("att-form-01") + "/" + FORM, shadowOf(a).getResultIntent().getStringExtra("localPath"));
	}

	@Test
	public void actionSheetRenamesDeletesOpensAndClears() {
		download();
		MOADownloadAttachListActivity a = start(MOADownloadAttachListActivity.class);
		names(a);
		menu(a, 3, "重命名");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入新的文件名", shadowOf(dialog).getTitle().toString());
		find(dialog.getWindow().getDecorView(), EditText.class).setText("申请书.doc");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The renamed file keeps its row position and its attachment directory.
		assertEquals("申请书.doc", names(a).get(3));
		assertTrue(new File(dir("att-form-01"), "申请书.doc").exists());

		// Deleting row 0 removes the row, the file on disk and the download record, since a fresh
		// MOADownLoadAction then lists only 3 records.
		menu(a, 0, "删除");
		assertEquals(3, names(a).size());
		assertFalse(new File(dir("att-page-gjj"), "gjj.html").exists());
		assertEquals(3, new MOADownLoadAction(a).getDownloadListByType("").size());

		// After the delete the rows move up by one, so the renamed form is now at index 2.
		menu(a, 2, "打开");
		assertEquals(dir("att-form-01") + "/申请书.doc", shadowOf(a).getNextStartedActivity().getData().getPath());

		// After the delete the doc tab holds the .txt and the renamed .doc. Clearing there leaves
		// only the png in the all tab and removes the .doc from disk.
		click(a, R.id.moa_attach_manager_list_doc);
		menu(a, 0, "清空列表");
		assertEquals(List.of(), names(a));
		click(a, R.id.moa_attach_manager_list_all);
		assertEquals(List.of("经营场所使用证明（示例）.png"), names(a));
		assertFalse(new File(dir("att-form-01"), "申请书.doc").exists());
	}

	/** Downloads four attachments through MSBDownLoadAction, as the item guide does, and waits for them. */
	private void download() {
		MSBDownLoadAction action = new MSBDownLoadAction(RuntimeEnvironment.getApplication());
		// Download URLs are the attachment guid followed by the file name under the test server's
		// attach path.
		String base = "http://127.0.0.1:" + server.port() + "/EpointApp/attach/";
		String[][] files = { { "att-form-01", FORM }, { "att-example-01b", "经营场所使用证明（示例）.png" },
				{ "att-example-02b", "公司章程（示例）.txt" }, { "att-page-gjj", "gjj.html" } };
		for (String[] f : files) {
			action.download(base + f[0] + "/" + f[1], f[1], f[0], false);
		}
		// A download counts as done once its record has a FileSize; the action built with a null
		// context is used here only to read the records.
		await(() -> new MOADownLoadAction(null).getDownloadListByType("").stream().allMatch(m -> m.FileSize != null));
	}

	private static String dir(String attachGuid) {
		// Drops one trailing slash so that dir + "/" + name matches the paths the app builds.
		return new MSBDownLoadAction(RuntimeEnvironment.getApplication()).getFilePath("", attachGuid).replaceAll("/$", "");
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.moa_attach_manager_listview);
	}

	/** The names the list shows, after it is laid out. */
	private static List<String> names(Activity a) {
		// getChildCount counts only laid-out rows. That covers all four rows here, but only after
		// the looper's clock moves on.
		pass(100);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list(a).getChildCount(); i++) {
			names.add(((TextView) list(a).getChildAt(i).findViewById(R.id.moa_download_adapter_filename)).getText().toString());
		}
		return names;
	}

	/** Taps the row's action button, then the menu item. */
	private static void menu(Activity a, int row, String item) {
		names(a);
		// The status icon opens the action sheet as a dialog; the latest dialog is taken to be
		// that sheet.
		list(a).getChildAt(row).findViewById(R.id.moa_download_adapter_status_icon).performClick();
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		List<TextView> items = new ArrayList<>();
		collect(sheet, TextView.class, items);
		// get() throws when no entry shows the text, which fails the test.
		items.stream().filter(t -> t.getText().toString().equals(item)).findFirst().get().performClick();
	}

	private static <T extends View> T find(View root, Class<T> cls) {
		List<T> found = new ArrayList<>();
		collect(root, cls, found);
		// Returns the first match in depth-first order, parent before children; throws
		// IndexOutOfBoundsException when none matches.
		return found.get(0);
	}

	private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
		if (cls.isInstance(v)) {
			out.add(cls.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), cls, out);
			}
		}
	}
}
