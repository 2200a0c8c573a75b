/*
 * Binds the splash screen's app-name TextView by id from a root view. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Spalshscreen_ViewBinding implements Unbinder {
  private Spalshscreen target;

  @UiThread
  public Spalshscreen_ViewBinding(Spalshscreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Spalshscreen_ViewBinding(Spalshscreen target, View source) {
    this.target = target;

    // Throws if the layout has no tvAppname view or if it is not a TextView.
    target.tvAppname = Utils.findRequiredViewAsType(source, R.id.tvAppname, "field 'tvAppname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Spalshscreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppname = null;
  }
}
