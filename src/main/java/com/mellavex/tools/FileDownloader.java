/*
 * Starts a file download behind a horizontal progress dialog and can cancel it. The dialog, URL
 * and context are static, so DownloadRunnable and the UI tasks can reach them. Each instance's
 * flags tell those tasks where to write the file and what to do when it is finished.
 */
package com.mellavex.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.mellavex.examapp.R;

import java.io.File;

public class FileDownloader {
	/**
	 * These three statics are shared by every instance, so constructing another downloader
	 * replaces them for any download still running.
	 */
	static ProgressDialog progressDialog;
	static String downloadUrl;
	static Context activityContext;
	boolean cancelled = false;
	boolean openAfterDownload;
	boolean useTempFile;
	String destDir;
	String fileName;
	private Thread downloadThread;

	public FileDownloader(String url, Context context, String fileDir,
			String fileName, boolean openAfterComplete, boolean useTempFile) {
		downloadUrl = url;
		destDir = fileDir;
		this.fileName = fileName;
		activityContext = context;
		openAfterDownload = openAfterComplete;
		this.useTempFile = useTempFile;
	}

	/**
	 * The dialog must exist before the thread starts, because the worker immediately sets its
	 * maximum and the UI tasks update and dismiss it.
	 */
	public void startDownload() {
		cancelled = false;
		progressDialog = new ProgressDialog(activityContext);
		progressDialog.setMessage(PersianText.reshape(activityContext
				.getResources().getString(R.string.downloading_please_wait))
				+ "...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog is not cancelable and ignores touches outside it.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();
		downloadThread = new Thread(new DownloadRunnable(this));
		downloadThread.start();
	}

	/**
	 * If startDownload was never called, downloadThread is null. The resulting exception is caught
	 * and a fixed error toast is shown instead.
	 */
	public void cancelDownload() {
		try {
			// The worker reads this flag between chunks and stops writing.
			cancelled = true;
			downloadThread.interrupt();
			downloadThread = null;

			Toast.makeText(activityContext,
					PersianText.reshape(activityContext.getResources()
							.getString(R.string.download_canceled)), Toast.LENGTH_SHORT).show();
			// Both the final and the "_tmp" names are removed, since either may have been written.
			File downloadedFile = new File(destDir + "/" + fileName);
			if (downloadedFile.exists())
				downloadedFile.delete();
			File downloadedTempFile = new File(destDir + "/" + fileName
					+ "_tmp");
			if (downloadedTempFile.exists())
				downloadedTempFile.delete();
		} catch (Exception ex) {
			Toast.makeText(activityContext,
					"خطا در متوقف سازی دریافت فایل..", Toast.LENGTH_SHORT).show();
		}
	}

}
