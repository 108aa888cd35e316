/*
 * Runs as an Android service that downloads an APK into the app's external cache directory and
 * hands the file to the system installer. Callers set static fields such as apkUrl and appName
 * before starting it. onCreate checks the URL's scheme and host against an allow-list and then
 * starts ApkDownloadThread. The thread writes the file to disk and posts status codes to
 * DownloadHandler, which updates the progress notification, broadcasts ACTION_UPDATE with the
 * code, and calls installApk when the download finishes. Static fields such as running,
 * cancelRequested and downloadedBytes are shared by the service, the download thread and outside
 * callers.
 */
package com.lanrelio.libs.android.base.utils.update;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.alipay.deviceid.module.support.FileProviderIntentHelper;
import com.alipay.deviceid.module.support.NotificationHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.AppInfoHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/** 升级更新使用的服务  */
public final class UpdateService extends Service {

    /** 版本更新的广播 --- 下载通知 */
    public final static String ACTION_UPDATE = "w3studio.update.action";

    /** APK 安装包缓存文件夹路径 */
    public static String apkDirPath = "/bzsmy";

    /** APK 安装包文件名 */
    public static String apkFileName = "";

    /** APK 安装包下载地址  */
    public static String apkUrl = "";

    /** APK 安装包文件大小，单位：字节  */
    public static long apkSize;

    /** APK 安装包文件大小，单位：Kb */
    public static int apkSizeKb;

    /** 安装包已下载的文件大小，单位：字节  */
    public static long downloadedBytes;

    /** 是否运行中 */
    public static boolean running;

    /** 请求取消下载 */
    public static boolean cancelRequested;

    public static boolean installRequested;
    public static boolean installing;

    /** 应用名称 */
    public static String appName = "";

    public static String updateTitle = "";

    private static final String TAG = "UpdateService";

    /** 状态消息：就绪 */
    public static final int MSG_READY = 1;

    /** 状态消息：下载中 */
    public static final int MSG_PROGRESS = 2;

    /** 状态消息：下载完成 */
    public static final int MSG_FINISHED = 3;

    /** 状态消息：下载错误 */
    public static final int MSG_ERROR = 4;

    /** 状态消息：下载已取消 */
    public static final int MSG_CANCEL = 5;

    /** 版本升级通知，ID */
    public static final int NOTIFICATION_ID = 0x99;

    /** 安全的升级地址,避免被劫持  */
    private static final Set<String> safeHosts = new ArraySet<>(2);

    /** 下载进度通知 */
    private NotificationHelper notification;

    /** 通知界面，进度步长 */
    private double progressStep = 0;

    /**  下载进度提示文字 */
    private String progressTitle;

    /** 已下载进度提示文字前缀 */
    private String completeText;

    /** 下载失败提示文字 */
    private String failText;

    /** 进度更新处理器 */
    private DownloadHandler downloadHandler;

