/*
 * Binds EnableKeyboard's views and click handlers. The constructor finds each required view by id,
 * stores it in the activity's fields and attaches debouncing listeners that forward to
 * onViewClicked. unbind reverses this. The two clickable views are also kept here, so unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kalimat.android.R;

public class EnableKeyboard_ViewBinding implements Unbinder {
  private EnableKeyboard target;

  private View layoutEnableSettingView;
  private View layoutChooseInputView;

  @UiThread
  public EnableKeyboard_ViewBinding(EnableKeyboard target) {
    // With no source view given, views are searched under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnableKeyboard_ViewBinding(final EnableKeyboard target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail with an error that names the
    // field, built from the description string.
    target.enableSettingsTextView = Utils.findRequiredViewAsType(source, R.id.enable_settings_textView, "field 'enableSettingsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_EnableSetting, "field 'layoutEnableSetting' and method 'onViewClicked'");
    target.layoutEnableSetting = Utils.castView(view, R.id.layout_EnableSetting, "field 'layoutEnableSetting'", LinearLayout.class);
    layoutEnableSettingView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chooseInputTextView = Utils.findRequiredViewAsType(source, R.id.choose_input_textView, "field 'chooseInputTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ChooseInput, "field 'layoutChooseInput' and method 'onViewClicked'");
    target.layoutChooseInput = Utils.castView(view, R.id.layout_ChooseInput, "field 'layoutChooseInput'", LinearLayout.class);
    layoutChooseInputView = view;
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
    EnableKeyboard target = this.target;
    // Cleanup may run only once. A second call finds target null and throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableSettingsTextView = null;
    target.layoutEnableSetting = null;
    target.chooseInputTextView = null;
    target.layoutChooseInput = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener objects.
    layoutEnableSettingView.setOnClickListener(null);
    layoutEnableSettingView = null;
    layoutChooseInputView.setOnClickListener(null);
    layoutChooseInputView = null;
  }
}
