/*
 * Runs on the UI thread and writes the fetched size into the fetcher's TextView as an unrounded
 * decimal, e.g. 5000000 bytes shows as 4.76837158203125.
 */
package com.mellavex.examapp;

class ApkSizeUpdater implements Runnable {
    final double sizeMb;
    final ApkSizeFetcher fetcher;

    ApkSizeUpdater(ApkSizeFetcher mySizeFetcher, double mb){
        this.fetcher = mySizeFetcher;
        this.sizeMb = mb;
    }

    @Override
    public void run() {
        this.fetcher.sizeView.setText(String.valueOf(this.sizeMb));
    }
}
