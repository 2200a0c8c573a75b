/*
 * Binds MainActivity's search box, tag row, grid, list title and float menu to its fields, and
 * routes taps on imgSearch, tvMore and imgClearTag to target.onViewClicked. The grid, tag list and
 * float menu are library view classes, so the layout must use those classes or binding throws.
 * unbind clears the nine fields, then the three listeners, and throws if run a second time.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import co.ceryle.fitgridview.FitGridView;
import co.lujun.androidtagview.TagContainerLayout;
import com.github.ag.floatingactionmenu.OptionsFabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three clickable views, held so unbind can detach their listeners.
   */
  private View viewImgSearch;
  private View viewImgClearTag;
  private View viewTvMore;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up ids under the window's decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    viewImgSearch = view;
    // All three taps go to the same onViewClicked, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on the tag row here.
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClearTag, "field 'imgClearTag' and method 'onViewClicked'");
    target.imgClearTag = Utils.castView(view, R.id.imgClearTag, "field 'imgClearTag'", ImageView.class);
    viewImgClearTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.categoryGrid = Utils.findRequiredViewAsType(source, R.id.categoryGrid, "field 'categoryGrid'", FitGridView.class);
    target.tvGifListName = Utils.findRequiredViewAsType(source, R.id.tvGifListName, "field 'tvGifListName'", TextView.class);
    target.relativSearcTag = Utils.findRequiredViewAsType(source, R.id.relativSearcTag, "field 'relativSearcTag'", RelativeLayout.class);
    // The layout id is float_menu while the field is floatMenu.
    target.floatMenu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'floatMenu'", OptionsFabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to the views after unbind.
    target.edtSearch = null;
    target.imgSearch = null;
    target.tvMore = null;
    target.tagList = null;
    target.imgClearTag = null;
    target.categoryGrid = null;
    target.tvGifListName = null;
    target.relativSearcTag = null;
    target.floatMenu = null;

    // The listeners hold the activity through target, so they are removed from the views too.
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgClearTag.setOnClickListener(null);
    viewImgClearTag = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
