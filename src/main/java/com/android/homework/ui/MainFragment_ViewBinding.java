/*
 * Binds MainFragment's annotated fields and click methods. The constructor looks up each required
 * view in source, assigns it to the target, and wraps the three clickable views in debouncing
 * listeners that call the matching target methods. Those views are kept so that unbind can detach
 * their listeners. unbind then clears the fields and the listeners and drops the target, so a
 * second call throws.
 */
package com.android.homework.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fingertip.homework.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View searchView;

  private View photoView;

  private View collectionView;

  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the text
    // names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.xi_toolbar, "field 'toolbar'", Toolbar.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.main_view, "field 'mainLayout'", ScrollView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.mainItem = finder.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.toolbar_serch, "method 'onClickSearch'");
    searchView = view;
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_main_photo, "method 'onPhotp'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotp();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_main_collection, "method 'onCollection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollection();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mainLayout = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.mainItem = null;

    // Detaching the listeners drops their references to the target so the fragment can be
    // collected.
    searchView.setOnClickListener(null);
    searchView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;

    this.target = null;
  }
}
