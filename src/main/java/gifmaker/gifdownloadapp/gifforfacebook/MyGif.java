/*
 * Lists every .gif file found under the app's folder in external storage and lets the user delete
 * them all. onCreate binds the views and starts a banner ad. onResume rescans the folder on every
 * resume, so the grid reflects files added or removed while the screen was away. Each scan swaps
 * between the empty-state layout and the grid. Delete-all asks for confirmation, deletes the
 * folder recursively, then recreates and rescans it.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.ceryle.fitgridview.FitGridView;

import gifmaker.gifdownloadapp.gifforfacebook.adepter.MyGifGridAdapter;
import gifmaker.gifdownloadapp.gifforfacebook.utils.FacebookAdsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class MyGif extends AppCompatActivity {

  @BindView(R.id.imgBack)
  ImageView imgBack;
  @BindView(R.id.categoryGrid)
  FitGridView categoryGrid;
  @BindView(R.id.relTop)
  RelativeLayout relTop;
  /**
   * Set by createFolder and shared by the scan and the delete-all path.
   */
  File folder;
  /**
   * Replaced with a new list on every scan and handed to the grid adapter.
   */
  ArrayList<File> inFiles;
  @BindView(R.id.ivDeleteAll)
  ImageView ivDeleteAll;
  @BindView(R.id.relNoFile)
  RelativeLayout relNoFile;
  FacebookAdsUtils facebookAdsUtils;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_gif_activity);
    ButterKnife.bind(this);
    initAds();
  }

  /**
   * A folder that had to be created just now is empty, so the empty state is shown without
   * scanning.
   */
  private void initData() {
    if (createFolder()) {
      getListFiles(folder);
    } else {
      relNoFile.setVisibility(View.VISIBLE);
      ivDeleteAll.setVisibility(View.GONE);
      categoryGrid.setVisibility(View.GONE);
    }
  }

  private void initAds() {
    facebookAdsUtils = new FacebookAdsUtils(this);
    facebookAdsUtils.loadFbBanner();
  }

  @Override
  protected void onResume() {
    super.onResume();
    initData();
  }

  @OnClick({R.id.imgBack, R.id.ivDeleteAll, R.id.tempView})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
        onBackPressed();
        break;
      case R.id.ivDeleteAll:
        deleteAllAlert();
        break;
      // Clicks on this view are consumed with no action.
      case R.id.tempView:
        break;
    }
  }

  /**
   * Breadth-first walk using a queue, so files in subfolders at any depth are included. Only names
   * ending in lowercase ".gif" match, so "a.GIF" is skipped.
   */
  private void getListFiles(File parentDir) {
    inFiles = new ArrayList<>();
    Queue<File> files = new LinkedList<>();
    files.addAll(Arrays.asList(parentDir.listFiles()));
    while (!files.isEmpty()) {
      File file = files.remove();
      if (file.isDirectory()) {
        files.addAll(Arrays.asList(file.listFiles()));
      } else if (file.getName().endsWith(".gif")) {
        inFiles.add(file);
      }
    }

    // With no matches the empty-state layout replaces both the grid and the delete-all button.
    if (inFiles.size() == 0) {
      relNoFile.setVisibility(View.VISIBLE);
      ivDeleteAll.setVisibility(View.GONE);
      categoryGrid.setVisibility(View.GONE);
    } else {
      relNoFile.setVisibility(View.GONE);
      ivDeleteAll.setVisibility(View.VISIBLE);
      categoryGrid.setVisibility(View.VISIBLE);
    }
    // A new adapter is set on every scan, even when the list is empty.
    MyGifGridAdapter myGifGridAdapter = new MyGifGridAdapter(this, inFiles);
    categoryGrid.setAdapter(myGifGridAdapter);
  }

  /**
   * Returns true only if the folder already existed. Otherwise it calls mkdir, whose result is
   * ignored and which does not create parents, and returns false. The folderName string is
   * appended directly, so it must begin with a path separator.
   */
  public boolean createFolder() {
    folder = new File(Environment.getExternalStorageDirectory() + getString(R.string.folderName));
    boolean success = true;
    if (!folder.exists()) {
      folder.mkdir();
      success = false;
    }
    return success;
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  /**
   * Deletes children before their parent, because File.delete does not remove a non-empty
   * directory. Every recursive call also runs the check below. While the folder still exists this
   * rescans it after each child is removed. After the folder itself is deleted, createFolder
   * recreates it and returns false, so no rescan follows.
   */
  void deleteAll(File fileOrDirectory) {
    if (fileOrDirectory.isDirectory()) {
      for (File child : fileOrDirectory.listFiles()) {
        deleteAll(child);
      }
    }
    fileOrDirectory.delete();
    if (createFolder()) {
      getListFiles(folder);
    }
  }

  void deleteAllAlert() {
    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
    // Back presses cannot dismiss the dialog, so it closes only through its two buttons.
    sweetAlertDialog.setCancelable(false);
    sweetAlertDialog.setTitleText(getString(R.string.delete_title));
    sweetAlertDialog.setContentText(getString(R.string.delete_msg_all));
    sweetAlertDialog.setCancelText(getString(R.string.delete_no));
    sweetAlertDialog.setConfirmText(getString(R.string.delete_yes));
    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(SweetAlertDialog sDialog) {
        // The dialog is dismissed before the deletion and rescan run.
        sDialog.dismissWithAnimation();
        deleteAll(folder);
      }
    });
    sweetAlertDialog.showCancelButton(true);
    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(SweetAlertDialog sDialog) {
        sDialog.cancel();
      }
    });
    sweetAlertDialog.show();
  }
}
