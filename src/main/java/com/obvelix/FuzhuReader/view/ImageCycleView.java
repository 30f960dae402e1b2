/*
 * Shows an auto-advancing image banner with a row of indicator dots. setImageResources builds one
 * dot per ADInfo, installs a PagerAdapter whose pages load images through the caller's
 * ImageCycleViewListener, and starts a 3-second Handler timer. The timer runs once per posting and
 * moves the pager to the next index; it is posted again when a page-change listener sees the
 * scroll go idle, and any touch other than a finger lift cancels it. Pager positions 1 to n map to
 * dots 0 to n-1, and positions 0 and n+1 are ignored by the dot updates.
 */
package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.ADInfo;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.ArrayList;

/**
 * 轮播图
 */
public class ImageCycleView extends LinearLayout {

    /**
     * 上下文
     */
    private Context mContext = null;
    /**
     * 图片轮播视图
     */
    private CycleViewPager mBannerPager = null;
    /**
     * 滚动图片视图适配器
     */
    private ImageCycleAdapter mAdvAdapter;
    /**
     * 图片轮播指示器控件
     */
    private ImageView mImageView = null;
    /**
     * 滚动图片指示器-视图列表
     */
    private ImageView[] mImageViews = null;
    /**
     * 图片滚动当前图片下标
     */
    private int mImageIndex = 1;
    /**
     * 手机密度
     */
    private float mScale;
    /**
     * Holds the indicator dots; setImageResources empties and refills it on each call.
     */
    private LinearLayout mGroup;

