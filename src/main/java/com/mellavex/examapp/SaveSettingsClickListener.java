/*
 * Saves the Dlg_SetMasterGroup choices (exam type, main, lesson and group codes) through
 * AppConfig. It then returns them to the caller as RESULT_OK, with an Intent whose extras carry
 * the same codes plus "Key" set to true.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.mellavex.tools.AppConfig;

class SaveSettingsClickListener implements View.OnClickListener {

    final Dlg_SetMasterGroup dialog;
    final Spinner spinner;

    SaveSettingsClickListener(Dlg_SetMasterGroup dialog, Spinner spinner) {
        this.dialog = dialog;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        // Both spinners are read by selected position, which indexes typeCodes and lessons
        // directly. This relies on each list holding its placeholder at index 0, just as the
        // spinner rows do.
        AppConfig.setExamTypeCode(dialog.context, dialog.typeCodes.get(spinner.getSelectedItemPosition()), true);
        String examTypeCode = dialog.typeCodes.get(spinner.getSelectedItemPosition());
        AppConfig.setMainCode(dialog.context, dialog.masterCode, true);
        AppConfig.setLessonCode(dialog.context, dialog.lessons.get(dialog.namedarsSpinner.getSelectedItemPosition()).password, true);
        String lessonCode = dialog.lessons.get(dialog.namedarsSpinner.getSelectedItemPosition()).password;
        AppConfig.setGroupCode(dialog.context, dialog.groupCode, true);

        // This Intent is never started here. It only carries the extras back to the caller through
        // setResult.
        Intent myintent = new Intent(dialog.context, Act_Main.class);
        Bundle extras = new Bundle();
        extras.putBoolean("Key", true);
        extras.putString("exam", examTypeCode);
        extras.putString("master", dialog.masterCode);
        extras.putString("group", dialog.groupCode);
        extras.putString("lesson", lessonCode);

        myintent.putExtras(extras);


        dialog.setResult(Activity.RESULT_OK, myintent);

        dialog.finish();
    }
}
