/*
 * Butter Knife binding for RealmActivity. The constructors find the button and edit views, in the
 * window's decor view or in a given view, and assign them to the activity's fields. unbind sets
 * those fields back to null.
 */
package com.android.realm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kalimat.android.R;

public class RealmActivity_ViewBinding implements Unbinder {
  private RealmActivity target;

  @UiThread
  public RealmActivity_ViewBinding(RealmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealmActivity_ViewBinding(RealmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealmActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.edit = null;
  }
}
