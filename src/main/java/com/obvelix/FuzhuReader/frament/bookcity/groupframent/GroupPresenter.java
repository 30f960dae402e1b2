/*
 * Backs the group-buy screen: it fetches the user's group-buy home data, flattens it into header,
 * group and book rows for the view, starts or unlocks group buys, and opens a book in the reader.
 * Each request first refreshes UID and token through getUID and signs the call with the current
 * millisecond time. Opening a book runs as a chain: bookindex loads the saved position through
 * getCID, then readbook uses the cached catalog or calls readbookcata, then pubchapter downloads a
 * missing chapter, and finally a BookList row is found or saved before
 * BookNewReadActivity.openBook runs. The steps pass their state through fields rather than
 * parameters, mainly mbookIndexBean, MCIDList, MMCID, MCNO, BOOKNAME, NEWCHAPTER and UPTIME, so
 * they only work in that order.
 */
package com.obvelix.FuzhuReader.frament.bookcity.groupframent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.db.BookList;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.group.group.GroupActivity;
import com.obvelix.FuzhuReader.activity.group.groupdetail.GroupDetailActivity;
import com.obvelix.FuzhuReader.activity.group.grouprecord.GroupRecordActivity;
import com.obvelix.FuzhuReader.activity.group.grouprule.GroupRuleActivity;
import com.obvelix.FuzhuReader.activity.login.thirdloginfullscree.ThirdLoginFullScreeActivity;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookListInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.HdUnlockBean;
import com.obvelix.FuzhuReader.bean.LaunchBean;
import com.obvelix.FuzhuReader.bean.MyhomeBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.CreateTxt;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class GroupPresenter implements GroupModel.Presenter {
    /**
     * Receives the row list from getmyhome and the failure signal from onRackFail.
     */
    private GroupModel.View mView;
    private Activity activity;
    /**
     * Rows handed to the view; each successful myhome response clears and rebuilds this list, and
     * the same list instance is passed every time.
     */
    private List<elitebookInfo> groupInfoList = new ArrayList<>();
    /**
     * Shared Intent that is replaced with a new one before each navigation, so extras never carry
     * over from an earlier screen.
     */
    private Intent mIntent = new Intent();
    /**
     * Latest successful book index response, set in bookindex's callback; readbook, readbookcata
     * and pubchapter read its book name, author id, author name and cover URL from here.
     */
    private BookIndexBean mbookIndexBean;
    private Gson gson;
    /**
     * Parsed catalog of volumes and chapters, taken either from the cached file in readbook or
     * from the network in readbookcata.
     */
    private BookListInfo mBookListInfo;
    /**
     * Every chapter id in catalog order, flattened across volumes; indexOf(MMCID) becomes the
     * chapter index given to openBook. Example: volumes [a, b] and [c] give [a, b, c], so MMCID c
     * opens at index 2.
     */
    private ArrayList<String> MCIDList;
    /**
     * Scratch holder for the chapter id currently being copied into MCIDList.
     */
    private String mCID;
    private BookList mBookList;
    private String mBookPath;
    /**
     * UID and token come from getUID and are "0" when logged out; MMCID is the chapter id to open,
     * where "0" means getCID found no saved reading position.
     */
    private String UID, token, BOOKNAME, NEWCHAPTER, UPTIME, MMCID, MCNAME;
    /**
     * Chapter number passed to openBook; it comes from the saved record in getCID or from the
     * first catalog chapter.
     */
    private int MCNO = 0;
    private Aly aly;
    /**
     * Fixed value sent with bookindex and also passed to openBook and BookActivity.
     */
    private String lmID = "10000";
    /**
     * Checks that the cached catalog text is valid JSON before Gson parses it.
     */
    private JsonValidator mJsonValidator = new JsonValidator();


    /**
     * The view and activity must stay valid for as long as any request started here can still call
     * back.
     */
    public GroupPresenter(GroupModel.View mView, Activity activity){
        this.mView = mView;
        this.activity = activity;
        MCIDList = new ArrayList<>();
        // Login helper used only when the stored login method is "aly".
        aly = new Aly(activity);
    }

    @Override
    public void getmyhome(){
        // Reloads UID and token so that a login or logout since the last call takes effect.
        getUID();
        // One timestamp is used for both the signature and the request parameter, so the two
        // values always match.
        long time = System.currentTimeMillis();
        String signature = SignatureUtil.myhome("FUZHU_ANDROID",
                time + "", UID, "GET", "http://api.reader.example/app/groupon/myhome");
        // Sends the signed request with device identifiers; switchSchedulers makes the call off
        // the main thread and runs the callbacks on the main thread, where the toasts and view
        // updates below must run.
        RxHttpUtils
                .createApi(ApiService.class)
                .myhome("FUZHU_ANDROID", time, signature,UID,token,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),
                         UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MyhomeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On a network or parse error the user sees the busy toast and the view is
                        // told the load failed; the row list is not touched.
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.onRackFail();
                    }

                    @Override
                    protected void onSuccess(MyhomeBean mMyhomeBean) {
                        // Clearing first keeps repeated refreshes, such as the one after an
                        // unlock, from appending duplicate rows.
                        groupInfoList.clear();
                        // Code 200 builds a header (mark 0), one row per joined group (mark 2),
                        // then a second header and one row per book (mark 1) only if books exist.
                        // Example: 2 groups and 3 books give 1+2+1+3 = 7 rows. The first header is
                        // added even when the group list is empty.
                        if (mMyhomeBean.getRETCODE()==200){
                            groupInfoList.add(new elitebookInfo("正在参与的拼团", 0, "10000","",""));
                            if (mMyhomeBean.getDATA().getGROUPONLIST().size()>0){
                                for (int i = 0; i <mMyhomeBean.getDATA().getGROUPONLIST().size() ; i++) {
                                    groupInfoList.add(new elitebookInfo(mMyhomeBean.getDATA().getGROUPONLIST().get(i), 2, "10000","",""));
                                }
                            }
                            if (mMyhomeBean.getDATA().getGROUPONBOOKS().size()>0){
                                groupInfoList.add(new elitebookInfo("拼团书库", 0, "10000","",""));
                                for (int i = 0; i <mMyhomeBean.getDATA().getGROUPONBOOKS().size() ; i++) {
                                    groupInfoList.add(new elitebookInfo(mMyhomeBean.getDATA().getGROUPONBOOKS().get(i), 1, "10000","",""));
                                }
                            }
                            mView.getgroupData(groupInfoList,mMyhomeBean);
                        }else if (mMyhomeBean.getRETCODE()==10011||mMyhomeBean.getRETCODE()==10010){
                            groupInfoList.add(new elitebookInfo("拼团书库", 0, "10000","",""));
                            if (mMyhomeBean.getDATA().getGROUPONBOOKS().size()>0){
                                for (int i = 0; i <mMyhomeBean.getDATA().getGROUPONBOOKS().size() ; i++) {
                                    groupInfoList.add(new elitebookInfo(mMyhomeBean.getDATA().getGROUPONBOOKS().get(i), 1, "10000","",""));
                                }
                            }
                            mView.getgroupData(groupInfoList,mMyhomeBean);
                        }else {
                            // Any other code leaves the list empty because it was already cleared,
                            // and reports failure to the view.
                            mView.onRackFail();
                        }
                    }
                });
    }

    @Override
    public void launch(String bookid) {
        getUID();
        long time = System.currentTimeMillis();
        String signature = SignatureUtil.hdUnlock("FUZHU_ANDROID",
                time + "", UID, bookid,"unlockBook","POST", "http://api.reader.example/app/groupon/launch");
        RxHttpUtils
                .createApi(ApiService.class)
                .launch("FUZHU_ANDROID", time, signature,UID,token,bookid,"unlockBook",
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LaunchBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(LaunchBean mLaunchBean) {
                        // Only code 200 is examined further. RESULT "TRUE" or "LIMIT" opens the
                        // group detail for the returned group id, passed as a string extra "goID";
                        // any other RESULT shows the server's own message text.
                        if (mLaunchBean.getRETCODE()==200){
                            if (mLaunchBean.getDATA().getRESULT().equals("TRUE")||mLaunchBean.getDATA().getRESULT().equals("LIMIT")){
                                mIntent = new Intent(activity, GroupDetailActivity.class);
                                mIntent.putExtra("goID",""+mLaunchBean.getDATA().getGOID());
                                activity.startActivity(mIntent);
                            }else {
                                UIUtils.showToast(activity,mLaunchBean.getDATA().getSTRRESULT());
                            }
                        }else {
                            UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void gethdUnlock(String bookid) {
        getUID();
        long time = System.currentTimeMillis();
        String signature = SignatureUtil.hdUnlock("FUZHU_ANDROID",
                time + "", UID, bookid,"unlockBook","POST", "http://api.reader.example/app/user/hdUnlock");
        RxHttpUtils
                .createApi(ApiService.class)
                .hdUnlock("FUZHU_ANDROID", time, signature,UID,token,bookid,"unlockBook",
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HdUnlockBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(HdUnlockBean mHdUnlockBean) {
                        if (mHdUnlockBean.getRETCODE()==200){
                            // A "TRUE" result reloads the home data so the list shows the unlock;
                            // the server's message is shown for every code-200 response, whether
                            // or not it succeeded.
                            if (mHdUnlockBean.getDATA().getRESULT().equals("TRUE")){
                                getmyhome();
                            }
                            UIUtils.showToast(activity,mHdUnlockBean.getDATA().getSTRRESULT());
                        }else {
                            UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void bookindex(String bid) {
        // getCID must run before the request because readbook branches on the MMCID it sets.
        // getCID also calls getUID, so the next line reloads the same values again.
        getCID(bid);
        getUID();
        long time = System.currentTimeMillis();
        String signature = SignatureUtil.bookindex("FUZHU_ANDROID", time,
                bid,lmID, UID, "GET", "http://api.reader.example/app/info/bookindex");
        RxHttpUtils
                .createApi(ApiService.class)
                .bookindex("FUZHU_ANDROID", time,signature,bid,lmID,UID, token,UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookIndexBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookIndexBean mbookIndexBean) {
                        // Stored in the field because readbook takes no parameters and reads the
                        // book data from here.
                        GroupPresenter.this.mbookIndexBean = mbookIndexBean;
                        // Non-200 responses are dropped with no message and no reader opened.
                        if (GroupPresenter.this.mbookIndexBean.getRETCODE()==200){
                                readbook();
                        }
                    }
                });
    }

    /**
     * 读取目录并打开书籍
     */
    public void readbook() {
        // Without storage permission the method asks for it and returns; nothing resumes after the
        // grant, so the user has to open the book again.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            UIUtils.verifyStoragePermissions(activity);
            return;
        }
        // Before any index response has arrived, nothing happens.
        if (mbookIndexBean!=null){
            // The cached catalog is checked as "m"+BID and read from cm<BID>.txt. When it is
            // missing, the book folder is created and the catalog is fetched with "0" as the
            // chapter id; readbookcata then finishes opening the book.
            if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), "m" + mbookIndexBean.getDATA().getBID())) {
                UIUtils.createSD(mbookIndexBean.getDATA().getBID());
                readbookcata(mbookIndexBean.getDATA().getBID(), "0");
            } else {
                gson = new Gson();
                // A cached file that is not valid JSON is deleted and this call opens nothing; the
                // next attempt goes to the network.
                if (!mJsonValidator.validate(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"))) {
                    UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                } else {
                    mBookListInfo = gson.fromJson(UIUtils.ReadTxtFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt"), BookListInfo.class);
                    if (mBookListInfo!=null){
                        // A catalog with no volumes shows a toast; the mbookIndexBean null test
                        // cannot be true here because it was checked at the top.
                        if (mBookListInfo.getBOOKCATA().size() == 0 || mbookIndexBean == null) {
                            UIUtils.showToast(activity,"暂无可读章节！");
                        } else {
                            // The chapter list is rebuilt on every open so indexes match this
                            // book's catalog, not the previous one.
                            MCIDList.clear();
                            for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                    mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                    MCIDList.add(mCID);

                                }
                            }
                            // No saved position, so the first chapter of the first volume is
                            // opened. If its text file is missing, the position fields are set and
                            // pubchapter downloads and opens it; otherwise the book opens at index
                            // 0.
                            if (MMCID.equals("0")) {
                                if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                    MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                    MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                    MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                    BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                    NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                    UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                    pubchapter(mbookIndexBean.getDATA().getBID());
                                } else {
                                    // Finds an existing BookList row with the same book name so
                                    // the shelf keeps one row per name. The first match gets the
                                    // new chapter path, and updateAll writes it to every row with
                                    // that name.
                                    List<BookList> list = LitePal.findAll(BookList.class);
                                    mBookList = new BookList();
                                    mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!StringUtils.isEmpty(list.get(i).getBookname()) && mbookIndexBean != null) {
                                            if (list.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                mBookList = list.get(i);
                                                mBookList.setBookpath(mBookPath);
                                                mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());
                                                // Opens at chapter index 0. AID must be numeric
                                                // text, because Integer.parseInt throws on anything
                                                // else.
                                                BookNewReadActivity.openBook(mBookList, 0,"normal",mbookIndexBean.getDATA().getBID(),mbookIndexBean.getDATA().getBNAME(),mbookIndexBean.getDATA().getNEWCHAPTER(),mbookIndexBean.getDATA().getINTUPTIME(),mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()) ,mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                                return;
                                            }
                                        }
                                    }
                                    // No row matched, so a new row is saved with this path and a
                                    // utf-8 charset before opening.
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                    mBookList.setCharset("utf-8");
                                    mBookList.save();
                                    BookNewReadActivity.openBook(mBookList, 0,"normal",mbookIndexBean.getDATA().getBID(),mbookIndexBean.getDATA().getBNAME(),mbookIndexBean.getDATA().getNEWCHAPTER(),mbookIndexBean.getDATA().getINTUPTIME(),mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()) ,mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                }
                            }else {
                                // With a saved position, the name and latest-chapter data are
                                // taken from the fresh index, and this UPTIME replaces the one
                                // getCID loaded.
                                BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                UPTIME = mbookIndexBean.getDATA().getINTUPTIME();

                                // The saved chapter's text file is missing, so pubchapter
                                // downloads it and then opens the reader.
                                if (!UIUtils.fileIsExists(mbookIndexBean.getDATA().getBID(), MMCID)) {
                                    pubchapter(mbookIndexBean.getDATA().getBID());
                                }else {
                                    List<BookList> list = LitePal.findAll(BookList.class);
                                    mBookList = new BookList();
                                    // The path points at the saved chapter's file, c<MMCID>.txt,
                                    // and is not the first chapter's file.
                                    mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mbookIndexBean.getDATA().getBID() + "/c" +MMCID+ ".txt";
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!StringUtils.isEmpty(list.get(i).getBookname())) {
                                            if (list.get(i).getBookname().equals(BOOKNAME)) {
                                                mBookList = list.get(i);
                                                mBookList.setBookpath(mBookPath);

                                                mBookList.updateAll("bookname = ?", BOOKNAME);
                                                // The start index is the saved chapter's position in
                                                // the flattened catalog.
                                                BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID),"normal",mbookIndexBean.getDATA().getBID(),BOOKNAME,NEWCHAPTER,UPTIME,MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()) ,mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                                return;
                                            }
                                        }
                                    }
                                    mBookList.setBookname(BOOKNAME);
                                    mBookList.setBookpath(mBookPath);
                                    mBookList.setCharset("utf-8");
                                    mBookList.save();
                                    BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID),"normal",mbookIndexBean.getDATA().getBID(),BOOKNAME,NEWCHAPTER,UPTIME,MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                }
                            }
                        }
                    }else {
                        // Gson returned null for the cached text, so the file is deleted and the
                        // next open fetches the catalog again.
                        UIUtils.delFile(mbookIndexBean.getDATA().getBID() + "/cm" + mbookIndexBean.getDATA().getBID() + ".txt");
                    }

                }
            }
        }
    }

    /**
     * app接口-免费章节
     */
    public void pubchapter(final String bid) {
        // An empty book id does nothing.
        if (!StringUtils.isEmpty(bid)) {

            // It only downloads when the chapter file is absent; if the file already exists this
            // method returns without opening anything. MMCID must be set before the call, and UID
            // and token come from the last getUID.
            if (!UIUtils.fileIsExists(bid, MMCID)) {
                long time = System.currentTimeMillis();
                // The signature covers the book id and MMCID, the same chapter id that is then
                // requested.
                String signature = SignatureUtil.pubchapter("FUZHU_ANDROID",
                        time + "", bid, MMCID, UID, "GET", "http://api.reader.example/app/book/freechapter");
                RxHttpUtils
                        .createApi(ApiService.class)
                        .pubchapter("FUZHU_ANDROID", time, signature,bid, MMCID, UID, token,
                                UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,UIUtils.getIMEI(activity),
                                UIUtils.getAndroidId(activity),UIUtils.getdeviceToken(activity),UIUtils.getSpreadtag(activity))
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new CommonObserver<PubchapterBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }

                            @Override
                            protected void onSuccess(PubchapterBean mPubchapterBean) {
                                // Any non-200 code shows the busy toast; nothing is written and
                                // the reader does not open.
                                if (mPubchapterBean.getRETCODE() != 200) {
                                    UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                    return;
                                }
                                // The chapter text is written as c<MMCID>.txt in the folder named
                                // by the response's BID, while the path stored below is built from
                                // the bid parameter.
                                CreateTxt.writeTxtToFile(mPubchapterBean.getDATA().getCTXT(), Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + mPubchapterBean.getDATA().getBID() + "/", "c" + MMCID + ".txt");
                                // Same find-or-create BookList step as in readbook, but rows are
                                // matched by the book name in this response.
                                List<BookList> list = LitePal.findAll(BookList.class);
                                mBookList = new BookList();
                                mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bid + "/c" + MMCID + ".txt";
                                for (int i = 0; i < list.size(); i++) {
                                    if (!StringUtils.isEmpty(list.get(i).getBookname())) {
                                        if (list.get(i).getBookname().equals(mPubchapterBean.getDATA().getBNAME())) {
                                            mBookList = list.get(i);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.updateAll("bookname = ?", mPubchapterBean.getDATA().getBNAME());
                                            // The author and cover still come from mbookIndexBean,
                                            // so a successful bookindex must have run first.
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID),"normal",bid,mPubchapterBean.getDATA().getBNAME(),NEWCHAPTER,UPTIME,MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                            return;
                                        }
                                    }
                                }
                                mBookList.setBookpath(mBookPath);
                                mBookList.setBookname(mPubchapterBean.getDATA().getBNAME());
                                mBookList.setCharset("utf-8");
                                mBookList.save();
                                BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID),"normal",bid,mPubchapterBean.getDATA().getBNAME(),NEWCHAPTER,UPTIME,MMCID,Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                            }
                        });
            }
        }
    }

    //书籍目录
    public void readbookcata(final String bid, String mcid) {
        // Refreshes credentials; mcid is signed and sent as given, and readbook passes "0".
        getUID();
        // Created here because the callback uses it to move the response between bean types.
        gson = new Gson();
        long time = System.currentTimeMillis();
        String signature = SignatureUtil.bookcata("FUZHU_ANDROID", time,
                bid, mcid, UID, "GET", "http://api.reader.example/app/info/bookcata");
        RxHttpUtils
                .createApi(ApiService.class)
                .bookcata("FUZHU_ANDROID", time,signature,bid, mcid, UID, token,UIUtils.getIMEI(activity),
                        UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookcataBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcataBean mBookcataBean) {
                        if (mBookcataBean.getRETCODE()==200){
                            // DATA is written out as JSON and read back as BookListInfo; the same
                            // JSON text is the one cached below.
                            String backjson = gson.toJson(mBookcataBean.getDATA());
                            mBookListInfo = gson.fromJson(backjson, BookListInfo.class);

                            if (mBookListInfo!=null){
                                // The cache is written only when absent, so an existing catalog
                                // file is never overwritten here.
                                if (!UIUtils.fileIsExists(bid, "m" +bid)) {
                                    UIUtils.put(backjson, "m" + bid, bid);
                                }
                                // An empty catalog shows a toast through the application context,
                                // and no reader opens.
                                if (mBookListInfo.getBOOKCATA().size() == 0) {
                                    Toast.makeText(UIUtils.getContext(),"暂无可读章节！",Toast.LENGTH_SHORT).show();
                                } else {
                                    // Flattened the same way as in readbook so that indexOf lines
                                    // up with catalog order.
                                    MCIDList.clear();
                                    for (int i = 0; i < mBookListInfo.getBOOKCATA().size(); i++) {
                                        for (int j = 0; j < mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().size(); j++) {
                                            mCID = mBookListInfo.getBOOKCATA().get(i).getCHAPTERS().get(j).getCID();
                                            MCIDList.add(mCID);

                                        }
                                    }
                                    // Same branching as readbook: "0" means open the first
                                    // chapter, otherwise the saved chapter, with a download first
                                    // when its file is missing.
                                    if (MMCID.equals("0")) {
                                        if (!UIUtils.fileIsExists(bid,mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID())) {
                                            MMCID = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID();
                                            MCNO = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNO();
                                            MCNAME = mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCNAME();
                                            // The chapter download needs the book data from the
                                            // index response; without it the user only sees the
                                            // busy toast.
                                            if (mbookIndexBean!=null){
                                                BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                                NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                                UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                                pubchapter(bid);
                                            }else {
                                                UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                                            }
                                        } else {
                                            // The first chapter is already on disk, so the row is
                                            // found or saved and the book opens at index 0 without
                                            // a download.
                                            List<BookList> list = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" +bid + "/c" + mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID() + ".txt";
                                            for (int i = 0; i < list.size(); i++) {
                                                if (!StringUtils.isEmpty(list.get(i).getBookname())) {
                                                    if (list.get(i).getBookname().equals(mbookIndexBean.getDATA().getBNAME())) {
                                                        mBookList = list.get(i);
                                                        mBookList.setBookpath(mBookPath);
                                                        mBookList.updateAll("bookname = ?", mbookIndexBean.getDATA().getBNAME());

                                                        BookNewReadActivity.openBook(mBookList, 0,"normal",bid,mbookIndexBean.getDATA().getBNAME(),mbookIndexBean.getDATA().getNEWCHAPTER(),mbookIndexBean.getDATA().getINTUPTIME(),mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setBookname(mbookIndexBean.getDATA().getBNAME());
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, 0,"normal",bid,mbookIndexBean.getDATA().getBNAME(),mbookIndexBean.getDATA().getNEWCHAPTER(),mbookIndexBean.getDATA().getINTUPTIME(),mBookListInfo.getBOOKCATA().get(0).getCHAPTERS().get(0).getCID(), Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                        }
                                    } else {
                                        // The saved-position branch refreshes the book details
                                        // from the index response before checking the chapter
                                        // file.
                                        BOOKNAME = mbookIndexBean.getDATA().getBNAME();
                                        NEWCHAPTER = mbookIndexBean.getDATA().getNEWCHAPTER();
                                        UPTIME = mbookIndexBean.getDATA().getINTUPTIME();
                                        if (!UIUtils.fileIsExists(bid, MMCID)) {
                                            pubchapter(bid);
                                        }else {
                                            // The saved chapter exists locally, so the reader
                                            // opens at its catalog index.
                                            List<BookList> list = LitePal.findAll(BookList.class);
                                            mBookList = new BookList();
                                            mBookPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/" + bid + "/c" +MMCID+ ".txt";
                                            for (int i = 0; i < list.size(); i++) {
                                                if (!StringUtils.isEmpty(list.get(i).getBookname())) {
                                                    if (list.get(i).getBookname().equals(BOOKNAME)) {
                                                        mBookList = list.get(i);
                                                        mBookList.setBookpath(mBookPath);

                                                        mBookList.updateAll("bookname = ?", BOOKNAME);
                                                        BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID),"normal",bid,BOOKNAME,NEWCHAPTER,UPTIME,MMCID,Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                                        return;
                                                    }
                                                }
                                            }
                                            mBookList.setBookname(BOOKNAME);
                                            mBookList.setBookpath(mBookPath);
                                            mBookList.setCharset("utf-8");
                                            mBookList.save();
                                            BookNewReadActivity.openBook(mBookList, MCIDList.indexOf(MMCID),"normal",bid,BOOKNAME,NEWCHAPTER,UPTIME,MMCID, Integer.parseInt(mbookIndexBean.getDATA().getAID()),mbookIndexBean.getDATA().getANAME(),mbookIndexBean.getDATA().getCOVERURL(),MCNO,"",lmID,activity);
                                        }
                                    }
                                }
                            }else {
                                // A null parse result removes any cached catalog for this book.
                                UIUtils.delFile(bid + "/cm" + bid + ".txt");
                            }
                        }else {
                            // A non-200 catalog response also deletes the cached catalog file, so
                            // the next open fetches it again.
                            UIUtils.delFile(bid + "/cm" + bid + ".txt");
                        }

                    }
                });
    }

    @Override
    public void onViewClick(View view) {
        // Maps each clickable area of the screen to a destination; ids not listed here do nothing.
        switch (view.getId()){
            case R.id.ll_group_record:
                mIntent = new Intent(activity, GroupRecordActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.ll_group_soybean:
                ((UseInFragmentActivity) activity).setFrament(3);
                break;
            case R.id.ll_group_unlock_books:
                mIntent = new Intent(activity, GroupActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.tv_group_rule:
                mIntent = new Intent(activity, GroupRuleActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.rl_group_nologin:
                // The stored login method decides the flow: "aly" uses the helper's token login,
                // and every other value opens the full-screen login activity.
                if (preferences.getLoginmethod(activity).equals("aly")){
                    aly.logtoken();
                }else {
                    mIntent = new Intent(activity, ThirdLoginFullScreeActivity.class);
                    activity.startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void startActivity(String name, int mark) {
        // The mark values match the row types built in getmyhome: 0 for headers, 2 for joined
        // groups. Mark 1 and any other value fall through and do nothing.
        switch (mark){
            case 0:
                // Header rows are told apart by their exact title text, so these strings must
                // match the ones added in getmyhome.
                if (name.equals("拼团书库")){
                    mIntent = new Intent(activity, GroupActivity.class);
                    activity.startActivity(mIntent);
                }else if (name.equals("正在参与的拼团")){
                    mIntent = new Intent(activity, GroupRecordActivity.class);
                    activity.startActivity(mIntent);
                }
                break;
            case 2:
                // For group rows the name argument holds the group id, which is passed as the
                // "goID" extra.
                mIntent = new Intent(activity, GroupDetailActivity.class);
                mIntent.putExtra("goID",""+name);
                activity.startActivity(mIntent);
                break;
        }
    }

    @Override
    public void startBookActivity(String bookId, int MEMBERNUM) {
        // The book id, lmID as a string and the member count go to the book screen as extras.
        mIntent = new Intent(activity, BookActivity.class);
        mIntent.putExtra("bID",bookId);
        mIntent.putExtra("lmID",""+lmID);
        mIntent.putExtra("MEMBERNUM",MEMBERNUM);
        activity.startActivity(mIntent);
    }


    private void getUID(){
        // Opens the local user database each time and closes it after reading.
        DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // Every row of the person table is read, so if there is more than one row the last row's
        // values win.
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            // Appending "" turns a null token into the text "null".
            token = cursor.getString(cursor.getColumnIndex("Token"))+"";
        }
        cursor.close();
        db.close();
        // When the login flag is false, both values become "0", so requests go out as anonymous.
        // Example: after logout the server receives UID "0" and token "0".
        if (!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed",false)){
            UID = "0";
            token = "0";
        }
    }

    //查寻记录中对应的章节ID
    public void getCID(String bid) {
        // The cache lookup is keyed by the current UID, so a logged-out user with UID "0" gets
        // separate records.
        getUID();
        List<RackCache> list = LitePal.where(" UID = ? and KEYID = ?", UID, bid).find(RackCache.class);
        // Only the first matching record supplies the position: chapter id, chapter number, name
        // and update time.
        if (list.size() != 0) {
            UPTIME = list.get(0).getINTUPTIME();
            MMCID = list.get(0).getMCID() + "";
            MCNO = list.get(0).getMCNO();
            MCNAME = list.get(0).getMCNAME();

        } else {
            // No record means no saved position, and "0" makes readbook and readbookcata open the
            // first chapter. MCNO, UPTIME and MCNAME keep whatever values they had before.
            MMCID = "0";
        }
    }
}
