/*
 * Binds the service-guide screen's views to its fields and wires three clicks: the person tab
 * button, the company tab button and the search button. inject looks up each view in source
 * through the finder, casts it into the target's field, and attaches a DebouncingOnClickListener
 * that calls the matching target method. reset nulls the six fields afterwards.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBServiceGuidActiviy$$ViewInjector<T extends com.quaralia.wssb.actys.MSBServiceGuidActiviy> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that failure message.
    view = finder.findRequiredView(source, R.id.msb_service_btn1, "field 'personBtn' and method 'personClick'");
    target.personBtn = finder.castView(view, R.id.msb_service_btn1, "field 'personBtn'");
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap runs personClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.personClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_service_btn2, "field 'companyBtn' and method 'companyClick'");
    target.companyBtn = finder.castView(view, R.id.msb_service_btn2, "field 'companyBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.companyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_service_iv1, "field 'personIv'");
    target.personIv = finder.castView(view, R.id.msb_service_iv1, "field 'personIv'");
    view = finder.findRequiredView(source, R.id.msb_service_iv2, "field 'companyIv'");
    target.companyIv = finder.castView(view, R.id.msb_service_iv2, "field 'companyIv'");
    view = finder.findRequiredView(source, R.id.msb_service_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_service_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.etKeyWord, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.etKeyWord, "field 'searchEdit'");
    // The search button is bound only for its click and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btSearch, "method 'searchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.personBtn = null;
    target.companyBtn = null;
    target.personIv = null;
    target.companyIv = null;
    target.listView = null;
    target.searchEdit = null;
  }
}
