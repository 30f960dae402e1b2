/*
 * Shows the cities of one province. The screen is opened with country and province IDs and names
 * as intent extras. CityPresenter loads the list on each resume and hands it back through
 * notifyDataSetChanged. A row tap makes the presenter open the district screen and pass the four
 * values along.
 */
package com.obvelix.FuzhuReader.activity.area.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.CityAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.CityBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class CityActivity extends BaseActivity implements CityModel.View {

    private CityPresenter mPresenter;
    private CityAdapter mAdapter;
    private TextView area_weizhi;
    private LinearLayout ll_area;
    public static CityActivity instance = null;

    @BindView(R.id.lv_area)
    ListView lv_area;

    private Intent mIntent = new Intent();

    private String countryID;
    private String countryName;
    private String provinceID;
    private String provinceName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("选择地区", view -> finish());

        instance = this;

        mIntent = getIntent();

        // Prefixing "" means a missing extra becomes the text "null" rather than null.
        countryID = "" + mIntent.getStringExtra("countryID");
        countryName = "" + mIntent.getStringExtra("countryName");
        provinceID = "" + mIntent.getStringExtra("provinceID");
        provinceName = "" + mIntent.getStringExtra("provinceName");

    }

    @Override
    protected void initDate() {
        WeakReference<CityActivity> weakReference = new WeakReference<CityActivity>(this);
        // The presenter keeps its own copies of the four values, so this relies on initView having
        // read them first.
        mPresenter = new CityPresenter(weakReference.get(), this, countryID, countryName, provinceID, provinceName);

        mAdapter = new CityAdapter(this);
        lv_area.setAdapter(mAdapter);

        // The country screen's header layout is reused with its location text and row hidden, yet
        // the header still takes position 0, which the presenter skips.
        View headerView = UIUtils.inflate(R.layout.area_home_head);
        lv_area.addHeaderView(headerView);

        area_weizhi = headerView.findViewById(R.id.area_weizhi);
        area_weizhi.setVisibility(View.GONE);

        ll_area = headerView.findViewById(R.id.ll_area);
        ll_area.setVisibility(View.GONE);

        lv_area.setOnItemClickListener((parent, view, position, id) -> {
            mPresenter.onItemClick(position);
        });

    }

    @Override
    public void notifyDataSetChanged(CityBean cityBean) {
        mAdapter.setData(cityBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the city list every time the screen returns to the foreground.
        mPresenter.getUserCity();


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_area_home;
    }

    @Override
    protected void onDestroy() {
        // Clears the static pointer only if it still refers to this instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
