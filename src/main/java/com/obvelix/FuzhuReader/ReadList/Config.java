/*
 * Holds the reader's settings in the private "config" SharedPreferences file, one key per setting:
 * page mode, background, font, sizes, spacing, speech speed and voices, night mode, eye care,
 * orientation, brightness and a sign-in flag. One shared instance is built by createConfig and
 * handed out by getInstance. The typeface and several float settings are cached in fields and
 * loaded lazily on first read. Their setters update the cache and storage together. All setters
 * except setOrientation write synchronously with commit.
 */
package com.obvelix.FuzhuReader.ReadList;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.obvelix.FuzhuReader.R;

public class Config {

	public static final int PAGE_MODE_SIMULATION = 0;
	public static final int PAGE_MODE_COVER = 1;
	public static final int PAGE_MODE_SLIDE = 2;
	public static final int PAGE_MODE_NONE = 3;
	public static final int PAGE_MODE_UP = 4;


	public static final int BOOK_BG_DEFAULT = 0;
	public static final int BOOK_BG_1 = 1;
	public static final int BOOK_BG_2 = 2;
	public static final int BOOK_BG_3 = 3;
	public static final int BOOK_BG_4 = 4;
	public static final int BOOK_BG_5 = 5;

	/**
	 * An empty path selects Typeface.DEFAULT in getTypeface(String); the other paths are read from
	 * the app's assets folder.
	 */
	public static final String FONTTYPE_DEFAULT = "";
	public static final String FONTTYPE_KAI = "font/simkai.ttf";
	public static final String FONTTYPE_SONG = "font/simhei.ttf";
	public static final String FONTTYPE_HEI = "font/simhei.ttf";

	private static final String SP_NAME = "config";
	private static final String READSPEED = "speechSmart";
    private static final String ONLINEVOICE = "onLineVoice";
    private static final String OFFLINEVOICE = "offLineVoice";

	private static final String PAGE_MODE_KEY = "pagemode";
	private static final String FONT_TYPE_KEY = "fonttype";

	private static final String FONT_SIZE_KEY = "fontsize";
	private static final String TITLE_FONT_SIZE_KEY = "titlefontsize";
	private static final String INITIALIZEFONT="Initializefont";
	private static final String ROWSPACING = "rowspacing";
	private static final String EYE_CARE = "eyecare";

	private static final String NIGHT_KEY = "night";
	private static final String ORIENTATION = "orientation";
	private static final String SIGN = "sign";


	private static final String BOOK_BG_KEY = "bookbg";
	private static final String FONT_LINE_KEY = "fontLine";

	private static final String SYSTEM_LIGHT_KEY = "systemlight";
	private static final String LIGHT_KEY = "light";

	private static Config config;

	private SharedPreferences sp;
	private Context mContext;

	private Typeface typeface;

	private int mFontSize =0;
	/**
	 * For this field and the float fields below, 0 means "not loaded yet". A setting whose real
	 * value is 0 is therefore read from storage again on every get.
	 */
	private float mLineSpace =0;//行距间距
	private float light = 0;//屏幕亮度阀值
	private float mSpeechSmart = 0;
	private float OffLineVoice = 0;
    private float OnLineVoice = 0;
	private int bookBG;

