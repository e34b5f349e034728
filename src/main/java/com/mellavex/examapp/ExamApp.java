/*
 * Process-wide setup that runs when the app starts: crash reporting through Fabric with
 * Crashlytics, the Parse SDK with its installation record, and the Universal Image Loader
 * singleton. displayOptions is a shared default for image requests that shows ic_noimage while
 * loading or for an empty URI, and caches both in memory and on disk.
 */
package com.mellavex.examapp;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.mellavex.tools.AppConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;
import com.parse.ParseInstallation;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class ExamApp extends Application {
    public static DisplayImageOptions displayOptions;
    static {
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_noimage).showImageForEmptyUri(R.drawable.ic_noimage).cacheInMemory(true).cacheOnDisc(true).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Initialize the Parse SDK.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        // Saves this device's installation record without blocking onCreate.
        ParseInstallation.getCurrentInstallation().saveInBackground();
        // initialize the image loader
        File cacheDir = new File(AppConfig.appDataDir + "/CatchedImages/");
        // The memory cache is an LRU of 2097152 bytes (2 x 1024 x 1024, 2 MB) that keeps one size
        // per image, decoded no larger than 480x800. The disk cache is capped at 52428800 bytes
        // (50 MB) and 100 files, named by hash code, under CatchedImages.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(480, 800).discCacheExtraOptions(480, 800, null).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2097152)).memoryCacheSize(2097152).discCache(new UnlimitedDiskCache(cacheDir)).discCacheSize(52428800).discCacheFileCount(100).discCacheFileNameGenerator(new HashCodeFileNameGenerator()).build();
        // The singleton is initialised here so it is ready before any screen asks it to load
        // images.
        ImageLoader.getInstance().init(config);
    }
}
