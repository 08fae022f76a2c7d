/*
 * Drives the attachment screen of the first material of the 社会保障卡挂失 application, reached through
 * the apply and next steps of ApplySteps; that screen allows two attachments. Each test adds files
 * through the 增加 dialog by camera, gallery or the in-app file chooser. It plays the other app's
 * part by writing the camera's output file, by answering the media query from the Gallery provider
 * below, or by handing the chooser's result back. The checks cover a missing file, the 8 MiB size
 * limit, the count limit, deletion by swipe, a camera result arriving at a screen rebuilt from
 * saved state, and opening an uploaded file.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBFileChoeseActivity;
import com.quaralia.wssb.actys.MSBShenBaoNextActivity;
import com.quaralia.wssb.actys.MSBUpLoadActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** A material's attachments: add from the camera, the gallery or a local file, open, delete, and the checks. */
public class UploadTest extends ApplySteps {

	/** The device's /sdcard, where the file chooser starts; made here for the test when the machine has none. */
	private final File sdcard = new File("/sdcard");
	/**
	 * Read once when the test object is built, so removeFiles deletes /sdcard only when this test
	 * made it.
	 */
	private final boolean hadSdcard = sdcard.exists();
	private final File folder = new File(sdcard, "t5files");

	@After
	public void removeFiles() throws Exception {
		// File.delete removes a directory only when it is empty, so the file goes first, then
		// docs, then t5files; a delete of something absent just returns false.
		new File(folder, "docs/证明.txt").delete();
		new File(folder, "docs").delete();
		folder.delete();
		if (!hadSdcard) {
			sdcard.delete();
		}
	}

	/**
	 * Every test starts here: the upload screen of the first material, with its count line showing
	 * none uploaded and two left.
	 */
	private MSBUpLoadActivity attachments() {
		MSBShenBaoNextActivity n = next(apply("社会保障卡挂失")).get();
		click(n, R.id.msb_material_upload);
		MSBUpLoadActivity up = follow(n, MSBUpLoadActivity.class);
		await(() -> text(up, R.id.msb_upload_attach_tv).equals("已上传0个附件,还能上传2个"));
		return up;
	}

