package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the AndroidTagView library's tag: a tappable text on a coloured box.
 */
public class TagView extends TextView {

  public interface OnTagClickListener {
    void onTagClick(int position, String text);

    void onTagLongClick(int position, String text);

    void onTagCrossClick(int position);
  }

  public TagView(Context context, String text) {
    super(context);
    setText(text);
    setTextColor(Color.WHITE);
    setBackgroundColor(Color.rgb(0, 121, 107));
    setPadding(24, 12, 24, 12);
  }
}
