/*
 * Butter Knife entry point that creates a MainFragment_ViewBinding, which fills MainFragment's
 * views and click handlers from source.
 */
package com.android.homework.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragment_ViewBinding<>(target, finder, source);
  }
}
