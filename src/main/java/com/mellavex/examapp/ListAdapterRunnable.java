/*
 * Runs on the UI thread on behalf of BuildListRunnable. It reads the "Add_aownload" int preference
 * into the fragment's count, notifies the adapter when that value is non-zero, and then sets the
 * adapter on listView.
 */
package com.mellavex.examapp;

import com.mellavex.tools.PreferenceStore;

class ListAdapterRunnable implements Runnable {

    final BuildListRunnable parent;

    ListAdapterRunnable(BuildListRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        parent.parent.count = PreferenceStore.getInt(parent.parent.context, "Add_aownload");
        if (parent.parent.count != 0) {

            parent.adapter.notifyDataSetChanged();
        }

        parent.parent.listView.setAdapter(parent.adapter);
    }
}
