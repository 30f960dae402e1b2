/*
 * Fetches the category list from the server and flattens it into one BooksItemVO list. The list
 * holds a header for the recent section, the locally stored recent categories newest first, a
 * header for the second section, each sort from the response, and a closing item. While building
 * it, positions records the list index of each section header, so byPosition can turn a left-side
 * label into a grid index. The finished list goes to the BooksortsView given to the constructor.
 */
package com.obvelix.FuzhuReader.frament.classify;

import android.app.Activity;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BooksItemVO;
import com.obvelix.FuzhuReader.bean.BooksortsBean;
import com.obvelix.FuzhuReader.frament.BooksortsView;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyPresenter implements ClassifyModel.Presenter {
    /**
     * Maps each header label to its index in the last delivered list; it is cleared and rebuilt on
     * each successful response.
     */
    private Map<String,Integer> positions = new HashMap<>();
    private ClassifyModel.View mView;
    private BooksortsView booksortsView;
    private Activity activity;
    public ClassifyPresenter(ClassifyModel.View mView, BooksortsView booksortsView, Activity activity) {
        this.mView = mView;
        this.booksortsView = booksortsView;
        this.activity = activity;
    }

    @Override
    public int byPosition(String tag) {
        // Unboxes the stored Integer, so a label not in the map throws NullPointerException.
        return positions.get(tag);
    }

    @Override
    public void booksorts(long l, String booksorts, String prefer, String uID) {
        // Sends the timestamp, signature, prefer value and uID together with the phone name,
        // packing channel, IMEI and Android id.
        RxHttpUtils.createApi(ApiService.class).booksorts("FUZHU_ANDROID", l, booksorts, prefer + "",
                uID + "", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BooksortsBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BooksortsBean t) {
                        // Any other return code delivers nothing and shows no toast.
                        if (t.getRETCODE() == 200) {
                            List<BooksItemVO> list = new ArrayList<>();
                            List<BooksortsBean.DATABean.SortBean> sortListPrefer = t.getDATA().getSORTLIST_50();
                            positions.clear();
                            // The stored string is comma-separated name:id:prefer entries, oldest
                            // first, as written by ClassifyTestFragment.
                            String aRecent = preferences.getClassification(activity);
                            //最近访问
                            list.add(new BooksItemVO(6, "最近访问", 0, "最近访问", "0", 0, "0"));
                            positions.put("最近访问", list.size() - 1);
                            //获取本地的最近访问
                            if (!aRecent.equals("")) {
                                String[] broR = aRecent.split(",");
                                // Walks backwards so the newest entry comes first. Example:
                                // "A:3:50,B:7:50" gives the first header at 0, B at 1, A at 2 and
                                // the second header at 3, so positions holds 0 and 3.
                                for (int j = broR.length - 1; j >= 0; j--) {
                                    String[] a = broR[j].split(":");
                                    // a[1] must parse as an integer, or parseInt throws.
                                    list.add(new BooksItemVO(2, a[0], 1, "最近访问", "0", Integer.parseInt(a[1]), a[2]));
                                }
                            }
                            //偏好
                            list.add(new BooksItemVO(6, "耽美", 0, "耽美", "1", 0, "50"));
                            positions.put("耽美", list.size() - 1);
                            // Only SORTLIST_50 from the response fills the second section.
                            for (BooksortsBean.DATABean.SortBean sort : sortListPrefer) {
                                list.add(new BooksItemVO(3, sort, 2, "耽美", "1", 0, "50"));
                            }
                            //其他
                            list.add(new BooksItemVO(6, "", 3, "", "", 0, "0"));
                            // Every path that reaches here passes a non-null list.
                            booksortsView.getBooksortsData(list);
                        }
                    }
                });
    }
}
