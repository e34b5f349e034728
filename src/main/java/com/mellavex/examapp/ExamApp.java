package com.mellavex.examapp;

import android.app.Application;
import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.mellavex.tools.AppConfig;
import com.parse.eg;
import com.parse.gj;

import java.io.File;

public class ExamApp extends Application {
    public static d_2 displayOptions;
    static {
        displayOptions = new com.c.a.b.f().a(R.drawable.ic_noimage).b(R.drawable.ic_noimage).a(true).b(true).a();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b.a.a.a.f.a(this, new com.a.a.a_2());
        // Initialize the Parse SDK.
        eg.a(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        gj.b().A();
        // initialize the image loader
        File cacheDir = new File(AppConfig.appDataDir + "/CatchedImages/");
        com.c.a.b.h config = new com.c.a.b.j(getApplicationContext()).a(480, 800).a(480, 800, Bitmap.CompressFormat.JPEG, 75, null).a().a(new com.c.a.a.b.a.c_2(2097152)).a(2097152).a(new com.c.a.a.a.a.c_2(cacheDir)).b(52428800).c(100).a(new com.c.a.a.a.b.b_2()).b();
        com.c.a.b.g.a().a(config);
    }
}
