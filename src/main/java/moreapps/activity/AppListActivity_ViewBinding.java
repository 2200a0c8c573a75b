/*
 * ButterKnife binding that wires the activity's back image to onViewClicked. The constructor finds
 * the required view in the given root and throws if it is absent. It then attaches a debouncing
 * listener that ignores rapid repeat taps. unbind detaches the listener once and throws if called
 * again.
 */
package moreapps.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gifmaker.gifdownloadapp.gifforfacebook.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  private View imageView;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    // Kept so unbind can tell a first call from a repeat one.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onViewClicked'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imageView.setOnClickListener(null);
    imageView = null;
  }
}
