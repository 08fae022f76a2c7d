/*
 * Connects 25 annotated fields of MSBBanJianDetailActivity to the views with the same ids in
 * source and wires the correction button to correctBtnClick. inject looks up each id, casts the
 * view to the field's declared type and stores it; reset sets all 25 fields back to null. The
 * bindings are independent of one another, so their order does not matter, but any absent id
 * throws at that point and stops the remaining bindings.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBBanJianDetailActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBBanJianDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      // Reused for each lookup; it holds a view only between its lookup and its cast.
      View view;
      // The quoted text names the field being bound and appears in the exception message if the id
      // is missing from source.
      view = finder.findRequiredView(source, R.id.msb_banjian_title, "field 'banjianTitle'");
      // castView returns the view typed as whatever the target field declares, so the field types
      // in the activity decide the cast.
      target.banjianTitle = finder.castView(view, R.id.msb_banjian_title, "field 'banjianTitle'");

      // Application section: applicant name, submission time, status, material count, and the row
      // that opens the material list.
      view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_name, "field 'applyName'");
      target.applyName = finder.castView(view, R.id.msb_banjian_detail_apply_name, "field 'applyName'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_time, "field 'applyTime'");
      target.applyTime = finder.castView(view, R.id.msb_banjian_detail_apply_time, "field 'applyTime'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_progess, "field 'applyProgess'");
      target.applyProgess = finder.castView(view, R.id.msb_banjian_detail_apply_progess, "field 'applyProgess'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_material, "field 'applyMaterial'");
      target.applyMaterial = finder.castView(view, R.id.msb_banjian_detail_apply_material, "field 'applyMaterial'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_material_rl, "field 'materialRl'");
      target.materialRl = finder.castView(view, R.id.msb_banjian_detail_material_rl, "field 'materialRl'");

      // One view serves both a field and a click method, so the description names both.
      view = finder.findRequiredView(source, R.id.msb_banjian_detail_correct_btn, "field 'correctBtn' and method 'correctBtnClick'");
      target.correctBtn = finder.castView(view, R.id.msb_banjian_detail_correct_btn, "field 'correctBtn'");
      // ButterKnife's debouncing listener drops a click that follows another too closely, so a
      // quick double tap calls correctBtnClick once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View view) {
            // target is final so the anonymous listener can still call it after inject has
            // returned.
            target.correctBtnClick();
          }
        });

      // Approval section: time, result, attachment count, the attachment row, and the container
      // that resetView hides when there are no attachments.
      view = finder.findRequiredView(source, R.id.msb_banjian_detail_shenpi_time, "field 'shenpiTime'");
      target.shenpiTime = finder.castView(view, R.id.msb_banjian_detail_shenpi_time, "field 'shenpiTime'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_shenpi_progess, "field 'shenpiProgess'");
      target.shenpiProgess = finder.castView(view, R.id.msb_banjian_detail_shenpi_progess, "field 'shenpiProgess'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_shenpi_attach, "field 'shenpiAttach'");
      target.shenpiAttach = finder.castView(view, R.id.msb_banjian_detail_shenpi_attach, "field 'shenpiAttach'");

      view = finder.findRequiredView(source, R.id.msb_shenpi_attach_rl, "field 'shenpiAttachRl'");
      target.shenpiAttachRl = finder.castView(view, R.id.msb_shenpi_attach_rl, "field 'shenpiAttachRl'");

      view = finder.findRequiredView(source, R.id.msb_banjian_shenpi_ll, "field 'shenpiLl'");
      target.shenpiLl = finder.castView(view, R.id.msb_banjian_shenpi_ll, "field 'shenpiLl'");

      // Rating bar, rating section and the opinion text shown when a satisfaction score exists.
      view = finder.findRequiredView(source, R.id.msb_banjian_pingjia_ratingBar, "field 'ratingBar'");
      target.ratingBar = finder.castView(view, R.id.msb_banjian_pingjia_ratingBar, "field 'ratingBar'");

      view = finder.findRequiredView(source, R.id.msb_banjian_pingjia_ll, "field 'pingjiaLl'");
      target.pingjiaLl = finder.castView(view, R.id.msb_banjian_pingjia_ll, "field 'pingjiaLl'");

      view = finder.findRequiredView(source, R.id.msb_banjian_manyidu_content, "field 'manyiduView'");
      target.manyiduView = finder.castView(view, R.id.msb_banjian_manyidu_content, "field 'manyiduView'");

      // Text fields that resetView fills from the detail model's Status, BanwanDate, huanjie,
      // yijian, blck, caozuoren, windowtel and PROMISE_DAY.
      view = finder.findRequiredView(source, R.id.msb_banjian_detail_blzt, "field 'tvblzt'");
      target.tvblzt = finder.castView(view, R.id.msb_banjian_detail_blzt, "field 'tvblzt'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_blsj, "field 'tvblsj'");
      target.tvblsj = finder.castView(view, R.id.msb_banjian_detail_blsj, "field 'tvblsj'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_blhj, "field 'tvblhj'");
      target.tvblhj = finder.castView(view, R.id.msb_banjian_detail_blhj, "field 'tvblhj'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_blyj, "field 'tvblyj'");
      target.tvblyj = finder.castView(view, R.id.msb_banjian_detail_blyj, "field 'tvblyj'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_blck, "field 'tvblck'");
      target.tvblck = finder.castView(view, R.id.msb_banjian_detail_blck, "field 'tvblck'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_clr, "field 'tvclr'");
      target.tvclr = finder.castView(view, R.id.msb_banjian_detail_clr, "field 'tvclr'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_ckdh, "field 'tvckdh'");
      target.tvckdh = finder.castView(view, R.id.msb_banjian_detail_ckdh, "field 'tvckdh'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_cnqx, "field 'tvcnqx'");
      target.tvcnqx = finder.castView(view, R.id.msb_banjian_detail_cnqx, "field 'tvcnqx'");

      // Message row and its text; resetView hides the row when the message is null or empty.
      view = finder.findRequiredView(source, R.id.msb_banjian_rl_msg, "field 'rlmsg'");
      target.rlmsg = finder.castView(view, R.id.msb_banjian_rl_msg, "field 'rlmsg'");

      view = finder.findRequiredView(source, R.id.msb_banjian_detail_msg, "field 'tvmsg'");
      target.tvmsg = finder.castView(view, R.id.msb_banjian_detail_msg, "field 'tvmsg'");
    }

    /**
     * Clears all 25 bound fields so the activity no longer refers to the views; any use of them
     * afterwards sees null.
     */
    @Override
    public void reset(T target) {
      target.banjianTitle = null;
      target.applyName = null;
      target.applyTime = null;
      target.applyProgess = null;
      target.applyMaterial = null;
      target.materialRl = null;
      target.correctBtn = null;
      target.shenpiTime = null;
      target.shenpiProgess = null;
      target.shenpiAttach = null;
      target.shenpiAttachRl = null;
      target.shenpiLl = null;
      target.ratingBar = null;
      target.pingjiaLl = null;
      target.manyiduView = null;
      target.tvblzt = null;
      target.tvblsj = null;
      target.tvblhj = null;
      target.tvblyj = null;
      target.tvblck = null;
      target.tvclr = null;
      target.tvckdh = null;
      target.tvcnqx = null;
      target.rlmsg = null;
      target.tvmsg = null;
    }
}
