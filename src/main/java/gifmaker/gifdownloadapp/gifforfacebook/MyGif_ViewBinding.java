/*
 * Binds MyGif's back button, grid, top bar, delete-all button and empty-state layout to its
 * fields, and sends taps on imgBack, ivDeleteAll and tempView to target.onViewClicked. unbind
 * clears the five fields and the three listeners. It throws if called again.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import co.ceryle.fitgridview.FitGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyGif_ViewBinding implements Unbinder {
  private MyGif target;

  /**
   * Held only for unbind; viewTempView is the sole reference to tempView.
   */
  private View viewImgBack;
  private View viewIvDeleteAll;
  private View viewTempView;

  @UiThread
  public MyGif_ViewBinding(MyGif target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGif_ViewBinding(final MyGif target, View source) {
    this.target = target;

    View view;
    // Unlike the GIF screen's binding, imgBack here is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws IllegalStateException at bind time if the grid id is missing or its view is not a
    // FitGridView.
    target.categoryGrid = Utils.findRequiredViewAsType(source, R.id.categoryGrid, "field 'categoryGrid'", FitGridView.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.relTop, "field 'relTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivDeleteAll, "field 'ivDeleteAll' and method 'onViewClicked'");
    target.ivDeleteAll = Utils.castView(view, R.id.ivDeleteAll, "field 'ivDeleteAll'", ImageView.class);
    viewIvDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relNoFile = Utils.findRequiredViewAsType(source, R.id.relNoFile, "field 'relNoFile'", RelativeLayout.class);
    // tempView is bound for its click alone, so MyGif has no field for it.
    view = Utils.findRequiredView(source, R.id.tempView, "method 'onViewClicked'");
    viewTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGif target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.categoryGrid = null;
    target.relTop = null;
    target.ivDeleteAll = null;
    target.relNoFile = null;

    // Detaching the listeners drops their hold on the activity through target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvDeleteAll.setOnClickListener(null);
    viewIvDeleteAll = null;
    viewTempView.setOnClickListener(null);
    viewTempView = null;
  }
}
