/*
 * Tests MOANetDiskAction's reply parsing, its download-then-open path and its confinement of file
 * paths to the net disk folder. reply() wraps a UserArea in success codes. JsonParser.parseString
 * reads leniently, so the single-quoted JSON is accepted. The first test opens a file that is not
 * yet on disk, waits for the view intent, then stops the server and opens the file again from the
 * local copy. The second checks that names leaving the folder throw IllegalArgumentException and
 * that a failed download shows a toast and leaves no file.
 */
package com.quaralia.mobileoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.AppTest;
import com.quaralia.mobileoa.action.MOANetDiskAction;
import com.quaralia.mobileoa.actys.MOADownloadAttachManagerActivity;
import com.quaralia.mobileoa.model.MOANetDiskFileInfoModel;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** MOANetDiskAction: lists parsed from replies, files opened or first downloaded, paths kept in the folder. */
public class NetDiskTest extends AppTest {

	@Test
	public void parsesListsAndDownloadsThenOpensAFile() {
		MOADownloadAttachManagerActivity a = start(MOADownloadAttachManagerActivity.class);
		MOANetDiskAction action = new MOANetDiskAction(a);
		// A folder entry with an empty FolderInfo is still counted, giving 2.
		assertEquals(2, action.getLstByJson(reply("{'FolderList':[{'FolderInfo':{'Name':'a'}},{'FolderInfo':{}}]}")).size());
		List<MOANetDiskFileInfoModel> files = action.getFilesByJson(reply("{'ChildFilesList':[{'ChildFilesInfo':"
				+ "{'Guid':'nd-1','Name':'失业登记表.doc','DownLoadUrl':'attach/att-form-04/form.doc'}}]}"));
		MOANetDiskFileInfoModel file = files.get(0);
		assertEquals("nd-1 失业登记表.doc", file.Guid + " " + file.Name);

		// The net disk's files are downloaded relative to the interface address that AppTest stores.
		action.openFile(file);
		String path = action.getFilePath(file);
		// Right after openFile the file does not exist yet: the download finishes in the
		// background and the view intent follows it.
		assertTrue(path.endsWith("/attach/netdisk/nd-1/失业登记表.doc") && !new File(path).exists());
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(path, shadowOf(a).getNextStartedActivity().getData().getPath());
		assertTrue(new File(path).length() > 0);

		// With the server stopped, the second open can only succeed from the file already
		// downloaded.
		server.stop();
		action.openFile(file);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + path, open.getAction() + " " + open.getData().getPath());
	}

	@Test
	public void refusesPathsOutsideTheFolderAndReportsFailedDownloads() {
		MOADownloadAttachManagerActivity a = start(MOADownloadAttachManagerActivity.class);
		MOANetDiskAction action = new MOANetDiskAction(a);
		// Each pair climbs out of the netdisk folder through the guid, the name or both, and is
		// refused.
		for (String[] bad : new String[][] { { "nd-1", "../../x.doc" }, { "..", "x.doc" }, { "nd-1/../..", "x" } }) {
			try {
				action.getFilePath(file(bad[0], bad[1], ""));
				fail(bad[0] + "/" + bad[1]);
			} catch (IllegalArgumentException expected) {
			}
		}
		// A ".." that stays inside the folder is accepted, and the path keeps it as written,
		// without normalising.
		assertTrue(action.getFilePath(file("nd-1", "sub/../ok.doc", "")).endsWith("/attach/netdisk/nd-1/sub/../ok.doc"));
		// An empty UserArea gives empty lists rather than an exception.
		assertEquals(0, action.getLstByJson(reply("{}")).size() + action.getFilesByJson(reply("{}")).size());

		action.openFile(file("nd-2", "无此文件.doc", "attach/att-none/无此文件.doc"));
		awaitToast("下载文件失败");
		// The failed download leaves no partial file at the computed path.
		assertTrue(!new File(action.getFilePath(file("nd-2", "无此文件.doc", ""))).exists());
	}

	private static MOANetDiskFileInfoModel file(String guid, String name, String url) {
		MOANetDiskFileInfoModel m = new MOANetDiskFileInfoModel();
		m.Guid = guid;
		m.Name = name;
		m.DownLoadUrl = url;
		return m;
	}

	private static JsonObject reply(String userArea) {
		return JsonParser.parseString("{'ReturnInfo':{'Code':'1'},'BusinessInfo':{'Code':'1'},'UserArea':" + userArea + "}")
				.getAsJsonObject();
	}
}
