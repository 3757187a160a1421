/*
 * Fills SearchFragment's view fields from a source view, wires the search and back clicks, and
 * undoes all of it on unbind. The constructor looks up each view by id and fails if one is missing
 * or of the wrong type. The two clicked views are kept here so unbind can clear their listeners.
 * unbind nulls the fragment's fields and this binding's references, so calling it a second time
 * throws.
 */
package com.android.homework.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvarel.library.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Set to null by unbind, which is how a repeated unbind is detected.
 */
public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  private View searchView;

  private View backView;

  public SearchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // edit_query comes from the library module's R, while every other id uses the app's R.
    target.editText = finder.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
    target.tagFlowLayout = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.clearAllRecords = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    target.moreArrow = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    // The search view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = finder.findRequiredView(source, com.fingertip.homework.R.id.iv_search, "field 'search' and method 'onClickSearch'");
    target.search = finder.castView(view, com.fingertip.homework.R.id.iv_search, "field 'search'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onClickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.clearSearch = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.iv_clear_search, "field 'clearSearch'", ImageView.class);
    target.mHistoryContent = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
    target.mDeleteSearch = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.iv_delete_search, "field 'mDeleteSearch'", ImageView.class);
    target.webView = finder.findRequiredViewAsType(source, com.fingertip.homework.R.id.xi_webview, "field 'webView'", WebView.class);
    // The back view is only a click target and is not stored in the fragment.
    view = finder.findRequiredView(source, com.fingertip.homework.R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.tagFlowLayout = null;
    target.clearAllRecords = null;
    target.moreArrow = null;
    target.search = null;
    target.clearSearch = null;
    target.mHistoryContent = null;
    target.mDeleteSearch = null;
    target.webView = null;

    // Clearing the listeners stops these views from calling into the fragment after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
