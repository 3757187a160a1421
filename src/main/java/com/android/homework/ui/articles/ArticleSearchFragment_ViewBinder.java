/*
 * ButterKnife entry point for ArticleSearchFragment: bind creates the
 * ArticleSearchFragment_ViewBinding that sets its field and click handler.
 */
package com.android.homework.ui.articles;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleSearchFragment_ViewBinder implements ViewBinder<ArticleSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, ArticleSearchFragment target, Object source) {
    return new ArticleSearchFragment_ViewBinding<>(target, finder, source);
  }
}
