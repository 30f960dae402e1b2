/*
 * Shows the provinces of one country and opens the city screen for the tapped one. The country id
 * and name come from intent extras. A ProvincePresenter fetches the list on each resume and passes
 * it back through notifyDataSetChanged to the adapter, and row taps go to the presenter. The
 * static instance field lets other screens finish this one once a location has been saved.
 */
package com.obvelix.FuzhuReader.activity.area.province;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.ProvinceAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.ProvinceBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class ProvinceActivity extends BaseActivity implements ProvinceModel.View {
    @BindView(R.id.lv_area)
    ListView lv_area;

    private ProvincePresenter mPresenter;
    private ProvinceAdapter mAdapter;
    private TextView area_weizhi;
    private LinearLayout ll_area;

    private String countryID;
    private String countryName;

    private Intent mIntent = new Intent();

    /**
     * Points at the live screen from initView until that screen is destroyed, so code that reads
     * it must check for null first.
     */
    public static ProvinceActivity instance = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_area_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("选择地区", new View.OnClickListener() {
            public void onClick(View view) {
                ProvinceActivity.this.finish();
            }
        });

        instance = ProvinceActivity.this;

        mIntent = getIntent();
        // A missing extra becomes the text "null" rather than null.
        countryID = "" + mIntent.getStringExtra("countryID");
        countryName = "" + mIntent.getStringExtra("countryName");
    }

    @Override
    protected void initDate() {
        WeakReference<ProvinceModel.View> weakReference = new WeakReference<ProvinceModel.View>(this);
        mPresenter = new ProvincePresenter(weakReference.get(), this, countryID, countryName);
        mAdapter = new ProvinceAdapter(ProvinceActivity.this);
        lv_area.setAdapter(mAdapter);

        View header = UIUtils.inflate(R.layout.area_home_head);
        // The header occupies position 0, which the presenter skips; data rows are offset by one.
        lv_area.addHeaderView(header);

        area_weizhi = (TextView) header.findViewById(R.id.area_weizhi);
        area_weizhi.setVisibility(View.GONE);
        ll_area = (LinearLayout) header.findViewById(R.id.ll_area);
        ll_area.setVisibility(View.GONE);

        lv_area.setOnItemClickListener((parent, view, position, id) -> {
            mPresenter.onItemClick(position);
        });
    }

    // 刷新界面
    public void notifyDataSetChanged(ProvinceBean provinceBean) {
        mAdapter.setData(provinceBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the province list, together with UID and token, each time the screen returns to
        // the foreground.
        mPresenter.getUserProvince();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field only when it still points here keeps an older screen's destruction
        // from wiping the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
