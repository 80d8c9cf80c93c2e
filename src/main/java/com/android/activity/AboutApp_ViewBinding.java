/*
 * Connects the AboutApp screen's fields to the views of its layout by id, and clears them again on
 * unbind. The one-argument constructor searches the whole window, so it must run after the content
 * view is set. Each lookup throws if the id is missing or the view has another type.
 */
package com.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kalimat.android.R;

public class AboutApp_ViewBinding implements Unbinder {
  private AboutApp target;

  @UiThread
  public AboutApp_ViewBinding(AboutApp target) {
    // The decor view is the window's root, so every view set with setContentView lies inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutApp_ViewBinding(AboutApp target, View source) {
    this.target = target;

    target.backIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'backIm'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.cardViewRight = Utils.findRequiredViewAsType(source, R.id.card_view_right, "field 'cardViewRight'", CardView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutApp target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the screen drop its references to its views once it is torn down.
    target.backIm = null;
    target.title = null;
    target.save = null;
    target.cardViewRight = null;
    target.options = null;
    target.toolbar = null;
  }
}
