/*
 * Shows and edits the signed-in user's profile. On every resume the presenter fetches the profile
 * and hands it back through showView. Each edit is forwarded to the presenter: gender and birthday
 * come from dialogs built here, while name, brief and region clicks are passed to onViewClick. A
 * new avatar comes from the camera or the gallery. On API 23 and above this first goes through
 * PermissionHelper, where the shared field phone selects both the permissions requested and the
 * intent launched once they are granted. onActivityResult then passes the chosen image file to
 * upPortrait.
 */
package com.obvelix.FuzhuReader.activity.personaldata.Personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionHelper;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionInterface;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.UserInfoBean;
import com.obvelix.FuzhuReader.dialog.DialogFillet;
import com.obvelix.FuzhuReader.utils.GlideLoadUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonaldataActivity extends BaseActivity implements PersonaldataModel.View, PermissionInterface {

    /**
     * The request codes route results in onActivityResult; both camera launches in this class use
     * CUT_PHOTO directly, so TAKE_PHOTO is reached only if something else starts a request with
     * code 1.
     */
    private static final int TAKE_PHOTO = 1;//拍照
    private static final int CUT_PHOTO = 2;//裁剪后的相片
    private static final int IMAGE = 3;//选择相册中的相片
    @BindView(R.id.personal_portrait)
    RelativeLayout personal_portrait;
    @BindView(R.id.personal_iv_author)
    CircleImageView personal_iv_author;
    @BindView(R.id.personal_tv_id)
    TextView personal_tv_id;
    @BindView(R.id.personal_tv_name)
    TextView personal_tv_name;
    @BindView(R.id.iv_name_item)
    ImageView iv_name_item;
    @BindView(R.id.personal_tv_gender)
    TextView personal_tv_gender;
    @BindView(R.id.personal_tv_region)
    TextView personal_tv_region;
    @BindView(R.id.personal_tv_brief)
    TextView personal_tv_brief;
    @BindView(R.id.personal_tv_birthday)
    TextView personal_tv_birthday;
    @BindView(R.id.personal_name)
    RelativeLayout personal_name;
    @BindView(R.id.personal_gender)
    RelativeLayout personal_gender;
    @BindView(R.id.personal_birthday)
    RelativeLayout personal_birthday;
    @BindView(R.id.personal_brief)
    RelativeLayout personal_brief;
    @BindView(R.id.personal_region)
    RelativeLayout personal_region;

    /**
     * Built once in initTimePicker from initDate; the birthday row's click listener shows it.
     */
    public TimePickerView birthdayTime;
    /**
     * Gender dialog: its first button reports "0" to the presenter and its second "1".
     */
    private DialogFillet DialogFillet;
    private Window DialogFilletWindow;
    private WindowManager.LayoutParams lpDialogFillet;
    /**
     * Avatar source dialog: its first button starts the camera and its second opens the gallery.
     */
    private DialogFillet wallDialog;
    /**
     * Where the camera writes its photo; set by startCamera below API 23 or by
     * requestPermissionsSuccess above it, and read again when the result arrives.
     */
    private Uri imageUri;
    /**
     * Photo target set in startCamera, or the gallery file chosen in onActivityResult; whichever
     * is current is what gets uploaded.
     */
    private File file;
    private PermissionHelper mPermissionHelper;
    private PersonaldataPresenter mPresenter;
    private BitmapUtils mUtils;
    /**
     * Mode flag shared by the avatar flow: 1 for camera, 2 for gallery. It must be set before
     * requesting permissions, because getPermissions and requestPermissionsSuccess both branch on
     * it.
     */
    private int phone;

    public PersonaldataActivity() {
        // Uses the context returned by UIUtils rather than this activity, which is not yet
        // attached when the constructor runs; phone starts at 1, so camera permissions are the
        // default.
        mUtils = new BitmapUtils(UIUtils.getContext());
        phone = 1;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView(Bundle icicle) {

        setStatusBarColor(R.color.white);
        setTitleBar("个人资料", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WeakReference<PersonaldataModel.View> weakReference = new WeakReference<PersonaldataModel.View>(this);
        // The presenter receives this activity both as its view and as a context.
        mPresenter = new PersonaldataPresenter(weakReference.get(), this);

        // The helper calls back getPermissions, requestPermissionsSuccess and
        // requestPermissionsFail on this activity.
        mPermissionHelper = new PermissionHelper(this, this);
    }

    @Override
    protected void initDate() {

        //时间选择器
        initTimePicker();

        //选择性别
        DialogFillet = new DialogFillet(this, "男", "女", "#FF507E", "#232526");

        //设置头像
        wallDialog = new DialogFillet(this, "拍照", "从相册中选择", "#232526", "#232526");

        // Only the gender dialog's window is resized; the avatar dialog keeps its default width.
        DialogFilletWindow = DialogFillet.getWindow();
        if (null != DialogFilletWindow) {
            lpDialogFillet = DialogFilletWindow.getAttributes();
        }
        DisplayMetrics dm2 = new DisplayMetrics();
        // Reads the display width so the gender dialog can span the full screen, anchored to the
        // bottom edge.
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        DialogFilletWindow.setGravity(Gravity.BOTTOM);
        lpDialogFillet.width = dm2.widthPixels;
        DialogFilletWindow.setAttributes(lpDialogFillet);

        //选择生日
        personal_birthday.setOnClickListener(view -> {
            //弹出选择器
            birthdayTime.show(view);
        });

        //选择性别
        personal_gender.setOnClickListener(view -> {
            DialogFillet.show();
            // The transparent background is reapplied on every show, after show(), so the dialog's
            // own rounded layout is what appears.
            DialogFillet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        });

        DialogFillet.setSendListener(new DialogFillet.SendListener() {
            @Override
            public void Send() {
                mPresenter.editUserSex("0");
                DialogFillet.dismiss();
            }

            @Override
            public void Back() {
                mPresenter.editUserSex("1");
                DialogFillet.dismiss();
            }
        });

        wallDialog.setSendListener(new DialogFillet.SendListener() {
            @Override
            public void Send() {
                startCamera(wallDialog);
            }

            @Override
            public void Back() {
                playWall(wallDialog);
            }
        });

        //选择头像
        personal_portrait.setOnClickListener(view -> {
            wallDialog.show();
            wallDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        });

        //编辑昵称
        personal_name.setOnClickListener(v -> mPresenter.onViewClick(v, PersonaldataActivity.this));

        //编辑简介
        personal_brief.setOnClickListener(v -> mPresenter.onViewClick(v, PersonaldataActivity.this));

        //选择地区
        personal_region.setOnClickListener(v -> mPresenter.onViewClick(v, PersonaldataActivity.this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching in onResume also refreshes the screen when the user returns from the editors
        // opened through onViewClick.
        mPresenter.userInfo();

    }

    @Override
    public void showView(UserInfoBean info, String id) {

        // Falls back to the default head icon while the portrait URL loads or if it fails.
        GlideLoadUtils.getInstance().glideLoad(this, info.getDATA().getPORTAITURL(), personal_iv_author, R.mipmap.head_icon_default);
        personal_tv_id.setText(id);
        personal_tv_name.setText(info.getDATA().getUNAME());
        personal_tv_gender.setText(info.getDATA().getUSEX());
        // Province and city are joined with one space, e.g. "A" and "B" display as "A B".
        personal_tv_region.setText(info.getDATA().getUPROINCE() + " " + info.getDATA().getUCITY());
        personal_tv_brief.setText(info.getDATA().getUSIG());
        personal_tv_birthday.setText(info.getDATA().getUBIRTHDAY());
        // EDITUNAME "0" shows the edit arrow and makes the name row clickable; any other value
        // hides the arrow (INVISIBLE, so the row keeps its layout) and disables the row.
        if (info.getDATA().getEDITUNAME().equals("0")) {
            iv_name_item.setVisibility(View.VISIBLE);
            personal_name.setEnabled(true);
        } else {
            iv_name_item.setVisibility(View.INVISIBLE);
            personal_name.setEnabled(false);
        }
    }

    @Override
    public void showImgView(String imgUrl) {

        // Evicts this URL from every BitmapUtils cache before display, so a new avatar uploaded
        // under the same URL is fetched again rather than served from cache.
        mUtils.clearCache(imgUrl);
        mUtils.clearMemoryCache(imgUrl);
        mUtils.clearDiskCache(imgUrl);
        mUtils.display(personal_iv_author, imgUrl);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats as a four-digit year and a zero-padded month and day separated by hyphens, the
        // string sent to editUserBirthday.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimePicker() {

        String TAG = "pvTime";

        birthdayTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Selecting a date sends it straight to the presenter; the label is updated only
                // by the next userInfo refresh.
                mPresenter.editUserBirthday(getTime(date));
                Log.i(TAG, "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(40,40,40, 40, 0, -40)
                .isAlphaGradient(true)
                .build();

        // getDialog is null unless the picker was built in dialog mode, hence the check before
        // restyling.
        Dialog mDialog = birthdayTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker's content to full width at the bottom, matching the slide-up
            // animation set on the window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            birthdayTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the activity behind the picker to 30%.
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * 从相册中选择图片
     */
    private void playWall(DialogFillet wallDialog) {
        wallDialog.dismiss();
        // Set before requesting permissions so getPermissions asks for storage access and the
        // success callback opens the gallery.
        phone = 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionHelper.requestPermissions();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE);
        }
    }

    /**
     * 启动拍照
     */
    private void startCamera(DialogFillet wallDialog) {

        wallDialog.dismiss();
        // Reset to 1 so that a gallery choice made earlier does not make the permission flow open
        // the gallery instead of the camera.
        phone = 1;
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        String phothPath = Environment.getExternalStorageDirectory().getPath() + "/FZReader/Photo";
        // A fixed file name, so each new photo overwrites the previous one at the same path.
        file = new File(phothPath, "h3.jpg");
        if (Build.VERSION.SDK_INT >= 23) {
            mPermissionHelper.requestPermissions();
        } else {
            imageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Launched with CUT_PHOTO so the result goes straight to the display-and-upload
            // branch.
            startActivityForResult(intent, CUT_PHOTO);
        }
    }

    /**
     * 处理拍照、裁剪和相册选择的返回结果，并上传头像
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = "";
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Hands the photo to the system crop activity, which writes back to the same
                    // URI; its result returns under CUT_PHOTO for upload.
                    final Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("scale", true);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, CUT_PHOTO);
                }
                break;
            case CUT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    // Asks the media scanner to index the new photo so it shows up in the gallery.
                    intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(imageUri);
                    sendBroadcast(intent);
                    showImage(file.getPath());
                    file = new File(file.getPath());
                    UIUtils.showToast(mContext, "图片正在上传中...");
                    // Uploads the local file; when the presenter has the new URL it is expected to
                    // call showImgView.
                    mPresenter.upPortrait(file);
                }
                break;
            case IMAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        // Asks the content resolver for the DATA column, which holds the file
                        // system path of the picked image.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualImageCursor = null;
                        if (uri != null) {
                            actualImageCursor = this.getContentResolver().query(uri, proj, null, null, null);
                        }
                        if (actualImageCursor != null) {
                            try {
                                // A cursor with no rows or without the DATA column leaves
                                // imagePath empty, which skips the upload below.
                                if (actualImageCursor.moveToFirst()) {
                                    int actual_image_column_index = actualImageCursor.getColumnIndex(proj[0]);
                                    if (actual_image_column_index >= 0) {
                                        imagePath = actualImageCursor.getString(actual_image_column_index);
                                    }
                                }
                            } finally {
                                // Closed in finally, so the cursor is released even if reading the
                                // column throws.
                                actualImageCursor.close();
                            }
                        }
                        if (imagePath != null && !imagePath.isEmpty()) {
                            showImage(imagePath);

                            file = new File(imagePath);
                            mPresenter.upPortrait(file);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 解码图片文件
     */
    private void showImage(String imagePath) {
        BitmapFactory.decodeFile(imagePath);
    }

    //申请权限需要重写的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper returns true when the result belongs to its own request and has been handled;
        // other results fall through to the default handling.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 0;
    }

    @Override
    public String[] getPermissions() {
        // 设置该界面所需的全部权限
        if (phone == 1) {
            return new String[]{Manifest.permission.CAMERA};

        } else if (phone == 2) {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else {
            return new String[0];

        }
    }

    @Override
    public void requestPermissionsSuccess() {
        if (phone == 1) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // Above API 23 the photo target is shared as a content URI from this app's
            // FileProvider authority instead of the file URI that startCamera uses on older
            // versions; file must already be set by startCamera.
            imageUri = FileProvider.getUriForFile(UIUtils.getContext(), "com.obvelix.FuzhuReader.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CUT_PHOTO);
        } else {
            // Any phone value other than 1 opens the gallery picker, whose result arrives under
            // IMAGE.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE);
        }
    }

    @Override
    public void requestPermissionsFail() {

    }
}
