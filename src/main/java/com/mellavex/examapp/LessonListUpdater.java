/*
 * Applies a parsed lesson list to the search screen on the UI thread.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.view.View;

import com.mellavex.adapters.ExamFileAdapter;
import com.mellavex.adapters.ModelSpinnerAdapter;
import com.mellavex.models.StoredCredentials;
import com.mellavex.tools.DialogHelper;

import java.util.ArrayList;

class LessonListUpdater implements Runnable {
    final LessonListParser parser;
    final ArrayList lessons;

    LessonListUpdater(LessonListParser parser, ArrayList input) {
        this.parser = parser;
        this.lessons = input;
    }

    @Override
    public void run() {
        // Closes the wait dialog before the screen is rebuilt.
        DialogHelper.dismissDialog(this.parser.searchActivity.context);
        StoredCredentials dummyLesson = new StoredCredentials();
        dummyLesson.token = "0";
        dummyLesson.password = "-1";
        dummyLesson.login = this.parser.searchActivity.getString(R.string.PlzSelect);
        // The prompt entry is inserted at index 0 of the same list, with token "0" and password
        // "-1", so real lessons start at spinner position 1.
        lessons.add(0, dummyLesson);
        // The activity keeps this list, so its indices match the spinner positions.
        this.parser.searchActivity.lessons = this.lessons;
        this.parser.searchActivity.lessonLayout.setVisibility(View.VISIBLE);
        this.parser.searchActivity.separatorImage.setVisibility(View.VISIBLE);
        // Reveals the lesson chooser and hides the button that requested it.
        this.parser.searchActivity.getLessonButton.setVisibility(View.GONE);
        ModelSpinnerAdapter lessonsAdapter = new ModelSpinnerAdapter((Activity) this.parser.searchActivity.context, this.lessons);
        this.parser.searchActivity.lessonSpinner.setAdapter(lessonsAdapter);
        // An empty exam adapter clears any results left from an earlier lesson.
        ExamFileAdapter lessonAdapter = new ExamFileAdapter((Activity) this.parser.searchActivity.context, new ArrayList());
        this.parser.searchActivity.examList.setAdapter(lessonAdapter);
    }
}
