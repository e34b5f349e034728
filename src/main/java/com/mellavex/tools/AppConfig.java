/*
 * Holds the app's global settings and session state as static members. It covers storage paths,
 * separators and font names, the current group, exam type, lesson and main codes, a cached
 * database helper and a cached typeface. The code setters keep a value in memory and can also
 * persist it through PreferenceStore. The matching getters fall back to that store while the
 * in-memory value is empty. It also provides logging gated on debugEnabled, the installed version
 * name, and formatted date and time strings.
 */
package com.mellavex.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppConfig {

	/*
	 * Flags
	 */
	public static boolean debugEnabled = false;
	public static boolean cacheEnabled = true;
	public static boolean releaseBuild = false;

	/*
	 * Constants
	 */
	public static String appTag = "ExamApp";
	/**
	 * Each storage path is built once, when the class loads, from the external storage root plus a
	 * fixed sub-path, so it does not follow later changes to that root.
	 */
	public static String appDataDir = Environment.getExternalStorageDirectory()
			+ "/data/data/com.mellavex.Examapp";
	public static String appFileDir = Environment.getExternalStorageDirectory()
			+ "/data/data/com.mellavex.Examapp/ExamAppFile";
	public static String databaseName = "KanoonDB";
	public static String bookDatabaseFile = "KanoonBook.db";
	public static String mainDatabaseName = "MKanoonDB";
	public static String userPicsDir = Environment.getExternalStorageDirectory()
			+ "/data/data/com.mellavex.Examapp/UserPics";
	public static String defaultLogTag = "KNN";
	/**
	 * Each separator is kept both as a String and as a char with the same value, so each pair must
	 * be changed together.
	 */
	public static String fieldSeparator = "|";
	public static String recordSeparator = "~";
	public static char fieldSeparatorChar = '|';
	public static char recordSeparatorChar = '~';
	/**
	 * This constant is the Arabic-script comma, which is a different character from the ASCII
	 * comma.
	 */
	public static char arabicComma = '،';
	public static char caretChar = '^';
	public static String boldFontFile = "BROYABD.TTF";
	public static String titleFontFile = "BTitrBd.ttf";
	public static String childFontFile = "BKoodak.ttf";
	public static String serverUrl = "http://mobileapp2.example";

	/*
	 * State Variables
	 */
	private static DatabaseHelper databaseInstance;
	private static Typeface currentTypeface;
	/**
	 * getDatabase and openDatabase check whether databaseName ends with this suffix, and
	 * incrementRequestCount counts only while it is non-empty.
	 */
	private static String databaseSuffix = "";
	/**
	 * For the code fields below, an empty string means "not loaded yet", which makes the getters
	 * read the persisted preference.
	 */
	private static String schoolCode = "";
	private static String userCode = "";
	private static String mainCode = "";
	private static String groupCode = "";
	private static String examTypeCode = "";
	private static String lessonCode = "";
	private static String lastSyncId = "0";
	private static String lastSyncVersion = "0";
	private static String bookCode = "";
	public static boolean verboseLogging = false;
	private static boolean firstLoad = true;

	public static final String imageCacheDir = Environment
			.getExternalStorageDirectory()
			+ "/data/data/com.mellavex.kanoonapp/ImgUrl";

	public static String apkDir = Environment.getExternalStorageDirectory()
			+ "/Apk";
	public static String appName = "ExamApp";
	public static String defaultId = "0";
	/**
	 * This URL is concatenated from serverUrl during class initialisation, so assigning serverUrl
	 * afterwards leaves it unchanged.
	 */
	public static String msgPicUrl = AppConfig.serverUrl + "/KanoonMsgPic/";
	public static String prImagesPath = "/PR_Images";

	/**
	 * The value always replaces the in-memory code, but it is stored under "MainCode" only when
	 * writeToPref is true. Because the flag is a boxed Boolean, passing null throws a
	 * NullPointerException when it is unboxed.
	 */
	public static void setMainCode(Context context, String Code,
			Boolean writeToPref) {
		mainCode = Code;
		if (writeToPref)
			PreferenceStore.putString(context, "MainCode", mainCode);
	}

	/**
	 * This works like setMainCode, but the preference key is "LessonCode".
	 */
	public static void setLessonCode(Context context, String Code,
			Boolean writepref) {
		lessonCode = Code;
		if (writepref) {
			PreferenceStore.putString(context, "LessonCode", Code);
		}
	}

	public static void setExamTypeCode(Context context, String Code,
			Boolean writeToPref) {
		examTypeCode = Code;
		if (writeToPref) {
			PreferenceStore.putString(context, "ExamTypeCode", examTypeCode);

		}
	}

	/**
	 * This works like setMainCode, but the preference key is "GroupCode".
	 */
	public static void setGroupCode(Context context, String Code,
			Boolean writeToPref) {
		groupCode = Code;
		if (writeToPref) {
			PreferenceStore.putString(context, "GroupCode", groupCode);

		}
	}

	/**
	 * The preference store is read only while the cached value is empty. If the stored value is
	 * also empty, the field stays "" and every later call reads the store again.
	 */
	public static String getGroupCode(Context context) {
		if (groupCode.equals("")) {
			groupCode = PreferenceStore.getString(context, "GroupCode", "");

		}
		return groupCode;
	}

	/**
	 * This uses the same lazy fallback as getGroupCode, with the key "ExamTypeCode".
	 */
	public static String getExamTypeCode(Context context) {
		if (examTypeCode.equals("")) {
			examTypeCode = PreferenceStore.getString(context, "ExamTypeCode", "");

		}

		return examTypeCode;

	}

	private static int requestCount = 0, errorCount = 0;
	public static boolean isRecording = false;
	public final static String receivedVideoDir = Environment
			.getExternalStorageDirectory()
			+ "/data/data/com.mellavex.kanoonapp/RecivedVideo";
	public final static String recordedFileDir = Environment
			.getExternalStorageDirectory()
			+ "/data/data/com.mellavex.kanoonapp/RecordedFile";
	public static boolean isSyncing = false;
	public static boolean isDownloading = false;
	public static boolean isLoggedIn = false;

	/**
	 * The cached helper is reused only while databaseName still ends with databaseSuffix.
	 * Otherwise openDatabase renames the database and opens a fresh helper.
	 */
	public static DatabaseHelper getDatabase() {
		if (databaseInstance != null && databaseName.endsWith(databaseSuffix)) {
			return databaseInstance;
		} else {
			return openDatabase();
		}

	}

	public static Typeface loadTypeface(Context context) {
		loadTypefaceFromPrefs(context);
		return currentTypeface;
	}

	/**
	 * This returns the cached typeface when there is one. loadTypeface, by contrast, rereads the
	 * preference on every call.
	 */
	public static Typeface getTypeface(Context context) {
		if (currentTypeface != null)
			return currentTypeface;
		else
			return loadTypeface(context);
	}

	/**
	 * The "FONT" preference holds an asset file name under "font/". An empty value falls back to
	 * boldFontFile, so the typeface field is set on either path.
	 */
	public static void loadTypefaceFromPrefs(Context context) {
		String savedFontName = PreferenceStore.getString(context, "FONT", "");

		if (savedFontName.equals("")) {
			// Default font
			currentTypeface = Typeface.createFromAsset(context.getAssets(),
					"font/" + boldFontFile);
		} else {
			currentTypeface = Typeface.createFromAsset(context.getAssets(),
					"font/" + savedFontName);
		}
	}

	/**
	 * When the name lacks the suffix, it is rebuilt from the fixed base. For example, with suffix
	 * "_2" the name "KanoonDB" becomes "KanoonDB_2". A new helper is then created, opened and
	 * cached for getDatabase.
	 */
	public static DatabaseHelper openDatabase() {
		if (!databaseName.endsWith(databaseSuffix)) {
			databaseName = "KanoonDB" + databaseSuffix;
		}

		databaseInstance = new DatabaseHelper();
		databaseInstance.open();
		return databaseInstance;
	}

	/**
	 * Nothing is logged unless debugEnabled is set. A null tag is replaced with defaultLogTag.
	 */
	public static void logDebug(String tag, String message) {
		if (debugEnabled) {
			if (tag == null) {
				tag = defaultLogTag;
			}

			Log.d(tag, message);
		}
	}

	/**
	 * This has the same gating and null-tag rule as logDebug, but it logs at error level.
	 */
	public static void logError(String tag, String message) {
		if (debugEnabled) {
			if (tag == null) {
				tag = defaultLogTag;
			}

			Log.e(tag, message);
		}
	}

	/**
	 * The value "5.0.0" is returned only when the package manager cannot find this app's own
	 * package.
	 */
	public static String getAppVersion(Context context) {
		String version = "5.0.0";

		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * The counter grows only while databaseSuffix is non-empty.
	 */
	public static void incrementRequestCount() {
		if (!databaseSuffix.equals("")) {
			requestCount++;
		}
	}

	public static String getCurrentDate() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The English number format makes the digits come out as ASCII whatever the device locale
		// is. Any commas that format inserts are then stripped.
		dateFormat.setNumberFormat(NumberFormat.getInstance(new Locale("en")));
		return dateFormat.format(new Date()).replace(",", "");
	}

	public static String getCurrentTime() {
		DateFormat dateFormat = new SimpleDateFormat("HH-mm-ss");
		dateFormat.setNumberFormat(NumberFormat.getInstance(new Locale("en")));
		// The time is formatted in a fixed GMT+3:30 zone as hours-minutes-seconds. getCurrentDate,
		// however, uses the device's default zone.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
		return dateFormat.format(new Date());
	}
}
