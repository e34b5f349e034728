/*
 * Shows the exam files for one group, lesson and exam type. When its view is created it reads
 * exam, master, group and lesson from its arguments, sends a getExamFile request with GroupCode,
 * LessonCode and Type, and leaves filling the ListView to ExamListCallback, which reads this
 * fragment's context field. With no arguments no request is made and the list stays empty.
 */
package com.mellavex.examapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mellavex.models.KeyValueItem;
import com.mellavex.tools.ApiClient;

public class ExamFragment extends Fragment {
    Context context;
    ApiClient webService;
    Activity activity=getActivity();
    String examType="";
    String masterCode="";
    String groupCode="";
    String lessonCode="";

    /**
     * Stores the bundle as the fragment's arguments, which Android keeps across fragment
     * recreation, so onCreateView can read it back each time.
     */
    public static ExamFragment newInstance(Bundle args) {
        ExamFragment fragment = new ExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup root, Bundle savedState)
    {
        View frm = inflator.inflate(R.layout.examfrag,null);
        final ListView listView = (ListView)frm.findViewById(R.id.lst_nemonesoal);
        webService = new ApiClient(getActivity());
        // context is assigned before the request because ExamListCallback casts it to Activity to
        // build the adapter and to reach the UI thread.
        context=getActivity();

        final Bundle args = getArguments();
        if (args != null) {
            examType = args.getString("exam");
            masterCode = args.getString("master");
            groupCode = args.getString("group");
            lessonCode = args.getString("lesson");

            KeyValueItem[] parameters=new KeyValueItem[3];
            parameters[0]=new KeyValueItem("GroupCode",groupCode);
            parameters[1]=new KeyValueItem("LessonCode",lessonCode);
            parameters[2]=new KeyValueItem("Type",examType);
            webService.request("getExamFile",parameters, false,false,new ExamListCallback(this,listView),null);

    }
        return frm;
    }


}
