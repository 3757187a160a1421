/*
 * Binds the query EditText of ArticleSearchFragment and routes search-button clicks to
 * onClickSearch, then undoes both in unbind.
 */
package com.android.homework.ui.articles;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fingertip.homework.R;

public class ArticleSearchFragment_ViewBinding<T extends ArticleSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View searchButton;

  public ArticleSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.editText = finder.findRequiredViewAsType(source, R.id.xi_map_edittext, "field 'editText'", EditText.class);
    View view = finder.findRequiredView(source, R.id.xi_btn_search, "method 'onClickSearch'");
    searchButton = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // runs onClickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;

    searchButton.setOnClickListener(null);
    searchButton = null;

    this.target = null;
  }
}
