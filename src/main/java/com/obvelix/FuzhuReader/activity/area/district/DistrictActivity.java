/*
 * Shows the districts of one city in a list and lets the user pick one and save it as their
 * location. The country, province and city ids and names arrive as intent extras in initView and
 * are handed to a DistrictPresenter in initDate. Each onResume asks that presenter to fetch the
 * district list, which comes back through notifyDataSetChanged into the adapter. Row taps and the
 * title bar's right button go to the presenter, which tracks the selection and sends the save
 * request.
 */
package com.obvelix.FuzhuReader.activity.area.district;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.DistrictAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.DistrictBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class DistrictActivity extends BaseActivity implements DistrictModel.View {
    @BindView(R.id.lv_area)
    ListView lv_area;

    private DistrictPresenter mPresenter;
    private DistrictAdapter mAdapter;
    private TextView area_weizhi;
    private LinearLayout ll_area;

    private String countryID;
    private String countryName;
    private String provinceID;
    private String provinceName;
    private String cityID;
    private String cityName;

    private Intent mIntent = new Intent();

    @Override
    protected int getLayout() {
        return R.layout.activity_area_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        // The right-hand title button ("完成", done) sends the save; the back button only closes
        // this screen and leaves the stored location unchanged.
        setTitleBar("选择地区", "完成", new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.toolBar_black:
                        DistrictActivity.this.finish();
                        break;
                    case R.id.toolBar_ivRight:
                        mPresenter.editUserLocation();
                        break;
                    default:
                        break;
                }
            }
        });

        mIntent = getIntent();
        // Concatenating with the empty string turns a missing extra into the text "null", so none
        // of these six fields is ever null.
        countryID = "" + mIntent.getStringExtra("countryID");
        countryName = "" + mIntent.getStringExtra("countryName");
        provinceID = "" + mIntent.getStringExtra("provinceID");
        provinceName = "" + mIntent.getStringExtra("provinceName");
        cityID = "" + mIntent.getStringExtra("cityID");
        cityName = "" + mIntent.getStringExtra("cityName");
    }

    @Override
    protected void initDate() {
        WeakReference<DistrictModel.View> weakReference = new WeakReference<DistrictModel.View>(this);
        mPresenter = new DistrictPresenter(weakReference.get(), this, countryID, countryName, provinceID, provinceName, cityID, cityName);
        mAdapter = new DistrictAdapter(DistrictActivity.this);
        lv_area.setAdapter(mAdapter);

        View header = UIUtils.inflate(R.layout.area_home_head);
        // The header takes list position 0, so data rows start at position 1 and the presenter
        // subtracts one when indexing the district list.
        lv_area.addHeaderView(header);

        area_weizhi = (TextView) header.findViewById(R.id.area_weizhi);
        // Both parts of the header are hidden, but the header itself stays in the list and still
        // occupies position 0.
        area_weizhi.setVisibility(View.GONE);
        ll_area = (LinearLayout) header.findViewById(R.id.ll_area);
        ll_area.setVisibility(View.GONE);

        lv_area.setOnItemClickListener((adapterView, view, i, l) -> {
            mPresenter.onItemClick(i);
        });
    }

    // 刷新界面
    @Override
    public void notifyDataSetChanged(DistrictBean districtBean) {
        // Called both with a fresh server reply and after a tap has changed which row is marked.
        mAdapter.setData(districtBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also reloads UID and token in the presenter, which the later
        // save request reuses. It replaces the stored list with the new reply, so rows and marks
        // are rebuilt from the server's answer.
        mPresenter.getUserDistrict();
    }
}
