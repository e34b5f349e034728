/*
 * Runs on the UI thread after DownloadRunnable has written the whole file. It either launches the
 * package installer or moves the temporary file into place, then closes the progress dialog and
 * the activity.
 */
package com.mellavex.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.mellavex.examapp.R;

import java.io.File;

class DownloadCompleteTask implements Runnable {

    final DownloadRunnable downloadTask;

    DownloadCompleteTask(DownloadRunnable downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        // When the file is to be opened, the database file under appDataDir is deleted first and
        // the downloaded file is handed to the system as an APK. Failures while deleting are
        // ignored.
        if (downloadTask.downloader.openAfterDownload) {
            try {
                File dbFile = new File(AppConfig.appDataDir + "/" + AppConfig.databaseName);
                if (dbFile.exists()) dbFile.delete();
            } catch (Exception ignored) {
            }

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(
                    Uri.fromFile(new File(downloadTask.downloader.destDir + "/" + downloadTask.downloader.fileName)),
                    "application/vnd.android.package-archive");
            FileDownloader.activityContext.startActivity(installIntent);
        } else if (downloadTask.downloader.useTempFile) {
            File tmpFile = new File(downloadTask.downloader.destDir + "/" + downloadTask.downloader.fileName + "_tmp");
            if (tmpFile.exists()) {
                File newFile = new File(downloadTask.downloader.destDir + "/" + downloadTask.downloader.fileName);
                if (newFile.exists()) newFile.delete();
                tmpFile.renameTo(newFile);
            }
        }

        // These steps run on both branches, and the activity held by FileDownloader is closed
        // before the toast appears.
        FileDownloader.progressDialog.dismiss();
        ((Activity) FileDownloader.activityContext).finish();
        Toast.makeText(FileDownloader.activityContext,
                PersianText.reshape(FileDownloader.activityContext.getResources().getString(R.string.download_completed)),
                Toast.LENGTH_SHORT).show();
    }
}
