package co.ceryle.fitgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stand-in for the FitGridView library: a plain GridView.
 */
public class FitGridView extends GridView {

  public FitGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
