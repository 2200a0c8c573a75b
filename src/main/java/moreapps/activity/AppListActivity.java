/*
 * Fetches a list of other apps from a web service and shows it in a list, leaving out this app's
 * own entry. onCreate binds the back image through ButterKnife. initUI then checks connectivity
 * and, only when online, starts a GetAppList request whose reply arrives in onTaskCompleted. That
 * callback parses the JSON, shuffles the entries and hands them to AppAdpater. Being offline, a
 * bad reply or a failed request each ends in a toast instead of a list.
 */
package moreapps.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import gifmaker.gifdownloadapp.gifforfacebook.R;

import java.util.ArrayList;
import java.util.Collections;

import moreapps.adepter.AppAdpater;
import moreapps.apicall.GetAppList;
import moreapps.bean.AppListBean;
import moreapps.listener.VolleyTaskCompleteListener;
import moreapps.utils.CommanUtils;
import moreapps.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListActivity extends AppCompatActivity implements VolleyTaskCompleteListener {

    AppAdpater adpterAppList;
    ArrayList<AppListBean> arryaApplist;
    CommanUtils commanUtils;
    ListView listApp;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_list);
        // Must follow setContentView, because the generated binding looks up the back image in the
        // decor view and throws if it is not there yet.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        commanUtils = new CommanUtils(this);
        listApp = findViewById(R.id.listApp);
        // A network that is still connecting counts as online, so a request can start, fail, and
        // reach onTaskCompleted with null.
        if (commanUtils.isOnline(this)) {
            appList();
        } else {
            commanUtils.showToast(this, this.getString(R.string.inter_alert));
        }
    }

    private void appList() {
        // Passing this twice makes the activity both the dialog host and the listener, since
        // GetAppList casts its second argument to VolleyTaskCompleteListener; the company id is
        // posted as the id parameter.
        new GetAppList(this, this, 0, Constant.COMPANY_ID);
    }

    @Override
    public void onTaskCompleted(int service_code, String response) {
        // A null response comes from GetAppList's error path after a timeout or network failure.
        if (response != null) {
            try {
                arryaApplist = new ArrayList<>();
                JSONObject jsonObjectMain = new JSONObject(response);
                JSONArray jsonArrayData = jsonObjectMain.getJSONArray(Constant.ARRYA_LIST);
                for (int i = 0; i < jsonArrayData.length(); i++) {
                    JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                    AppListBean appListBean = new AppListBean();
                    // getString throws when a key is missing, so one entry without any of these
                    // fields sends control to the catch and discards the whole list. For example,
                    // three entries where one carries this app's package name, in any letter case,
                    // yield two rows.
                    if (!jsonObject.getString(Constant.JSON_OBJ_PACKAGE_NAME).equalsIgnoreCase(getPackageName())) {
                        appListBean.id = jsonObject.getString(Constant.JSON_OBJ_ID);
                        appListBean.app_name = jsonObject.getString(Constant.JSON_OBJ_APP_NAME);
                        appListBean.package_name = jsonObject.getString(Constant.JSON_OBJ_PACKAGE_NAME);
                        appListBean.icon_url = jsonObject.getString(Constant.JSON_OBJ_ICON_URL);
                        appListBean.image_url = jsonObject.getString(Constant.JSON_OBJ_IMAGE_URL);
                        appListBean.company_id = jsonObject.getString(Constant.JSON_OBJ_COMPANY_ID);
                        appListBean.company_name = jsonObject.getString(Constant.JSON_OBJ_COMPANY_NAME);
                        appListBean.description = jsonObject.getString(Constant.JSON_OBJ_DESCRIPTION);
                        arryaApplist.add(appListBean);
                    }
                }
                // Row order differs on every load.
                Collections.shuffle(arryaApplist);
                adpterAppList = new AppAdpater(this, arryaApplist);
                listApp.setAdapter(adpterAppList);
            } catch (Exception e) {
                Log.d("==Ex app List:", String.valueOf(e.getMessage()));
                commanUtils.showToast(this, getString(R.string.error_msg));
            }
        } else {
            commanUtils.showToast(this, getString(R.string.error_msg));
        }
    }

    @OnClick(R.id.imageView)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
