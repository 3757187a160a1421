/*
 * ButterKnife entry point for ArticleTabListFragment: bind builds an
 * ArticleTabListFragment_ViewBinding from the given target, finder and source.
 */
package com.android.homework.ui.articles;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleTabListFragment_ViewBinder implements ViewBinder<ArticleTabListFragment> {
  @Override
  public Unbinder bind(Finder finder, ArticleTabListFragment target, Object source) {
    return new ArticleTabListFragment_ViewBinding<>(target, finder, source);
  }
}
