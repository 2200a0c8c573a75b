/*
 * Puts every tag in one scrolling row and reports only taps; unlike the AndroidTagView library,
 * this stub never calls onTagLongClick or onTagCrossClick.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Stand-in for the AndroidTagView library's container: one TagView per string in a row that
 * scrolls; a tap hands the tag's position and text to the listener.
 */
public class TagContainerLayout extends HorizontalScrollView {

  private final LinearLayout row;
  private TagView.OnTagClickListener listener;

  public TagContainerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    row = new LinearLayout(context);
    addView(row);
  }

  public void setTags(List<String> tags) {
    removeAllTags();
    for (int i = 0; i < tags.size(); i++) {
      final int position = i;
      final TagView tag = new TagView(getContext(), tags.get(i));
      tag.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onTagClick(position, tag.getText().toString());
          }
        }
      });
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.setMargins(8, 8, 8, 8);
      row.addView(tag, params);
    }
  }

  public void removeAllTags() {
    row.removeAllViews();
  }

  public void setOnTagClickListener(TagView.OnTagClickListener listener) {
    this.listener = listener;
  }
}