	/** 增加 → 拍照, the camera's part played with these bytes (null: no photo written). */
	private static void photo(MSBUpLoadActivity up, byte[] bytes) throws Exception {
		click(up, R.id.frm_nb_right_text);
		tapInDialog("拍照");
		Intent camera = shadowOf(up).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// With null bytes the camera result arrives but no file exists at the output path.
		if (bytes != null) {
			// The camera writes to the Uri that the screen put in EXTRA_OUTPUT; its path is used
			// as a local file path.
			Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), bytes);
		}
		// A camera given EXTRA_OUTPUT returns no data, so the screen has to find the photo by the
		// path it chose.
		shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** 增加 → 相册, the gallery's part played by picking this item of the Gallery below. */
	private static void album(MSBUpLoadActivity up, String item) {
		click(up, R.id.frm_nb_right_text);
		tapInDialog("相册");
		Intent album = shadowOf(up).getNextStartedActivity();
		// The picked item's Uri is the intent's data Uri with the item number appended;
		// Gallery.query reads that number as its last path segment.
		shadowOf(up).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(album.getData(), item)));
	}

	@Test
	public void cameraResultReachesTheScreenRecreatedMeanwhile() throws Exception {
		MSBUpLoadActivity up = attachments();
		click(up, R.id.frm_nb_right_text);
		tapInDialog("拍照");
		Intent camera = shadowOf(up).getNextStartedActivity();
		Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[] { 5 });
		// the system closes the screen while the camera is in front, then builds it again from its saved state
		Bundle state = new Bundle();
		// Saving the state and building a new instance with setup(state) runs the new screen's
		// onCreate with that bundle. The camera result goes only to the new instance, so the
		// photo's path has to survive in the saved state.
		new Instrumentation().callActivityOnSaveInstanceState(up, state);
		MSBUpLoadActivity again = Robolectric.buildActivity(MSBUpLoadActivity.class, up.getIntent()).setup(state).get();
		shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
		await(() -> text(again, R.id.msb_upload_attach_tv).equals("已上传1个附件,还能上传1个"));
	}

	@Test
	public void localFileUploadsAndOpens() throws Exception {
		File docs = new File(folder, "docs");
		// mkdirs returns false when the folder already exists, so isDirectory accepts a folder
		// left from an earlier run.
		assertTrue("the file chooser starts at /sdcard: the test needs to make it", docs.mkdirs() || docs.isDirectory());
		byte[] content = "证明材料".getBytes("UTF-8");
		Files.write(new File(folder, "docs/证明.txt").toPath(), content);
		MSBUpLoadActivity up = attachments();
		click(up, R.id.frm_nb_right_text);
		tapInDialog("本地文件");
		MSBFileChoeseActivity chooser = follow(up, MSBFileChoeseActivity.class);
		ListView files = chooser.findViewById(R.id.msb_file_listview);
		row(files, "t5files");
		row(files, "docs");
		row(files, "docs"); // the back row, named after the folder shown
		// Back in t5files, the file inside docs is no longer listed.
		assertEquals(-1, indexOf(files, "证明.txt"));
		row(files, "docs");
		row(files, "证明.txt");
		// The chooser returns the file's full path in the "path" extra.
		assertEquals(new File(folder, "docs/证明.txt").getPath(), shadowOf(chooser).getResultIntent().getStringExtra("path"));
		// The chooser's result code and data are handed to the upload screen by hand here.
		shadowOf(up).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		awaitToast("附件上传成功");
		await(() -> text(up, R.id.msb_upload_attach_tv).equals("已上传1个附件,还能上传1个"));
		ListView list = up.findViewById(R.id.msb_upload_attach_lv);
		row(list, "证明.txt");
		await(() -> shadowOf(up).peekNextStartedActivity() != null);
		Intent view = shadowOf(up).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The viewed file must hold the same bytes as the one uploaded.
		assertArrayEquals(content, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
	}

	@Test
	public void uploadChecksLimitAndSwipeDelete() throws Exception {
		MSBUpLoadActivity up = attachments();
		photo(up, null);
		assertEquals("您选择的文件不存在!", toast());
		// 8 × 1024 × 1024 + 1 = 8,388,609 bytes is refused, and exactly 8,388,608 bytes is
		// accepted on the next line, so 8 MiB itself is allowed.
		photo(up, new byte[8 * 1024 * 1024 + 1]);
		assertEquals("请选择小于8M的文件!", toast());
		photo(up, new byte[8 * 1024 * 1024]);
		await(() -> text(up, R.id.msb_upload_attach_tv).equals("已上传1个附件,还能上传1个"));
		Files.write(new File(up.getFilesDir(), "相册.png").toPath(), new byte[] { 7 });
		// Registered under the media authority, so the screen's query for a picked gallery Uri
		// reaches Gallery; item 1 resolves to the 相册.png just written.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		album(up, "2");
		assertEquals("您选择的文件不存在!", toast()); // a picture with no local file
		album(up, "1");
		await(() -> text(up, R.id.msb_upload_attach_tv).equals("已上传2个附件,还能上传0个"));
		// With two attachments, 增加 only shows a toast.
		click(up, R.id.frm_nb_right_text);
		assertEquals("已超过最大附件数量", toast());
		// Swiping row 0 and tapping its menu item asks for confirmation before deleting.
		swipeDelete(up.findViewById(R.id.msb_upload_attach_lv), 0);
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除吗?"));
		tapInDialog("确定");
		awaitToast("删除成功");
		assertEquals("已上传1个附件,还能上传1个", text(up, R.id.msb_upload_attach_tv));
		assertEquals(1, ((ListView) up.findViewById(R.id.msb_upload_attach_lv)).getCount());
	}

	/** The gallery's media store: item 1 has its file path in the DATA column, any other item no local file. */
	public static class Gallery extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor holds a single row with only the DATA column, whatever projection,
			// selection or order is asked for.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// A Uri ending in /1 gives the path of 相册.png in the files folder; any other item
			// gives null, which the screen reports as a missing file.
			c.addRow(new Object[] { uri.getLastPathSegment().equals("1") ? new File(getContext().getFilesDir(), "相册.png").getPath() : null });
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
