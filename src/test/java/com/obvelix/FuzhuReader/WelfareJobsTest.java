package com.obvelix.FuzhuReader;

import android.app.Activity;

import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WelfareJobsTest extends ReaderTestBase {

    @Test
    public void explore() throws Exception {
        loginBySms("13800129901");
        Activity home = Robolectric.buildActivity(UseInFragmentActivity.class).setup().get();
        settle();
        home.findViewById(R.id.rl_welfare).performClick();
        settle();
        System.out.println("WELFARE: " + texts(home.getWindow().getDecorView()));
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.ll_my).performClick();
        settle();
        System.out.println("MY: " + texts(home.getWindow().getDecorView()));
    }
}
