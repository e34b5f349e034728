/*
 * Does the actual transfer on a worker thread. It reads the URL in 1024-byte chunks into either
 * the final file or a "_tmp" file, and posts ProgressUpdateTask, DownloadCompleteTask or
 * DownloadErrorTask to the activity's UI thread. Its state comes from the owning FileDownloader
 * and that class's static fields.
 */
package com.mellavex.tools;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadRunnable implements Runnable {

    final FileDownloader downloader;

    DownloadRunnable(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(FileDownloader.downloadUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            // Progress is counted in kilobytes. An unknown length of -1 gives a maximum of 0 after
            // integer division.
            int fileLength = connection.getContentLength();
            FileDownloader.progressDialog.setMax(fileLength / 1024);

            // The data is read through a separate stream from url.openStream; the earlier
            // connection is used only for the length.
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            File destFolder = new File(downloader.destDir);
            // This creates destDir and any missing parents before the output stream opens the
            // file.
            destFolder.mkdirs();

            OutputStream output;
            if (downloader.useTempFile) {
                output = new FileOutputStream(downloader.destDir + "/" + downloader.fileName + "_tmp");
            } else {
                output = new FileOutputStream(downloader.destDir + "/" + downloader.fileName);
            }

            byte[] buffer = new byte[1024];
            long total = 0;
            int bytesRead = 0;

            while ((bytesRead = input.read(buffer)) != -1) {
                // The cancel flag is checked after a chunk is read but before it is written. On
                // cancel, the streams are closed and no completion or error task is posted.
                if (downloader.cancelled) {
                    output.close();
                    input.close();
                    return;
                }
                // The running byte total is cast to int and then divided by 1024. For example,
                // 5000 bytes gives 4 KB.
                int downloadedKB = (int) (total += bytesRead) / 1024;
                ProgressUpdateTask progressTask = new ProgressUpdateTask(this, downloadedKB);
                ((Activity) FileDownloader.activityContext).runOnUiThread(progressTask);
                output.write(buffer, 0, bytesRead);
            }

            output.flush();
            output.close();
            input.close();

            DownloadCompleteTask completeTask = new DownloadCompleteTask(this);
            ((Activity) FileDownloader.activityContext).runOnUiThread(completeTask);
        } catch (Exception ex) {
            Log.e("Error DL : ", ex.getMessage());
            DownloadErrorTask errorTask = new DownloadErrorTask(this);
            ((Activity) FileDownloader.activityContext).runOnUiThread(errorTask);
        }
    }
}