    /**
     * Only the attribute constructor inflates the layout; built this way, mBannerPager and mGroup
     * stay null and setImageResources would throw NullPointerException.
     */
    public ImageCycleView(Context context) {
        super(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //获取手机的密度
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(
                R.layout.view_banner_content, this);
        mBannerPager = (CycleViewPager) findViewById(R.id.pager_banner);
        mBannerPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Any action other than ACTION_UP, including DOWN and MOVE, cancels the pending advance so
        // the banner does not jump under the finger; the lift reschedules it.
        mBannerPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    // 停止图片滚动
                    stopImageTimerTask();

                } else {
                    // 开始图片滚动
                    startImageTimerTask();
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });
        //滑动点
        mGroup = (LinearLayout) findViewById(R.id.viewGroup);
    }

    /**
     * 装填图片数据
     *
     * @param titles
     */
    public void setImageResources(ArrayList<ADInfo> titles, ImageCycleViewListener listener) {
        // 清除所有子视图
        mGroup.removeAllViews();
        // 图片广告数量
        final int imageCount = titles.size();
        // mTitles receives a copy of the items, while the adapter below is given the caller's list
        // itself.
        if (mTitles == null) {
            mTitles = new ArrayList<ADInfo>();
        }
        mTitles.clear();
        mTitles.addAll(titles);
        mImageViews = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            mImageView = new ImageView(mContext);
            // Dots are 10 dp square, but the side margins of 5 are raw pixels.
            LayoutParams layout = new LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
            layout.setMargins(5, 0, 5, 0);
            mImageView.setLayoutParams(layout);
            mImageViews[i] = mImageView;
            // Dot 0 starts highlighted, matching pager position 1 under the position-minus-one
            // mapping.
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.iv_blank);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.iv_white);
            }
            mGroup.addView(mImageViews[i]);
        }

        // A new adapter replaces any earlier one on every call, and the timer restarts from a
        // fresh 3-second delay.
        mAdvAdapter = new ImageCycleAdapter(mContext, titles, listener);
        mBannerPager.setAdapter(mAdvAdapter);
        startImageTimerTask();
    }

    public LinearLayout getmGroup() {
        return mGroup;
    }

    /**
     * 开始图片轮播
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 暂停图片轮播
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 开始图片滚动任务
     */
    private void startImageTimerTask() {
        // Cancelling first keeps at most one pending advance, so repeated starts from touches and
        // idle callbacks do not stack.
        stopImageTimerTask();
        // 图片每3秒滚动一次
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    /**
     * 停止图片滚动任务
     */
    private void stopImageTimerTask() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private Handler mHandler = new Handler();

    /**
     * 图片自动轮播Task
     */
    private Runnable mImageTimerTask = new Runnable() {

        @Override
        public void run() {
            // Does nothing before setImageResources has created the dots. run does not repost
            // itself; the next advance is scheduled only when a scroll-state listener sees
            // SCROLL_STATE_IDLE.
            if (mImageViews != null) {
                // 越过最后一页后回到第一页
                if (++mImageIndex == mImageViews.length + 1) {
                    // With 3 images and the index starting at 1: 2, 3, then 4 (3 + 1) resets to 1.
                    mImageIndex = 1;
                }
                mBannerPager.setCurrentItem(mImageIndex);
            }
        }
    };


    private ArrayList<ADInfo> mTitles = null;

    /**
     * 轮播图片状态监听器
     *
     */
    public interface ImageCycleViewListener {

        /**
         * 加载该张图图片
         *
         * @param imageURL
         * @param imageView
         */
        public void displayImage(String imageURL, ImageView imageView);


        /**
         * 单击滚动视图
         *
         * @param info
         * @param position
         * @param imageView
         */
        public void onImageClick(ADInfo info, int position, View imageView);

        /**
         * 当前页面为position
         *
         * @param position
         */
        public void onPageChanged(int position);
    }

    /**
     * 滚动视图适配器
     *
     */
    private class ImageCycleAdapter extends PagerAdapter {

        private ArrayList<ADInfo> mAdList = new ArrayList<ADInfo>();
        private Context mContext;
        private ImageCycleViewListener mImageCycleViewListener;
        /**
         * Views removed by destroyItem wait here for reuse by instantiateItem.
         */
        private ArrayList<ImageView> mImageViewCacheList;

        public ImageCycleAdapter(Context context, ArrayList<ADInfo> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;
            mImageViewCacheList = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            return mAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String imageUrl = mAdList.get(position).getUrl();
            ImageView imageView = null;
            // Only newly created views get layout params and FIT_XY; a reused view keeps those
            // from its first creation.
            if (mImageViewCacheList.isEmpty()) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = mImageViewCacheList.remove(0);
            }

            // 设置图片点击监听
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnClickListener replaces any listener from an earlier use of this view,
                    // so the reported position is the one it now shows.
                    mImageCycleViewListener.onImageClick(mAdList.get(position), position, v);
                }
            });
            // Registered once per instantiated page, in addition to GuidePageChangeListener;
            // unlike that listener it also passes the dot index to onPageChanged.
            mBannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    int newPosition = position;
                    // Positions 0 and n + 1 have no dot; for n = 3, only positions 1 to 3 pass.
                    if (newPosition == 0 || newPosition == mImageViews.length + 1) {
                        return;
                    }
                    mImageIndex = position;
                    // Converts pager position to dot index: position 2 highlights dot 1 and greys
                    // every other dot.
                    position -= 1;
                    mImageCycleViewListener.onPageChanged(position);
                    mImageViews[position].setBackgroundResource(R.drawable.iv_blank);
                    for (int i = 0; i < mImageViews.length; i++) {
                        if (position != i) {
                            mImageViews[i].setBackgroundResource(R.drawable.iv_white);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                    // Each idle state reposts the 3-second advance, which keeps the auto-cycle
                    // going after every page change.
                    if (position == ViewPager.SCROLL_STATE_IDLE) {
                        startImageTimerTask();
                    }
                }
            });
            // The URL is set as the view's tag before displayImage runs, so the listener can read
            // it back from the view.
            imageView.setTag(imageUrl);
            container.addView(imageView);
            mImageCycleViewListener.displayImage(imageUrl, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached and cached rather than dropped, to be handed out by the next
            // instantiateItem.
            ImageView view = (ImageView) object;
            container.removeView(view);
            mImageViewCacheList.add(view);
        }

    }


    /**
     * Installed through setOnPageChangeListener in the constructor; it updates dots and restarts
     * the timer but does not notify the caller's listener.
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            int newPosition = position;
            if (newPosition == 0 || newPosition == mImageViews.length + 1) {
                return;
            }
            // Keeps mImageIndex in step with manual swipes, so the timer advances from the page
            // the user left it on.
            mImageIndex = position;
            position -= 1;
            mImageViews[position].setBackgroundResource(R.drawable.iv_blank);
            for (int i = 0; i < mImageViews.length; i++) {
                if (position != i) {
                    mImageViews[i].setBackgroundResource(R.drawable.iv_white);
                }
            }
        }
    }
}
