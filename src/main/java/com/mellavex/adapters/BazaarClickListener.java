/*
 * Row tap handler for an online class. It opens the store app's details page for the row's package
 * name through the custom store scheme. If starting that activity throws, for example because no
 * app handles the scheme, it opens the store's web page for the same package instead.
 */
package com.mellavex.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellavex.models.OnlineClass;

class BazaarClickListener implements View.OnClickListener {
    final OnlineClassAdapter adapter;
    final int position;

    BazaarClickListener(OnlineClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("bazaar://details?id=" + ((OnlineClass) adapter.items.get(position)).packageName));
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            // store app missing, open the web page instead
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/?id=" + ((OnlineClass) adapter.items
                    .get(position)).packageName));
            adapter.activity.startActivity(intent);
        }
    }
}