    /**
     * onBind returns this Binder, whose onTransact only defers to Binder's default handling.
     */
    private final IBinder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }
    };

    private static boolean isSafeApkUrl(@NonNull String apkUrl) {
        String host ;
        try {
            host = new URL(apkUrl).getHost();
        } catch (Throwable e) {
            LogUtils.error("UpdateService.isSafeApkUrl(apkUrl)", "apkUrl throws ", e);
            return false;
        }

        switch(host) {
            case "testapps.valnetor.info":
            case "preapps.valnetor.info":
            case "apps.valnetor.info": {
                return apkUrl.startsWith("https://");

            }
            default: {
                for (String safeHost : safeHosts) {
                    if (safeHost == null) {
                        continue;
                    }
                    if (safeHost.equals(host)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * On Android 8.0 and later, when the app may not request package installs, this opens the
     * settings screen where the user can allow it, shows a toast and returns without starting an
     * install; nothing in this method tries the install again afterwards.
     */
    public static void installApk(@NotNull Context context, @NotNull String apkFileName) {
        PackageManager manager = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !manager.canRequestPackageInstalls()) {
            /* 跳转弹窗 ，设置允许安装应用权限 */
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // FLAG_ACTIVITY_NEW_TASK is needed because context may be a Service rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse("package:" + context.getPackageName());
            intent.setData(uri);
            context.startActivity(intent);

            // Toasts are posted through a main-looper Handler, so the call works from any thread.
            new Handler(Looper.getMainLooper()).post(UpdateService::showPermissionToast);
            return;
        }

        File apkFile = new File(apkFileName);
        Intent installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProviderIntentHelper.setDataAndType(installIntent,
                    apkFile,
                    "application/vnd.android.package-archive",
                    true);
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        
        // If no activity handles the install intent, the error is logged and a failure toast is
        // posted to the main thread.
        try {
            context.startActivity(installIntent);
        } catch (ActivityNotFoundException anfe) {
            LogUtils.warn("调用系统APK安装错误", anfe);

            new Handler(Looper.getMainLooper()).post(UpdateService::showInstallFailToast);
        }
    }

    private static void showPermissionToast() {
        ToastCompat.showLong2("请授权「" + AppInfoHelper.getName() + "」安装更新，" +
                "否则需要到应用商店手动下载更新");
    }

    private static void showInstallFailToast() {
        ToastCompat.showLong2("调用系统安装程序失败了，请到应用商店手动更新");
    }

    /**
     * 增加安全的更新地址
     * @param apkSafeHostName 安全的下载地址主机名
     */
    public static void addSafeHost(@NonNull String apkSafeHostName) {
        // A null host name fails here with NullPointerException and is never stored in the
        // allow-list.
        Objects.requireNonNull(apkSafeHostName, "safeHost is null!");

        safeHosts.add(apkSafeHostName);
    }

    /**
     * Texts are built from the static appName, so it must be set before the service is created.
     */
    private void buildTexts() {
        this.progressTitle = UpdateService.appName + " 正在准备下载...";
        this.completeText  = UpdateService.appName + " 已下载：";
        this.failText      = UpdateService.appName + " 下载失败，请尝试重新检查更新！";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        // If apkDirPath does not already start with the cache path, the cache path is put in front
        // of it. Because the field is static, a later onCreate sees the full path and does not add
        // the prefix twice.
        String cacheDirPath = String.valueOf(getExternalCacheDir());
        if (!String.valueOf(UpdateService.apkDirPath).startsWith(cacheDirPath)) {
            UpdateService.apkDirPath = cacheDirPath + UpdateService.apkDirPath;
        }
        
        LogUtils.error(TAG, "onCreate");
        // running stays true until one of the early exits below or the download thread's finally
        // block clears it.
        UpdateService.running = true;
        buildTexts();

        notification = new NotificationHelper(this, NOTIFICATION_ID,
                "版本更新通知",
                android.R.drawable.stat_sys_download,
                appName, progressTitle, false);
        notification.showProgress(100, 0, appName, progressTitle);

        // Created on the thread running onCreate, which for a service is the main thread, so
        // status messages are handled there.
        downloadHandler = new DownloadHandler();

        // 去掉空格
        if (UpdateService.apkUrl != null) {
            UpdateService.apkUrl = UpdateService.apkUrl.trim();
        }

        // Rejects a URL that is null, uses neither http nor https, or has no '.apk' anywhere in
        // it. Each rejection clears running and cancelRequested and stops the service without
        // downloading.
        if (UpdateService.apkUrl == null
            || (!UpdateService.apkUrl.startsWith("http://") && !UpdateService.apkUrl.startsWith("https://"))
            || !UpdateService.apkUrl.contains(".apk")) {
            LogUtils.error("INSTALL_APK_URL=" + UpdateService.apkUrl);
            ToastCompat.showShort2("下载地址错误！");
            UpdateService.running = false;
            UpdateService.cancelRequested = false;
            stopSelf();
            return;
        }
        
        // A well-formed URL must still pass the host allow-list check.
        if (!isSafeApkUrl(UpdateService.apkUrl)) {
            ToastCompat.showShort2("下载地址存在风险！");
            UpdateService.running = false;
            UpdateService.cancelRequested = false;
            stopSelf();
            return;
        }

        Thread downloadThread = new ApkDownloadThread(downloadHandler);
        downloadThread.setPriority(Thread.MIN_PRIORITY);
        downloadThread.start();
    }

    @Override
    public void onDestroy() {
        // Removes the progress notification when the service ends.
        notification.cancel(NOTIFICATION_ID);
        LogUtils.error(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        LogUtils.error(TAG, "onStart");
    }

    private class DownloadHandler extends Handler {
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Checks the interrupt flag of the handler's own thread; when it is set, the message
            // is dropped and no broadcast is sent.
            if (Thread.currentThread().isInterrupted()) {
                return;
            } else {
                // Every handled message is broadcast with its status code in the 'what' extra,
                // including codes that the switch does not match.
                Intent broadIntent = new Intent(ACTION_UPDATE);
                broadIntent.putExtra("what", msg.what);

                switch (msg.what) {
                    case MSG_READY:
                        LogUtils.error(TAG, "------DownloadHandler:DOWNLOAD_READY!");
                        notification.showProgress(100, 0, appName, progressTitle);
                        break;
                    case MSG_PROGRESS:
                        // downloadedBytes / 1024 is long division, so the result is already whole
                        // KB; for example 2,560,500 bytes gives 2500.
                        int nowKb = (int) Math.floor(downloadedBytes / 1024);

                        // The notification's progress uses bytes, cast to int, for both the
                        // maximum and the current value.
                        notification.showProgress((int) apkSize, (int) downloadedBytes, appName, completeText + nowKb + "/" + apkSizeKb + " KB");

                        break;
                    case MSG_FINISHED:
                        LogUtils.error(TAG, "------DownloadHandler:DOWNLOAD_FINISHED!");

                        // The progress notification is removed, then the installer is launched
                        // with the absolute path set by the download thread.
                        notification.cancel(NOTIFICATION_ID);

                        installApk(UpdateService.this, apkFileName);

                        break;
                    case MSG_ERROR:
                        LogUtils.error(TAG, "------DownloadHandler:DOWNLOAD_ERROR!");

                        notification.cancel(NOTIFICATION_ID);
                        // After the cancel, the same notification ID is shown again with the
                        // failure text and the last progress reached.
                        notification.showProgress((int) apkSize, (int) downloadedBytes, appName, failText);

                        try {
                            // Removes the partial file; any exception thrown by the delete is
                            // ignored.
                            new File(apkFileName).delete();
                        } catch (Exception e) {
                            // swallow exception
                        }

                        break;
                    case MSG_CANCEL:
                        LogUtils.error(TAG, "------DownloadHandler:DOWNLOAD_CANCLE!");

                        notification.cancel(NOTIFICATION_ID);
                        break;
                }

                sendBroadcast(broadIntent);
            }
        }
    }

    /**
     * Runs the whole download off the main thread and reports each stage to handler as a status
     * code.
     */
    class ApkDownloadThread extends Thread {

        private HttpURLConnection connection;
        private InputStream inputStream;
        private FileOutputStream outputStream;
        private Handler handler;

        public ApkDownloadThread(Handler handler) {
            this.handler = handler;
        }
        
        /**
         * Each status is a new Message with only what set; the handler reads progress from the
         * static fields, not from the message.
         */
        private void sendStatus(int what) {
            Message msg = new Message();
            msg.what = what;
            handler.sendMessage(msg);
        }

        @Override
        public void run() {

            try {
                // 1. 向 Handler 发送消息
                sendStatus(MSG_READY);

                // The buffer holds 1024 / 32 = 32 bytes, so each read returns at most 32 bytes.
                byte buffer[] = new byte[1024 / 32];
                int readSize; // 每次读取 buffer的字节大小
                // count starts at 0, so the first chunk read always reports progress.
                int count = 0; // 下一次发通知的已下载字节阈值

                LogUtils.error("DOWNLOAD_READY INSTALL_APK_URL=" + apkUrl);

                // 2.设置http
                URL url = new URL(apkUrl);
                apkFileName = url.getFile();
                apkFileName = apkFileName.substring(apkFileName.lastIndexOf('/') + 1);

                // This exit and the one below send no status message, but the finally block still
                // resets running and cancelRequested and stops the service.
                if (apkDirPath == null) {
                    return;
                }

                File dir = new File(apkDirPath);
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } catch (Exception e) {
                    // 无法创建缓存目录时直接结束
                    return;
                }

                // apkFileName becomes the absolute file path, and any earlier file with that name
                // is deleted so that writing starts from an empty file.
                apkFileName = dir.getAbsolutePath() + File.separator + apkFileName;
                if (new File(apkFileName).exists()) {
                    new File(apkFileName).delete();
                }

                // 3.创建写入文件
                outputStream = new FileOutputStream(apkFileName);
                connection = (HttpURLConnection) url.openConnection();

                // Connect and read each time out after 8000 ms; a timeout is thrown as an
                // exception, and the catch block reports it as MSG_ERROR.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);

                // 4.连接
                connection.connect();

                // 5.检查http的应答代码
                int iHttpCode = connection.getResponseCode();

                // Any response code other than 200 is reported as MSG_ERROR.
                if (iHttpCode != HttpURLConnection.HTTP_OK) {
                    LogUtils.error("DOWNLOAD_ERROR httpCode=" + iHttpCode);

                    sendStatus(MSG_ERROR);
                    return;
                } else {
                    // 6.获得apk文件大小
                    apkSize = connection.getContentLength();

                    // getContentLength returns -1 when the server sends no length. Progress needs
                    // the total size, so the download is treated as failed.
                    if (apkSize == -1) {
                        LogUtils.error("mFileSize  DOWNLOAD_ERROR=" + apkSize);
                        sendStatus(MSG_ERROR);
                        return;
                    }

                    // Both divisions are on longs: a 1,000,000-byte file gives apkSizeKb 976 and
                    // progressStep 10000, so progress is reported about once per 1% downloaded.
                    apkSizeKb = (int) Math.floor(apkSize / 1024);
                    progressStep = Math.floor(apkSize / 100);

                    // 7.读取文件数据
                    inputStream = connection.getInputStream();
                    long t1 = System.currentTimeMillis();
                    downloadedBytes = 0;

                    do {
                        // 外部可通过 cancelRequested 取消下载
                        if (cancelRequested) {
                            // Checked before every read. On cancel, the partial file is deleted
                            // and the finally block closes the streams.
                            sendStatus(MSG_CANCEL);
                            new File(apkFileName).delete();
                            return;
                        }

                        // read returns -1 at the end of the stream, which ends the loop; only
                        // positive counts are written.
                        readSize = inputStream.read(buffer);
                        if (readSize > 0) {
                            outputStream.write(buffer, 0, readSize);
                            downloadedBytes += readSize;

                            if (downloadedBytes > count || downloadedBytes == 0) {
                                sendStatus(MSG_PROGRESS);
                                // The next threshold moves up by one step, and the compound
                                // assignment narrows the double back to int. For a file under 100
                                // bytes progressStep is 0, so every chunk reports progress.
                                count += progressStep;
                                LogUtils.error(TAG, "----Reader:level" + count);
                            }
                        }
                    } while (readSize != -1);

                    // 8.更新全部完成，发消息
                    sendStatus(MSG_FINISHED);
                    progressStep = 0;
                    LogUtils.error(TAG, "-----load apk package data took " + (System.currentTimeMillis() - t1) + "ms");
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL, an I/O error or a timeout, is reported as
                // MSG_ERROR, and the handler then deletes the partial file.
                try {
                    e.printStackTrace();
                    LogUtils.error("e.getMessage()=" + e.getMessage());
                    sendStatus(MSG_ERROR);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                // 10.断开连接
                try {
                    // The streams are closed on every exit, whether the download succeeded, failed
                    // or was cancelled.
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (connection != null) {
                    connection.disconnect();
                }

                // Runs on every exit, so a later start sees running false and no leftover cancel
                // request.
                UpdateService.running = false;
                UpdateService.cancelRequested = false;
                // stopSelf is called from the download thread once the work ends, which leads to
                // onDestroy.
                stopSelf();
            }
        }
    }

}
