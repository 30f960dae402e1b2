/*
 * Turns About-screen actions into started activities: web pages go to H5StackActivity with a title
 * and url extra, and the group row fires a URI intent.
 */
package com.obvelix.FuzhuReader.activity.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvelix.FuzhuReader.activity.H5StackActivity;

public class AboutPresenter implements AboutModel.Presenter {

    private AboutModel.View mView;
    private Activity activity;
    private Intent mIntent = new Intent();

    public AboutPresenter(AboutModel.View view, Activity activity) {
        mView = view;
        this.activity = activity;
    }

    @Override
    public void startWeb(String title, String url) {
        // A new Intent replaces mIntent on each call, so extras from an earlier call never carry
        // over.
        mIntent = new Intent(activity, H5StackActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        activity.startActivity(mIntent);
    }

    @Override
    public void QQGroup() {
        // The intent has a data URI but no action or component; if nothing can handle it,
        // startActivity throws and the exception is swallowed.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
    }

}
