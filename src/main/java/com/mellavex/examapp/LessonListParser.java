/*
 * Turns a web-service reply into lesson items for Act_SearchNemoneSoal. Property 0 of the SOAP
 * response holds a JSON array, and each object in it becomes a StoredCredentials.
 * LessonListUpdater then applies the list on the UI thread.
 */
package com.mellavex.examapp;

import android.app.Activity;

import com.mellavex.models.KeyValueItem;
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.ParseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

class LessonListParser implements ParseCallback {
    final Act_SearchNemoneSoal searchActivity;

    LessonListParser(Act_SearchNemoneSoal soal) {
        this.searchActivity = soal;
    }

    @Override
    public void onItemsLoaded(SoapObject response, KeyValueItem[] params) throws JSONException {
        JSONArray jsonRoot = new JSONArray(response.getProperty(0).toString());
        ArrayList lessons = new ArrayList();

        // An empty array yields an empty list, which is still posted to the UI.
        for (int i = 0; i < jsonRoot.length(); i++) {
            JSONObject jsonLesson = new JSONObject(jsonRoot.getJSONObject(i).toString());
            StoredCredentials lesson = new StoredCredentials();
            // Fields are reused as storage: login takes LessonName, password takes LessonCode and
            // token takes FileCount. For example,
            // {"LessonName":"A","LessonCode":"7","FileCount":"2"} gives "A", "7" and "2". A
            // missing key throws JSONException out of onItemsLoaded.
            lesson.login = jsonLesson.getString("LessonName");
            lesson.password = jsonLesson.getString("LessonCode");
            lesson.token = jsonLesson.getString("FileCount");
            lessons.add(lesson);
        }

        ((Activity)this.searchActivity.context).runOnUiThread(new LessonListUpdater(this, lessons));
    }
}