	public Config(Context context) {
		// The application context is kept so that the long-lived shared instance does not hold on
		// to an Activity passed in.
		mContext = context.getApplicationContext();
		sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns null until createConfig has been called at least once.
	 */
	public static synchronized Config getInstance() {

		return config;
	}
	/**
	 * Only the first call's context is used; later calls return the same instance and ignore their
	 * argument.
	 */
	public static synchronized Config createConfig(Context context) {
		if (config == null) {
			config = new Config(context);
		}
		return config;
	}
	public int getPageMode() {

		// Cover paging is the default when nothing has been stored.
		return sp.getInt(PAGE_MODE_KEY,PAGE_MODE_COVER);

	}
	public void setPageMode(int pageMode){
	    sp.edit().putInt(PAGE_MODE_KEY,pageMode).commit();
    }

	public int getBookBgType() {

		return sp.getInt(BOOK_BG_KEY,BOOK_BG_1);
	}
	public void setBookBg(int bookBg){
	    sp.edit().putInt(BOOK_BG_KEY,bookBg).commit();
    }

	public Typeface getTypeface() {

	    // The font is loaded from assets once and reused; setTypeface replaces this cache.
	    if(typeface == null) {
            String path = getTypefacePath();

            typeface = getTypeface(path);
        }
        return typeface;
	}
	public String getTypefacePath(){
	    return sp.getString(FONT_TYPE_KEY,"");
    }
	public Typeface getTypeface(String path){

			return path.equals("")?Typeface.DEFAULT:Typeface.createFromAsset(mContext.getAssets(),path);
	}

	public void setTypeface(String path){

		    // The cache is updated before storage is written, so the next getTypeface call returns
		    // the new font.
		    typeface = getTypeface(path);
	        sp.edit().putString(FONT_TYPE_KEY,path).commit();
    }
	public float getLineSpace() {
		if (mLineSpace==0){
			// When nothing is stored, the default comes from the reading_line_spacing dimension
			// resource, in pixels, because getDimension converts to pixels.
			mLineSpace = sp.getFloat(FONT_LINE_KEY,mContext.getResources().getDimension(R.dimen.reading_line_spacing));
		}
		return mLineSpace;
	}
	public void setLineSpace(float line){
		mLineSpace = line;
	    sp.edit().putFloat(FONT_LINE_KEY,line).commit();
    }

	public float getSpeechSmart() {
		if (mSpeechSmart==0){
			// The default speech speed is 5.
			mSpeechSmart = sp.getFloat(READSPEED, 5);
		}
		return mSpeechSmart;
	}
	public void setSpeechSmart(float speed){
		mSpeechSmart = speed;
		sp.edit().putFloat(READSPEED,speed).commit();
	}
	public float getOffLineVoice() {
		if (OffLineVoice==0){
			OffLineVoice = sp.getFloat(OFFLINEVOICE, 0);
		}
		return OffLineVoice;
	}
	public  void setOffLineVoice(float speed){
		OffLineVoice=speed;
		sp.edit().putFloat(OFFLINEVOICE,speed).commit();
	}
    public float getOnLineVoice() {
        if (OnLineVoice==0){
            OnLineVoice = sp.getFloat(ONLINEVOICE, 0);
        }
        return OnLineVoice;
    }
    public  void setOnLineVoice(float speed){
        OnLineVoice=speed;
        sp.edit().putFloat(ONLINEVOICE,speed).commit();
    }
	//标题字体大小
	public int getTitleFontSize() {
		// The defaults are 28 for the title size, 23 for the body size and 2 for row spacing.
		return sp.getInt(TITLE_FONT_SIZE_KEY,28);
	}
	public void setTitleFontSize(int fontSize){
		mFontSize = fontSize;
		sp.edit().putInt(TITLE_FONT_SIZE_KEY,mFontSize).commit();
	}
	public boolean getInitializeFont(){
		return sp.getBoolean(INITIALIZEFONT,false);
	}
	public void setInitializeFont(boolean initializefont){
		sp.edit().putBoolean(INITIALIZEFONT,initializefont).commit();
	}
	public int getFontSize() {
		return sp.getInt(FONT_SIZE_KEY,23);
	}
	public void setFontSize(int fontSize){
		mFontSize = fontSize;
		sp.edit().putInt(FONT_SIZE_KEY,mFontSize).commit();
	}
	public int getRowSpacting(){
		return sp.getInt(ROWSPACING,2);
	}
	public void setRowSpacting(int rowspacting){
		mFontSize = rowspacting;
		sp.edit().putInt(ROWSPACING,mFontSize).commit();
	}
	public boolean getEyeCare() {

		return sp.getBoolean(EYE_CARE, false);
	}
	public void setEyeCare(boolean isCare){
		sp.edit().putBoolean(EYE_CARE, isCare).commit();
	}
	public boolean getDayOrNight() {

		return sp.getBoolean(NIGHT_KEY, false);
	}

	public void setDayOrNight(boolean isNight){
		sp.edit().putBoolean(NIGHT_KEY, isNight).commit();
	}
	public boolean getOrientation() {

		return sp.getBoolean(ORIENTATION, false);
	}
	public void setOrientation(boolean isNight){
		// apply writes to disk in the background, unlike the commit used by the other setters; the
		// in-memory value is visible at once.
		sp.edit().putBoolean(ORIENTATION, isNight).apply();
	}

	public Boolean isSystemLight() {
		// Defaults to true, so brightness follows the system setting until it is switched off.
		return sp.getBoolean(SYSTEM_LIGHT_KEY, true);
	}

	public void setSystemLight(Boolean systemLight) {
		sp.edit().putBoolean(SYSTEM_LIGHT_KEY, systemLight).commit();
	}

	public float getLight() {
		if(light == 0) {
			// The default brightness is 0.1.
			light = sp.getFloat(LIGHT_KEY, (float) 0.1);
		}

		return light;
	}

	public void setLight(float light) {
		this.light = light;
		sp.edit().putFloat(LIGHT_KEY, light).commit();
	}

	//签到
	public boolean getSign(){
		return sp.getBoolean(SIGN, false);
	}
	public void setSign(boolean sign){
		sp.edit().putBoolean(SIGN, sign).commit();
	}

}
