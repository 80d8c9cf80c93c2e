/*
 * Binds ParmetersActivity's header views and three clickable rows (theme, change, new sticker) to
 * its fields. A click on any of the three rows goes to the screen's one onViewClicked method,
 * which must tell them apart by the view passed in. The row views are also kept in their own
 * fields, so unbind can remove the listeners after the screen's fields are cleared. Binding must
 * happen after the content view is set, and unbind may be called once.
 */
package com.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kalimat.android.R;

public class ParmetersActivity_ViewBinding implements Unbinder {
  private ParmetersActivity target;

  /**
   * Kept apart from target's fields so unbind can still reach these views to drop their listeners.
   */
  private View themeView;
  private View changeView;
  private View newStickerView;

  @UiThread
  public ParmetersActivity_ViewBinding(ParmetersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParmetersActivity_ViewBinding(final ParmetersActivity target, View source) {
    this.target = target;

    View view;
    target.backIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'backIm'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The row is first found as a plain View so the listener can be set on it, then cast to
    // LinearLayout for the field. Both steps throw if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.theme, "field 'theme' and method 'onViewClicked'");
    target.theme = Utils.castView(view, R.id.theme, "field 'theme'", LinearLayout.class);
    themeView = view;
    // DebouncingOnClickListener drops taps that follow one another too closely, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three rows share this handler, so onViewClicked must switch on clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", LinearLayout.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_sticker, "field 'newSticker' and method 'onViewClicked'");
    target.newSticker = Utils.castView(view, R.id.new_sticker, "field 'newSticker'", LinearLayout.class);
    newStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParmetersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIm = null;
    target.title = null;
    target.save = null;
    target.options = null;
    target.toolbar = null;
    target.theme = null;
    target.change = null;
    target.newSticker = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the target
    // screen.
    themeView.setOnClickListener(null);
    themeView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    newStickerView.setOnClickListener(null);
    newStickerView = null;
  }
}
