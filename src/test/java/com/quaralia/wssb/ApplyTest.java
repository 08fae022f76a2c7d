/*
 * Tests online filing through the app's own screens, using ApplySteps to log in and move from a
 * hot item's guide to the applicant step and on to the materials step. After each step,
 * call("AuditProject/getProjectDetail") reads the project back from the server to check what was
 * stored under the ProjectGuid the next screen received. The tests cover the applicant step filled
 * from the user's saved applicants and switched between person and company, the order of its field
 * checks, a draft reopened from 我的办件, and a submit that waits for a required material to be
 * uploaded.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBShenBaoActivity;
import com.quaralia.wssb.actys.MSBShenBaoNextActivity;
import com.quaralia.wssb.actys.MSBShenBaoOKActivity;
import com.quaralia.wssb.actys.MSBUpLoadActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.nio.file.Files;

/** Online filing: the applicant step and the materials step with the submit. */
public class ApplyTest extends ApplySteps {

	@Test
	public void applicantStepFillsFromServerAndSavesOnNext() {
		MSBShenBaoActivity a = apply("个体工商户设立登记");
		Spinner names = a.findViewById(R.id.msb_shenbao_spinner_1);
		// The first saved applicant is preselected with its ID type and number.
		assertEquals("张明", names.getSelectedItem());
		assertEquals("身份证号", text(a, R.id.msb_shenbao_et_3));
		assertEquals("320102199003071239", text(a, R.id.msb_shenbao_et_4));
		names.setSelection(1);
		// Picking another applicant reloads the fields in the background, hence the wait before
		// the checks.
		await(() -> text(a, R.id.msb_shenbao_et_4).equals("320104198512120025"));
		assertEquals("中山路25号", text(a, R.id.msb_shenbao_et_7));
		((Spinner) a.findViewById(R.id.msb_shenbao_spinner_2)).setSelection(1);
		// The second spinner switches to the company type; the names spinner then lists companies
		// and the certificate label changes.
		await(() -> text(a, R.id.msb_shenbao_et_4).equals("91320102MA1MXY3K2Q"));
		assertEquals("明远科技有限公司", names.getSelectedItem());
		assertEquals("组织机构代码", text(a, R.id.msb_shenbao_et_3));
		type(a, R.id.msb_shenbao_et_8, "加急");
		// next() saves the applicant step; the materials screen receives the new project's guid,
		// which is then read back.
		MSBShenBaoNextActivity n = next(a).get();
		JsonObject saved = call("AuditProject/getProjectDetail", "ProjectGuid", n.getIntent().getStringExtra("ProjectGuid"));
		assertEquals("明远科技有限公司", saved.get("ApplyerName").getAsString());
		// A chosen saved applicant stores its record guid.
		assertEquals("appl-demo-3", saved.get("ApplerUserGuid").getAsString());
		assertEquals("企业", saved.get("ApplyerTypeText").getAsString());
		assertEquals("加急", saved.get("Remark").getAsString());
	}

	@Test
	public void applicantChecks() {
		login();
		// 社会保险参保申报: a guide without materials.
		Intent item = new Intent().putExtra("TaskGuid", "task-13");
		// The applicant type code comes in through the intent with the task guid.
		MSBShenBaoActivity a = start(MSBShenBaoActivity.class, item.putExtra("APPLYERTYPE", "20"));
		await(() -> text(a, R.id.msb_shenbao_et_4).length() > 0);
		// This button swaps the applicant spinner for a free-text field.
		click(a, R.id.msb_shenbao_input_change_btn);
		assertTrue(shown(a, R.id.msb_shenbao_et_1) && !shown(a, R.id.msb_shenbao_spinner_1));
		// The checks run in a fixed order. Applicant first, then ID number, where a single space
		// counts as empty. Then the phone, where 10 digits are refused. Then the ID format,
		// reached once the phone is left empty.
		click(a, R.id.msb_shenbao_base_next_btn);
		assertEquals("申请人不能为空!", toast());
		type(a, R.id.msb_shenbao_et_1, "赵六");
		type(a, R.id.msb_shenbao_et_4, " ");
		click(a, R.id.msb_shenbao_base_next_btn);
		assertEquals("证件号码不能为空!", toast());
		type(a, R.id.msb_shenbao_et_4, "32010219900307123X");
		type(a, R.id.msb_shenbao_et_6, "1380013800");
		click(a, R.id.msb_shenbao_base_next_btn);
		assertEquals("手机号码不正确!", toast());
		type(a, R.id.msb_shenbao_et_6, "");
		click(a, R.id.msb_shenbao_base_next_btn);
		assertEquals("身份证格式不对!", toast());
		type(a, R.id.msb_shenbao_et_4, "110105198805120034");
		click(a, R.id.msb_shenbao_base_next_btn);
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		MSBShenBaoNextActivity n = follow(a, MSBShenBaoNextActivity.class);
		click(n, R.id.msb_shenbao_next_commit_btn);
		await(() -> shadowOf(n).peekNextStartedActivity() != null);
		follow(n, MSBShenBaoOKActivity.class);
		JsonObject saved = call("AuditProject/getProjectDetail", "ProjectGuid", n.getIntent().getStringExtra("ProjectGuid"));
		assertEquals("赵六", saved.get("ApplyerName").getAsString());
		// A typed-in applicant has no saved record, so the stored guid is empty.
		assertEquals("", saved.get("ApplerUserGuid").getAsString());
		assertEquals("外网申报已提交", saved.get("Status").getAsString());

		// A type code this screen does not accept shows a toast and closes the screen.
		MSBShenBaoActivity bad = start(MSBShenBaoActivity.class, item.putExtra("APPLYERTYPE", "30"));
		await(bad::isFinishing);
		assertEquals("数据存在错误", toast());

		// an unknown code beside 企业's leaves the company type only
		item.putExtra("TaskGuid", "task-02").putExtra("APPLYERTYPE", "10;30");
		MSBShenBaoActivity company = start(MSBShenBaoActivity.class, item);
		await(() -> text(company, R.id.msb_shenbao_et_3).equals("组织机构代码") && text(company, R.id.msb_shenbao_et_4).length() > 0);
		click(company, R.id.msb_shenbao_base_next_btn);
		await(() -> shadowOf(company).peekNextStartedActivity() != null);
		String project = shadowOf(company).getNextStartedActivity().getStringExtra("ProjectGuid");
		assertEquals("企业", call("AuditProject/getProjectDetail", "ProjectGuid", project).get("ApplyerTypeText").getAsString());
	}

