/*
 * Shows saved GIF files as image cells. A tap opens GifEditActivity on that file's absolute path,
 * after setting CommanUtils.fromMyGif to 1 so the screen treats it as a saved file.
 */
package gifmaker.gifdownloadapp.gifforfacebook.adepter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import gifmaker.gifdownloadapp.gifforfacebook.GifEditActivity;
import gifmaker.gifdownloadapp.gifforfacebook.R;
import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;
import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * MyGif's grid: one cell per saved file. A tap opens the GIF screen in saved mode.
 */
public class MyGifGridAdapter extends BaseAdapter {
  Activity activity;
  private ArrayList<File> fileList;

  public MyGifGridAdapter(Activity activity, ArrayList<File> fileList) {
    this.activity = activity;
    this.fileList = fileList;
  }

  public int getCount() {
    return fileList.size();
  }

  public Object getItem(int position) {
    return fileList.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(final int position, View view, ViewGroup parent) {
    if (view == null) {
      view = activity.getLayoutInflater().inflate(R.layout.item_gif, parent, false);
    }
    // Glide loads straight from the File on disk.
    Glide.with(activity).load(fileList.get(position)).into((ImageView) view);
    // The listener is set on every call, since a recycled view still carries the listener bound to
    // its old position.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommanUtils.fromMyGif = 1;
        // Only gif is filled in, and it carries the local path in the field that otherwise holds
        // an API address.
        GifBean gifBean = new GifBean();
        gifBean.gif = fileList.get(position).getAbsolutePath();
        activity.startActivity(new Intent(activity, GifEditActivity.class).putExtra("gifBean", gifBean));
      }
    });
    return view;
  }
}
