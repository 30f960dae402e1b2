/*
 * Bottom dialog that lets a user download chapters of one book in batches as text files. On
 * creation it asks the server for the day's remaining quota and shows it. Tapping one of three
 * options sets cNum to 20, 50 or 100, and the confirm button calls evokebatchfree, which returns a
 * list of batches. downbatchfree then fetches those batches one at a time: each callback advances
 * downloadnum, starts the next request and writes every chapter to external storage. Every request
 * first calls getUID to refresh UID and token, then signs its parameters with the timestamp it
 * also sends.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.downbooklist.DownBooklistActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.DownbatchfreeBean;
import com.obvelix.FuzhuReader.bean.DownnumBean;
import com.obvelix.FuzhuReader.bean.EvokebatchfreeBean;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity: onCreate casts it to read the window manager, and it is also used to
     * start DownBooklistActivity and to show toasts.
     */
    private Context context;
    private View customView;
    @BindView(R.id.tv_download_title)
    TextView tv_download_title;
    @BindView(R.id.tv_download_bookname)
    TextView tv_download_bookname;
    @BindView(R.id.tv_custom_one)
    TextView tv_custom_one;
    @BindView(R.id.tv_custom_two)
    TextView tv_custom_two;
    @BindView(R.id.tv_custom_three)
    TextView tv_custom_three;
    @BindView(R.id.tv_custom_four)
    TextView tv_custom_four;
    /**
     * UID and token stay null until getUID runs. bID and cID are the book and starting chapter,
     * passed to every request and to the chapter list screen.
     */
    private String bID, cID, UID, token;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Index into the batch list held by mEvokebatchfree. It is reset to 0 when activation succeeds
     * and raised by one after each batch response, whether success or error.
     */
    private int downloadnum = 0;
    private Intent intent = new Intent();
    private DownnumBean mDownnum;
    /**
     * downbatchfree's callbacks read this to find the next batch, so downbatchfree must only run
     * after a successful activation has set it.
     */
    private EvokebatchfreeBean mEvokebatchfree;
    /**
     * Chapter count sent on activation. It starts at 20, so confirming without choosing an option
     * asks for 20 chapters.
     */
    private int cNum = 20;

    /**
     * Only stores the arguments and inflates the layout. Views are bound and sized in onCreate,
     * and no request runs before then.
     */
    public DownloadDialog(Context context, String bookID, String chapterID) {
        super(context);
        customView = LayoutInflater.from(context).inflate(R.layout.download_custom, null);
        this.context = context;
        this.bID = bookID;
        this.cID = chapterID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        // Binding must follow setContentView, since the bound views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        Window window = getWindow();
        //获取手机屏幕尺寸用于计算弹窗大小
        final WindowManager wm = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //设置为屏幕宽度
        params.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(params);
        // From Lollipop on, the window draws the status-bar area itself and makes it fully
        // transparent.
        if (null != window && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Nougat and later the decor view keeps its own semi-transparent status-bar
                // tint, and this reflective write sets that private field to transparent. Any
                // failure, such as a missing class or field or refused access, is swallowed and
                // leaves the default tint.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }
        // The quota query starts only after binding, because its success callback writes into
        // tv_download_title and tv_download_bookname.
        downnum();
    }

    @Override
    @OnClick({R.id.rl_custom_one, R.id.rl_custom_two, R.id.rl_custom_three, R.id.rl_custom_four, R.id.ll_custom_button})
    public void onClick(View view) {
        // The first three options set cNum and highlight only the chosen TextView, resetting the
        // other three to the normal color and background. The fourth opens the chapter list screen
        // and leaves cNum unchanged.
        switch (view.getId()) {
            case R.id.rl_custom_one:
                //20章
                cNum = 20;
                tv_custom_one.setTextColor(Color.parseColor("#FF3235"));
                tv_custom_one.setBackgroundResource(R.drawable.download_selected);
                tv_custom_two.setTextColor(Color.parseColor("#232526"));
                tv_custom_two.setBackgroundResource(R.drawable.download_normal);
                tv_custom_three.setTextColor(Color.parseColor("#232526"));
                tv_custom_three.setBackgroundResource(R.drawable.download_normal);
                tv_custom_four.setTextColor(Color.parseColor("#232526"));
                tv_custom_four.setBackgroundResource(R.drawable.download_normal);
                break;
            case R.id.rl_custom_two:
                //50章
                cNum = 50;
                tv_custom_one.setTextColor(Color.parseColor("#232526"));
                tv_custom_one.setBackgroundResource(R.drawable.download_normal);
                tv_custom_two.setTextColor(Color.parseColor("#FF3235"));
                tv_custom_two.setBackgroundResource(R.drawable.download_selected);
                tv_custom_three.setTextColor(Color.parseColor("#232526"));
                tv_custom_three.setBackgroundResource(R.drawable.download_normal);
                tv_custom_four.setTextColor(Color.parseColor("#232526"));
                tv_custom_four.setBackgroundResource(R.drawable.download_normal);
                break;
            case R.id.rl_custom_three:
                //100章
                cNum = 100;
                tv_custom_one.setTextColor(Color.parseColor("#232526"));
                tv_custom_one.setBackgroundResource(R.drawable.download_normal);
                tv_custom_two.setTextColor(Color.parseColor("#232526"));
                tv_custom_two.setBackgroundResource(R.drawable.download_normal);
                tv_custom_three.setTextColor(Color.parseColor("#FF3235"));
                tv_custom_three.setBackgroundResource(R.drawable.download_selected);
                tv_custom_four.setTextColor(Color.parseColor("#232526"));
                tv_custom_four.setBackgroundResource(R.drawable.download_normal);
                break;
            case R.id.rl_custom_four:
                // Replaces the intent field with an explicit one that carries the book and chapter
                // ids under the keys bID and cID.
                intent = new Intent(context, DownBooklistActivity.class);
                intent.putExtra("bID", bID);
                intent.putExtra("cID", cID);
                context.startActivity(intent);
                break;
            case R.id.ll_custom_button:
                // The activation request starts before the dialog closes. Its callbacks, and the
                // batch downloads that follow, use only context and fields, never the dialog's
                // views.
                evokebatchfree();
                dismiss();
                break;
        }
    }

    //VIP会员下载权限查询
    public void downnum() {
        // Credentials must be read before the request is built, since UID is both the signed
        // session id and a request parameter.
        getUID();
        String appID = "FUZHU_ANDROID";
        // One clock reading feeds both the signed string and the timestamp argument, so both carry
        // the same value.
        long timestamp = System.currentTimeMillis();
        String getAppTimestamp = "" + timestamp;
        String getAppSessionID = UID;
        String method = "GET";
        String uri = "http://a.reader.example/app/subscribe/downnum";
        String getAppSignString = SignatureUtil.downnum(appID, getAppTimestamp, getAppSessionID, bID, cID, method, uri);
        RxHttpUtils.createApi(ApiService.class)
                .downnum(appID, timestamp, getAppSignString, getAppSessionID, token, bID, cID, UIUtils.getIMEI(context), UIUtils.getAndroidId(context))
                .compose(Transformer.<DownnumBean>switchSchedulers())
                .subscribe(new CommonObserver<DownnumBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(context, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(DownnumBean data) {
                        mDownnum = data;
                        // Only a 200 code updates the text. Any other code leaves the layout's
                        // default text in place and shows no message.
                        if (mDownnum.getRETCODE() == 200) {
                            tv_download_title.setText("VIP会员用户每天可下载100章，今日剩余" + mDownnum.getDATA().getRESTCHAPTERNUM() + "章");
                            // An empty start chapter name hides the book-name line. Otherwise the
                            // line shows the label followed by the name.
                            if (mDownnum.getDATA().getSTARTCHAPTERNAME().equals("")) {
                                tv_download_bookname.setVisibility(View.GONE);
                            } else {
                                tv_download_bookname.setVisibility(View.VISIBLE);
                                tv_download_bookname.setText("起始章节 " + mDownnum.getDATA().getSTARTCHAPTERNAME());
                            }
                        }
                    }
                });
    }

    //激活批量下载
    public void evokebatchfree() {
        getUID();
        String appID = "FUZHU_ANDROID";
        long timestamp = System.currentTimeMillis();
        String getAppTimestamp = "" + timestamp;
        String getAppBookID = bID;
        String getAppStartChapterID = cID;
        // cNum is sent as a decimal string, so 50 becomes "50", and that same string is signed.
        String getAppChapterNum = "" + cNum;
        String method = "GET";
        String getAppSessionID = UID;
        String uri = "http://a.reader.example/app/subscribe/evokebatchfree";
        String getAppSignString = SignatureUtil.evokebatchfree(appID, getAppTimestamp, getAppBookID, getAppStartChapterID, getAppChapterNum, getAppSessionID, method, uri);
        RxHttpUtils.createApi(ApiService.class)
                .evokebatchfree(appID, timestamp, getAppSignString, getAppBookID, getAppStartChapterID, getAppChapterNum, getAppSessionID, token, UIUtils.getIMEI(context), UIUtils.getAndroidId(context))
                .compose(Transformer.<EvokebatchfreeBean>switchSchedulers())
                .subscribe(new CommonObserver<EvokebatchfreeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(context, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(EvokebatchfreeBean data) {
                        mEvokebatchfree = data;
                        // The batch chain starts only when the code is 200, ISMEMBER is "1", CLIST
                        // is non-empty and its first batch lists at least one chapter. Any other
                        // response ends without a request.
                        if (mEvokebatchfree.getRETCODE() == 200) {
                            if (mEvokebatchfree.getDATA().getISMEMBER().equals("1")) {
                                if (mEvokebatchfree.getDATA().getCLIST().size() > 0) {
                                    downloadnum = 0;
                                    UIUtils.showToast(context, "下载完成！");
                                    if (mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().size() > 0) {
                                        // Starts the chain at index 0. Each batch's LIST is passed
                                        // through toString, and downbatchfree turns that back into
                                        // a comma list.
                                        downbatchfree(mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getBATCH(), mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().toString());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //下载一批已激活的章节
    public void downbatchfree(String batch, String list) {
        getUID();
        String appID = "FUZHU_ANDROID";
        // Turns the List's string form into a plain comma list: "[101, 102, 103]" loses its
        // brackets and spaces and becomes "101,102,103".
        list = list.substring(1, list.length() - 1).replace(" ", "");
        long timestamp = System.currentTimeMillis();
        String getAppTimestamp = "" + timestamp;
        String getAppBookID = bID;
        String getAppBatch = batch;
        String getAppList = list;
        String getAppSessionID = UID;
        String method = "GET";
        String uri = "http://a.reader.example/app/subscribe/downbatchfree";
        String getAppSignString = SignatureUtil.downbatchfree(appID, getAppTimestamp, getAppBookID, getAppBatch, getAppList, getAppSessionID, method, uri);
        RxHttpUtils.createApi(ApiService.class)
                .downbatchfree(appID, timestamp, getAppSignString, getAppBookID, getAppBatch, getAppList, getAppSessionID, token, UIUtils.getIMEI(context), UIUtils.getAndroidId(context))
                .compose(Transformer.<DownbatchfreeBean>switchSchedulers())
                .subscribe(new CommonObserver<DownbatchfreeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed batch is skipped, not retried: the index still advances and the
                        // next batch is requested.
                        UIUtils.showToast(context, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        downloadnum += 1;
                        // The chain stops when the index reaches the end of CLIST. It also stops,
                        // with a completion toast, at the first batch whose LIST is empty.
                        if (mEvokebatchfree.getDATA().getCLIST().size() > downloadnum) {
                            if (mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().size() > 0) {
                                downbatchfree(mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getBATCH(), mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().toString());
                            } else {
                                UIUtils.showToast(context, "下载完成！");
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(DownbatchfreeBean data) {
                        if (data.getRETCODE() == 200) {
                            if (data.getDATA().getCLIST().size() > 0) {
                                // Files go to FZReader/FZBooks/<book id>/ under the external
                                // storage root, one file per chapter named c<chapter id>.txt; for
                                // example, chapter 45 becomes c45.txt.
                                String booksDir = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/";
                                String bookDir = booksDir + bID + "/";
                                for (int i = 0; i < data.getDATA().getCLIST().size(); i++) {
                                    String fileName = "c" + data.getDATA().getCLIST().get(i).getCID() + ".txt";
                                    // Writes only when the book folder resolves inside FZBooks and
                                    // the file resolves inside the book folder. A book id
                                    // containing .. or a separator that resolves elsewhere is
                                    // therefore skipped. So is an empty book id, whose folder
                                    // resolves to FZBooks itself.
                                    if (isInsideDir(new File(booksDir), new File(bookDir))
                                            && isInsideDir(new File(bookDir), new File(bookDir, fileName))) {
                                        CreateTxt.writeTxtToFile(data.getDATA().getCLIST().get(i).getCTXT(), bookDir, fileName);
                                    }
                                }
                            }
                        }
                        // Advances after every success response, whatever its code, so a batch
                        // with a non-200 code is skipped just like a failed one.
                        downloadnum += 1;
                        if (mEvokebatchfree.getDATA().getCLIST().size() > downloadnum) {
                            if (mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().size() > 0) {
                                downbatchfree(mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getBATCH(), mEvokebatchfree.getDATA().getCLIST().get(downloadnum).getLIST().toString());
                            } else {
                                UIUtils.showToast(context, "下载完成！");
                            }
                        }
                    }
                });

    }

    /**
     * Compares canonical paths with the separator appended to the base, so /x/FZBooks2 does not
     * count as inside /x/FZBooks, and a base is not inside itself. If resolving either path throws
     * IOException, the result is false and nothing is written.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void getUID() {
        // Opens and closes the database on every call, which means once per request.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Scans every row of the person table and keeps the last row's UID and Token. A null
        // column becomes the string "null" through the concatenation. An empty table leaves the
        // previous values, which are null on the first call.
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();

        // When the login flag is unset or false, both values are forced to "0", overriding
        // whatever the table held.
        boolean login = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!login) {
            UID = "0";
            token = "0";
        }
    }
}
