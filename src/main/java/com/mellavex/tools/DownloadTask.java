/*
 * Downloads one URL into folderPath/fileName on a background AsyncTask. Meanwhile a horizontal
 * progress dialog, held in a static field, shows the kilobytes received. Progress travels from the
 * copy loop through ProgressRunnable on the UI thread to reportProgress, publishProgress and
 * updateProgress. Cancelling the dialog calls cancel, which sets a flag the copy loop checks on
 * each chunk and deletes the partial files. Errors are reported by toast runnables, and onComplete
 * runs only after a full copy.
 */
package com.mellavex.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellavex.examapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, String, String> {
    String url;
    Context context;
    String fileName;
    String folderPath;
    private boolean cancelled = false;
    /**
     * Static and shared by every task. Each onPreExecute replaces it, and the error runnables
     * dismiss whichever dialog is current.
     */
    static ProgressDialog progressDialog;
    /**
     * Ends the loop in downloadFile; it is set after a complete copy or after a non-connect error.
     */
    boolean finished = false;
    Runnable onComplete;

    @Override
    protected String doInBackground(String... aurl) {
        return downloadFile(aurl);
    }

    @Override
    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }

    public DownloadTask(Context context, String fileName, String folderPath, String url,
                        Runnable onComplete) {
        this.context = context;
        this.fileName = fileName;
        this.folderPath = folderPath;
        this.url = url;
        this.onComplete = onComplete;
    }

    protected void updateProgress(String... values) {
        // values[0] is a kilobyte count as a decimal string, matching the kilobyte max set in
        // downloadFile.
        progressDialog.setProgress(Integer.parseInt(values[0]));
        super.onProgressUpdate(values);

    }

    // publishProgress is protected, so the helper runnables of this package go through here
    void reportProgress(String... values) {
        publishProgress(values);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(PersianText.reshape(context.getResources().getString(R.string.downloading_please_wait)) + "...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DownloadTaskCancelListener(this));
        // Provisional max; downloadFile resets it to the file size in kilobytes once the length is
        // known.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        super.onPreExecute();
    }

    protected String downloadFile(String... aurl) {
        int count;
        String result = "Succ";
        String urlLocal = aurl[0];
        // Every path through the body either sets finished or returns: a ConnectException or a
        // cancel returns directly.
        while (!finished) {
            try {
                URL url = new URL(urlLocal);

                URLConnection connection = url.openConnection();
                connection.connect();

                // Integer kilobytes, truncated: a 2,560,500-byte file gives 2500, and an unknown
                // length of -1 gives 0.
                final int fileSize = (connection.getContentLength() / 1024);
                progressDialog.setMax(fileSize);
                InputStream input = new URL(urlLocal).openStream();
                byte data[] = new byte[1024];
                long total = 0;
                File f = new File(folderPath, fileName);
                new File(folderPath).mkdirs();
                FileOutputStream output = new FileOutputStream(f);
                //copy contents
                while ((count = input.read(data)) != -1) {
                    if (cancelled) {
                        output.close();
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    int downloadedKB = (int)total / 1024;
                    ((Activity) context).runOnUiThread(new ProgressRunnable(this, downloadedKB));
                    output.write(data, 0, count);
                }
                //flushing output
                output.flush();

                //closing streams
                output.close();
                input.close();
                finished = true;
                result = "Succ";
                new File(AppConfig.imageCacheDir).mkdirs();
                // Runs on the background thread, before onPostExecute dismisses the dialog.
                onComplete.run();
            } catch (ConnectException ex) {
                ((Activity) context).runOnUiThread(new ConnectErrorRunnable(this));
                result = "Error";
                return result;
            } catch (Exception e) {
                // Any other failure ends the loop and removes both the target file and its _tmp
                // sibling before the error toast.
                AppConfig.logError(null, "Error Downloading Image: " + e.getMessage());
                finished = true;
                result = "Error";
                File ff = new File(folderPath + "/" + fileName);

                if (ff.exists())
                    ff.delete();

                ff = new File(folderPath + "/" +fileName + "_tmp");

                if (ff.exists())
                    ff.delete();


                ((Activity) context).runOnUiThread(new DownloadErrorRunnable(this));
                return result;
            }
        }
        return result;
    }

    protected void onDownloadFinished(String result) {
        // Dismisses the dialog whatever the result string, including null after a cancel.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public void cancel() {
        try {
            // Read by the copy loop on its next chunk, which then closes both streams and returns
            // null.
            cancelled = true;
            String msg = PersianText.reshape(context.getResources().getString(R.string.download_canceled));
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            File f = new File(folderPath + "/" + fileName);
            if (f.exists())
                f.delete();
            f = new File(folderPath + "/" + fileName + "_tmp");
            if (f.exists())
                f.delete();
        } catch (Exception ex) {
            Toast.makeText(context, "خطا در متوقف سازی دریافت فایل..", Toast.LENGTH_SHORT).show();
        }

    }
}
