/*
 * Copies views from a source onto an attachment list screen's fields, and drops them again. inject
 * resolves each id through the finder and casts it to the field's declared type. reset nulls all
 * thirteen fields that inject set. The two methods share one field list, so a field added to one
 * belongs in the other too. inject needs the layout holding these ids to be in place on source
 * already.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * Binds the download list, the six filter tabs and their underlines. findRequiredView fails with
 * the quoted field name if an id is missing from the layout.
 */
public class MOADownloadAttachListActivity$$ViewInjector<T extends com.quaralia.mobileoa.actys.MOADownloadAttachListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moa_attach_manager_listview, "field 'listView'");
    // castView returns the view typed as the target field, so no explicit cast appears in the
    // assignment.
    target.listView = finder.castView(view, R.id.moa_attach_manager_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_list_all, "field 'allLayout'");
    target.allLayout = finder.castView(view, R.id.moa_attach_manager_list_all, "field 'allLayout'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_list_doc, "field 'docLayout'");
    target.docLayout = finder.castView(view, R.id.moa_attach_manager_list_doc, "field 'docLayout'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_list_photo, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.moa_attach_manager_list_photo, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_list_music, "field 'musicLayout'");
    target.musicLayout = finder.castView(view, R.id.moa_attach_manager_list_music, "field 'musicLayout'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_list_video, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.moa_attach_manager_list_video, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_list_other, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.moa_attach_manager_list_other, "field 'otherLayout'");
    // The underline of the all tab goes into the field named line, not allLine.
    view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line_all, "field 'line'");
    target.line = finder.castView(view, R.id.moa_attach_manager_finish_line_all, "field 'line'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line_doc, "field 'docLine'");
    target.docLine = finder.castView(view, R.id.moa_attach_manager_finish_line_doc, "field 'docLine'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line_photo, "field 'photoLine'");
    target.photoLine = finder.castView(view, R.id.moa_attach_manager_finish_line_photo, "field 'photoLine'");
    // Underlines are bound video before music, the reverse of the tab order above; each lookup
    // stands alone, so the order has no effect.
    view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line_video, "field 'videoLine'");
    target.videoLine = finder.castView(view, R.id.moa_attach_manager_finish_line_video, "field 'videoLine'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line_music, "field 'musicLine'");
    target.musicLine = finder.castView(view, R.id.moa_attach_manager_finish_line_music, "field 'musicLine'");
    view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line_other, "field 'otherLine'");
    target.otherLine = finder.castView(view, R.id.moa_attach_manager_finish_line_other, "field 'otherLine'");
  }

  /**
   * Drops the view references held by the activity.
   */
  @Override public void reset(T target) {
    // Nulling lets the views be freed while the activity object lives on; after reset, any use of
    // these fields must expect null until inject runs again.
    target.listView = null;
    target.allLayout = null;
    target.docLayout = null;
    target.photoLayout = null;
    target.musicLayout = null;
    target.videoLayout = null;
    target.otherLayout = null;
    target.line = null;
    target.docLine = null;
    target.photoLine = null;
    target.videoLine = null;
    target.musicLine = null;
    target.otherLine = null;
  }
}
