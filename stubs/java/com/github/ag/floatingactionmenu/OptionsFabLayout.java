/*
 * Builds a right-aligned vertical column with a hidden group of text mini buttons above a main
 * button. There is one mini button per item of the menu resource named by the options_menu
 * attribute, so the view only works when it is inflated with attributes. The first tap on the main
 * button shows the mini buttons. While they are shown, later taps go to the main listener until
 * closeOptionsMenu hides them.
 */
package com.github.ag.floatingactionmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for the floating action menu library: a main button under one mini button per item of
 * the menu resource that the layout names in options_menu, each with its item's id. The main
 * button opens the menu when it is closed; while it is open, its tap goes to the main listener. A
 * mini button's tap hands its MenuItem to the selected listener.
 */
public class OptionsFabLayout extends LinearLayout {

  public interface OnMiniFabSelectedListener {
    void onMiniFabSelected(MenuItem fabItem);
  }

  private final LinearLayout miniFabs;
  private final TextView mainFab;
  private OnClickListener mainListener;
  private OnMiniFabSelectedListener miniListener;

  public OptionsFabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.RIGHT);
    miniFabs = new LinearLayout(context);
    miniFabs.setOrientation(VERTICAL);
    miniFabs.setVisibility(GONE);
    addView(miniFabs);
    PopupMenu popup = new PopupMenu(context, this);
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      if ("options_menu".equals(attrs.getAttributeName(i))) {
        popup.inflate(attrs.getAttributeResourceValue(i, 0));
      }
    }
    Menu menu = popup.getMenu();
    for (int i = 0; i < menu.size(); i++) {
      final MenuItem item = menu.getItem(i);
      TextView miniFab = fab(item.getTitle(), Color.DKGRAY);
      miniFab.setId(item.getItemId());
      miniFab.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (miniListener != null) {
            miniListener.onMiniFabSelected(item);
          }
        }
      });
      miniFabs.addView(miniFab);
    }
    mainFab = fab("Menu", Color.rgb(255, 64, 129));
    mainFab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!isOptionsMenuOpened()) {
          miniFabs.setVisibility(VISIBLE);
        } else if (mainListener != null) {
          mainListener.onClick(v);
        }
      }
    });
    addView(mainFab);
  }

  private TextView fab(CharSequence text, int color) {
    TextView fab = new TextView(getContext());
    fab.setText(text);
    fab.setTextColor(Color.WHITE);
    fab.setBackgroundColor(color);
    fab.setPadding(32, 24, 32, 24);
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.setMargins(0, 8, 0, 8);
    params.gravity = Gravity.RIGHT;
    fab.setLayoutParams(params);
    return fab;
  }

  public void setMiniFabsColors(int... colorIds) {
    for (int i = 0; i < colorIds.length && i < miniFabs.getChildCount(); i++) {
      miniFabs.getChildAt(i).setBackgroundColor(getResources().getColor(colorIds[i]));
    }
  }

  public void setMainFabOnClickListener(OnClickListener listener) {
    mainListener = listener;
  }

  public void setMiniFabSelectedListener(OnMiniFabSelectedListener listener) {
    miniListener = listener;
  }

  public boolean isOptionsMenuOpened() {
    return miniFabs.getVisibility() == VISIBLE;
  }

  public void closeOptionsMenu() {
    miniFabs.setVisibility(GONE);
  }
}
