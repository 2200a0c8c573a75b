/*
 * Binds GifEditActivity's views to its fields and sends taps on seven views to
 * target.onViewClicked, which gets the tapped View to tell them apart. Lookups run under the
 * source view, so the activity's content must already be set when the binding is built. Each
 * clickable view is also held in a private field so that unbind can detach its listener after
 * clearing the activity's fields. unbind may run only once.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.github.ybq.android.spinkit.SpinKitView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GifEditActivity_ViewBinding implements Unbinder {
  private GifEditActivity target;

  /**
   * Kept only so unbind can remove the click listeners; viewImgBack has no field on the activity
   * to fall back on.
   */
  private View viewImgBack;
  private View viewIvWhatsapp;
  private View viewIvFB;
  private View viewIvMessager;
  private View viewIvTG;
  private View viewIvShare;
  private View viewIvDownload;

  @UiThread
  public GifEditActivity_ViewBinding(GifEditActivity target) {
    // The decor view is the window's root, so every id placed by setContentView is found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GifEditActivity_ViewBinding(final GifEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing, naming the field
    // from the message string. The typed variants also throw when the view is of another class, so
    // a layout change fails at bind time rather than later.
    target.txtGifName = Utils.findRequiredViewAsType(source, R.id.txtGifName, "field 'txtGifName'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.ivWhatsapp, "field 'ivWhatsapp' and method 'onViewClicked'");
    target.ivWhatsapp = Utils.castView(view, R.id.ivWhatsapp, "field 'ivWhatsapp'", ImageView.class);
    viewIvWhatsapp = view;
    // DebouncingOnClickListener drops a click while an earlier one from any instance is still
    // pending, until the main thread runs its re-enable. Two quick taps therefore reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFB, "field 'ivFB' and method 'onViewClicked'");
    target.ivFB = Utils.castView(view, R.id.ivFB, "field 'ivFB'", ImageView.class);
    viewIvFB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessager, "field 'ivMessager' and method 'onViewClicked'");
    target.ivMessager = Utils.castView(view, R.id.ivMessager, "field 'ivMessager'", ImageView.class);
    viewIvMessager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPowerdBy gets no listener; it is only a field.
    target.tvPowerdBy = Utils.findRequiredViewAsType(source, R.id.tvPowerdBy, "field 'tvPowerdBy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTG, "field 'ivTG' and method 'onViewClicked'");
    target.ivTG = Utils.castView(view, R.id.ivTG, "field 'ivTG'", ImageView.class);
    viewIvTG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgBack is bound for the click only, so the activity has no field for it and viewImgBack is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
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
    GifEditActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGifName = null;
    target.videoPlayer = null;
    target.progressBar = null;
    target.ivWhatsapp = null;
    target.ivFB = null;
    target.ivMessager = null;
    target.ivShare = null;
    target.ivDownload = null;
    target.tvPowerdBy = null;
    target.ivTG = null;

    // Each anonymous listener holds the activity through target, so removing them drops that hold
    // from the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvWhatsapp.setOnClickListener(null);
    viewIvWhatsapp = null;
    viewIvFB.setOnClickListener(null);
    viewIvFB = null;
    viewIvMessager.setOnClickListener(null);
    viewIvMessager = null;
    viewIvTG.setOnClickListener(null);
    viewIvTG = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
  }
}
