/*
 * Handles a finished-download broadcast: it looks the download up in DownloadManager and starts a
 * viewer activity for the resulting file with its MIME type.
 */
package com.telritra.android.maker.reciver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telritra.android.utils.Logger;

/**
 * Opens a file the system's DownloadManager has finished downloading (an update package is then
 * offered for installation).
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 marks a broadcast that carries no download id. DownloadManager gives no URI for a
        // download that did not succeed, so both cases end in the log line.
        Uri uri = id == -1 || manager == null ? null : manager.getUriForDownloadedFile(id);
        if (uri == null) {
            Logger.log("download " + id + " failed");
            return;
        }
        Intent open = new Intent(Intent.ACTION_VIEW);
        open.setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id));
        // NEW_TASK is needed to start an activity from a receiver's context, and the read grant
        // lets the viewing app open the content URI.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(open);
    }
}
