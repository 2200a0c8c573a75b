/*
 * A screen with three taps: back finishes it, rate opens the store page for this package, and
 * share sends the app's link as plain text through a chooser.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;

/**
 * Rate the app on its store page, or share the app's link.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    findViewById(R.id.imgBack).setOnClickListener(this);
    findViewById(R.id.tvRate).setOnClickListener(this);
    findViewById(R.id.tvShare).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Ids other than the three fall through with no action.
    switch (view.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.tvRate:
        // Tries the market: scheme first. If no app handles it, startActivity throws
        // ActivityNotFoundException and the same package id goes to the web store address instead.
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CommanUtils.strMarketURI + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CommanUtils.strPlaystore + getPackageName())));
        }
        break;
      case R.id.tvShare:
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_url));
        // The chooser, titled with share_app, asks the user for a target each time.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_app)));
        break;
    }
  }
}
