/*
 * Keeps the caller's list, not a copy, and loads each bean's tinygif address through Glide. The
 * grid shows later changes to that list once the adapter is told its data changed.
 */
package gifmaker.gifdownloadapp.gifforfacebook.adepter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import gifmaker.gifdownloadapp.gifforfacebook.R;
import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;

import java.util.ArrayList;

/**
 * MainActivity's grid: one cell per GIF, showing its preview rendition.
 */
public class GifGridAdapter extends BaseAdapter {
  Activity activity;
  private ArrayList<GifBean> gifList;

  public GifGridAdapter(Activity activity, ArrayList<GifBean> gifList) {
    this.activity = activity;
    this.gifList = gifList;
  }

  public int getCount() {
    return gifList.size();
  }

  public Object getItem(int position) {
    return gifList.get(position);
  }

  public long getItemId(int position) {
    // Ids are positions, so they shift if the list is reordered.
    return position;
  }

  public View getView(int position, View view, ViewGroup parent) {
    // Recycled cells are reused; only a null view is inflated.
    if (view == null) {
      view = activity.getLayoutInflater().inflate(R.layout.item_gif, parent, false);
    }
    // item_gif's root must be an ImageView, or this cast throws ClassCastException.
    Glide.with(activity).load(gifList.get(position).tinygif).into((ImageView) view);
    return view;
  }
}
