/*
 * Turns AppListBean entries into list rows that show a name, a description and an icon, and opens
 * the tapped app's store page. getView reuses a recycled row when one is given. On every bind it
 * reapplies fonts and text, starts an asynchronous icon load and replaces the click listener, so a
 * recycled row acts on the entry it now shows. The list is held by reference, not copied.
 */
package moreapps.adepter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajts.androidmads.fontutils.FontUtils;
import com.squareup.picasso.Picasso;

import gifmaker.gifdownloadapp.gifforfacebook.R;

import java.util.ArrayList;

import moreapps.bean.AppListBean;
import moreapps.utils.CommanUtils;

public class AppAdpater extends BaseAdapter {
    Activity activity;
    private ArrayList<AppListBean> categroyList;
    CommanUtils commanUtils;
    FontUtils fontUtils;

    public AppAdpater(Activity activity, ArrayList<AppListBean> categroyList) {
        this.activity = activity;
        this.categroyList = categroyList;
        commanUtils = new CommanUtils(activity);
        fontUtils = new FontUtils();
    }

    public int getCount() {
        return categroyList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int postion, View view, ViewGroup parent) {
        View grid;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so layout params declared on the row's root are
            // not applied.
            grid = inflater.inflate(R.layout.list_item_moreapps, null);
        } else {
            grid = view;
        }
        TextView txtTitle = grid.findViewById(R.id.txtTitle);
        TextView txtDescription = grid.findViewById(R.id.txtDescription);
        ImageView imgIcon = grid.findViewById(R.id.imgAppIcon);

        // Fonts are read from assets again through CommanUtils each time a row is bound.
        fontUtils.applyFontToView(txtTitle, commanUtils.bold());
        fontUtils.applyFontToView(txtDescription, commanUtils.robotThin());

        txtTitle.setText(categroyList.get(postion).app_name);
        txtDescription.setText(categroyList.get(postion).description);

        // fit() scales the image to the ImageView's measured size and holds the load until the
        // view has been laid out.
        Picasso.with(activity).load(categroyList.get(postion).icon_url).fit().into(imgIcon);

        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + categroyList.get(postion).package_name)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + categroyList.get(postion).package_name)));
                }
            }
        });

        return grid;
    }
}