	@Test
	public void draftFromMyCasesReopensWithSavedFields() {
		MSBMyApplyListActivity my = myCases();
		// The draft row is found by its status text.
		row(my.findViewById(R.id.bsjd_lv), "外网申报未提交");
		MSBShenBaoActivity a = follow(my, MSBShenBaoActivity.class);
		await(() -> text(a, R.id.msb_shenbao_et_4).length() > 0 && shown(a, R.id.msb_shenbao_spinner_1));
		assertEquals("张明", ((Spinner) a.findViewById(R.id.msb_shenbao_spinner_1)).getSelectedItem());
		assertEquals("个人", text(a, R.id.msb_shenbao_et_2));
		assertEquals("320102199003071239", text(a, R.id.msb_shenbao_et_4));
		assertEquals("人民路100号", text(a, R.id.msb_shenbao_et_7));
		assertEquals("13800138000", text(a, R.id.msb_shenbao_et_6));
		// Going on from a draft keeps its existing ProjectGuid instead of creating a project.
		assertEquals("proj-draft", next(a).get().getIntent().getStringExtra("ProjectGuid"));
	}

	@Test
	public void materialsStepSubmitsWhenRequiredFilesAreThere() throws Exception {
		ActivityController<MSBShenBaoNextActivity> c = next(apply("社会保障卡挂失"));
		MSBShenBaoNextActivity n = c.get();
		assertEquals("1、居民身份证(必要)", text(n, R.id.msb_sb_material_name));
		assertEquals("附件", text(n, R.id.msb_material_uploadtx));
		click(n, R.id.msb_shenbao_next_commit_btn);
		// Submitting is refused while a required material has no file.
		assertEquals("您有材料没提交", toast());
		click(n, R.id.msb_material_upload);
		MSBUpLoadActivity up = follow(n, MSBUpLoadActivity.class);
		await(() -> text(up, R.id.msb_upload_attach_tv).startsWith("已上传0"));
		// The nav bar's right text opens a sheet; 拍照 starts the camera with an EXTRA_OUTPUT uri.
		click(up, R.id.frm_nb_right_text);
		tapInDialog("拍照");
		Intent camera = shadowOf(up).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the bytes the camera would have saved at that uri's path before delivering
		// RESULT_OK.
		Files.write(new File(photo.getPath()).toPath(), new byte[] { 1, 2, 3 });
		shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
		awaitToast("附件上传成功");
		// Resuming the materials step makes it read the upload count again, giving 附件(1).
		back(up, c);
		await(() -> text(n, R.id.msb_material_uploadtx).equals("附件(1)"));
		click(n, R.id.msb_shenbao_next_commit_btn);
		await(() -> shadowOf(n).peekNextStartedActivity() != null);
		MSBShenBaoOKActivity ok = follow(n, MSBShenBaoOKActivity.class);
		JsonObject sent = call("AuditProject/getProjectDetail", "ProjectGuid", n.getIntent().getStringExtra("ProjectGuid"));
		assertEquals("外网申报已提交", sent.get("Status").getAsString());
		// Submitting gives the project a 12-character FLOWSN.
		assertEquals(12, sent.get("FLOWSN").getAsString().length());
		click(ok, R.id.msb_shenbao_sucess_btn);
		Intent home = shadowOf(ok).getNextStartedActivity();
		assertEquals(MSBMainActivity.class.getName(), home.getComponent().getClassName());
		// Delivers the home intent to the existing main screen from apply(), which then shows the
		// case progress view instead of the search list.
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, home);
		await(() -> main.findViewById(R.id.msb_main_Bsjd).isShown() && !main.findViewById(R.id.msb_search_listview).isShown());
	}
}
