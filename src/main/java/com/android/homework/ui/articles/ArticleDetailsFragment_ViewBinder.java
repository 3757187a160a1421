/*
 * ButterKnife entry point for ArticleDetailsFragment: bind hands target, finder and source to a
 * new ArticleDetailsFragment_ViewBinding, which does the binding.
 */
package com.android.homework.ui.articles;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailsFragment_ViewBinder implements ViewBinder<ArticleDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, ArticleDetailsFragment target, Object source) {
    return new ArticleDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
