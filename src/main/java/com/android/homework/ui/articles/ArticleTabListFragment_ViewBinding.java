/*
 * Binds two required views of an ArticleTabListFragment into its fields and clears them again on
 * unbind. The constructor looks up the horizontal tab strip and the view pager by id in the source
 * and casts each to its type; unbind nulls both fields and the target, so one binder can be
 * unbound only once.
 */
package com.android.homework.ui.articles;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fingertip.homework.R;
import com.ruiwenliu.Horizontallibrary.HorizontalScrollview;

public class ArticleTabListFragment_ViewBinding<T extends ArticleTabListFragment> implements Unbinder {
  protected T target;

  public ArticleTabListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.horizontalScrollview = finder.findRequiredViewAsType(source, R.id.xi_horizontal_scrollview, "field 'horizontalScrollview'", HorizontalScrollview.class);
    target.viewPagerWrapper = finder.findRequiredViewAsType(source, R.id.xi_main_view_pager, "field 'viewPagerWrapper'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.horizontalScrollview = null;
    target.viewPagerWrapper = null;

    this.target = null;
  }
}
