/*
 * Binds the three TextView fields of ArticleDetailsFragment by id on construction and clears them
 * again in unbind.
 */
package com.android.homework.ui.articles;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fingertip.homework.R;

public class ArticleDetailsFragment_ViewBinding<T extends ArticleDetailsFragment> implements Unbinder {
  protected T target;

  public ArticleDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is not a TextView, and the quoted
    // string names the field in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.xi_title, "field 'titleView'", TextView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.xi_text, "field 'textView'", TextView.class);
    target.timeView = finder.findRequiredViewAsType(source, R.id.xi_time, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.textView = null;
    target.timeView = null;

    this.target = null;
  }
}
