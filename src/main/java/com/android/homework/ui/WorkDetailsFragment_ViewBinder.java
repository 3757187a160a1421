/*
 * Binds a WorkDetailsFragment by returning a new WorkDetailsFragment_ViewBinding for it, which the
 * caller keeps so it can unbind later.
 */
package com.android.homework.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simplest possible implementation of a ViewBinder.
 */
public final class WorkDetailsFragment_ViewBinder implements ViewBinder<WorkDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkDetailsFragment target, Object source) {
    return new WorkDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
