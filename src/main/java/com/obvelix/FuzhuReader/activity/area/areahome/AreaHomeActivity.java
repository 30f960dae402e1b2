/*
 * Shows the country picker: a list of countries under a header row, filled by AreaHomePresenter
 * each time the screen resumes. Taps on list rows go to the presenter, which opens the province
 * screen for that country. The title bar's right button and the header row both ask the presenter
 * to save the four held area names. The presenter calls back through notifyDataSetChanged, which
 * hands the response to the adapter.
 */
package com.obvelix.FuzhuReader.activity.area.areahome;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.AreaAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.AreaHomeBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class AreaHomeActivity extends BaseActivity implements AreaHomeModel.View {

    private AreaHomePresenter mPresenter;
    private AreaAdapter mAdapter;
    private TextView tv_area;
    private LinearLayout ll_area;
    /**
     * Points at the most recently created instance, and only that same instance clears it in
     * onDestroy.
     */
    public static AreaHomeActivity instance = null;

    @BindView(R.id.lv_area)
    ListView lv_area;

    private LocationManager locationManager; // 定位管理器
    private String provider = ""; // 位置提供者
    private Location location; // 位置

    private String countryName;
    private String provinceName;
    private String cityName;
    private String districtName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("选择地区", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One listener serves both title-bar buttons, so the view id decides: the right
                // button saves the area and the back button closes the screen.
                switch (v.getId()) {
                    case R.id.toolBar_ivRight:
                        mPresenter.editSysLocation(countryName, provinceName, cityName, districtName);
                        break;
                    case R.id.toolBar_black:
                        finish();
                        break;
                }

            }
        });

        instance = this;


    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }

    };


    @Override
    protected void initDate() {
        mAdapter = new AreaAdapter(this);
        lv_area.setAdapter(mAdapter);

        View headerView = UIUtils.inflate(R.layout.area_home_head);
        // The header takes list position 0, which is why the presenter ignores that position and
        // shifts country indexes down by one.
        lv_area.addHeaderView(headerView);

        tv_area = headerView.findViewById(R.id.tv_area);
        ll_area = headerView.findViewById(R.id.ll_area);

        WeakReference<AreaHomeActivity> weakReference = new WeakReference<AreaHomeActivity>(this);
        mPresenter = new AreaHomePresenter(weakReference.get(), this);

        tv_area.setText("暂时无法获取你的位置信息");
        ll_area.setOnClickListener(view -> {

            mPresenter.editSysLocation(countryName, provinceName, cityName, districtName);

        });

        lv_area.setOnItemClickListener((parent, view, position, id) -> {
            mPresenter.onItemClick(position);
        });

    }

    @Override
    public void notifyDataSetChanged(AreaHomeBean areaHomeBean) {
        mAdapter.setData(areaHomeBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the country list reloads when the user comes back from the
        // province screen; it relies on initDate having already created mPresenter.
        mPresenter.getUserCountry();
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance being destroyed from clearing the pointer to a newer
        // one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_area_home;
    }


}
