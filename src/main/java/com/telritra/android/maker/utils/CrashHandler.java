/*
 * Process-wide handler for uncaught exceptions. register stores the application context and
 * installs this singleton as the default handler, keeping the previous one. On a crash,
 * uncaughtException writes a log with app, network and device details plus the stack trace to
 * external storage. It then reads the log back and passes its text, those details and the current
 * lesson id to CrashReporter. Finally it waits two seconds and hands the throwable to the previous
 * handler, or shows a toast and kills the process if there was none. crashTime, packageInfo and
 * netState are filled while dumping and read while reporting, so the dump must run first.
 */
package com.telritra.android.maker.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 全局异常捕获的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Built once when the class loads, from the external storage root.
     */
    private static final String logDir =
            Environment.getExternalStorageDirectory().getPath() + "/CrashTest/log/";

    /**
     * 单例
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * The handler that was installed before register ran; crashes are forwarded to it after
     * logging and reporting.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;

    /**
     * Set by dumpCrashLog and writeDeviceInfo, then read by reportCrash; netState stays "UNKNOWN"
     * if writing never reaches the network lookup.
     */
    private String crashTime;
    private PackageInfo packageInfo;
    private String netState = "UNKNOWN";

    private CrashHandler() {
    }

    /**
     * 保存出错日志，返回错误信息
     *
     * @return 出错信息
     */
    private String dumpCrashLog(Throwable t) throws IOException {
        String state = Environment.getExternalStorageState();
        // Without mounted storage no file is written and the crash text is empty; crashTime and
        // packageInfo stay unset, so reportCrash must look up package info itself.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Log.e("CrashHandler", "sdcard unmounted,skip dump exception");
            return "";
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        // The timestamp has one-second resolution and is also used in the file name, so two
        // crashes in the same second write to the same path.
        crashTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(current));
        String path = logDir + "crash" + crashTime + ".txt";
        File file = new File(path);
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(crashTime);
            // Any failure here, including a missing package, is only logged, and the file is still
            // read back below.
            packageInfo = writeDeviceInfo(pw);
            pw.println();
            t.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", e.getMessage());
        }
        // The report text is whatever the file now holds, not a string built in memory.
        return readFile(path);
    }

    private PackageInfo writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.print("App packageName: ");
        pw.println(pi.applicationInfo.packageName);
        pw.print("Net State: ");
        netState = NetworkUtils.getNetState(context);
        pw.println(netState);

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
        return pi;
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Joins the file's lines with CRLF, with no separator before the first line; a missing or
     * unreadable file yields an empty string.
     */
    public static String readFile(String path) {
        StringBuffer sb = new StringBuffer();
        File file = new File(path);
        if (file.exists()) {
            try {
                FileInputStream SDFile = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(SDFile, "utf-8");
                BufferedReader buffer = new BufferedReader(inputStreamReader);
                String line;
                int i = 0;
                while ((line = buffer.readLine()) != null) {
                    if (i != 0) {
                        sb.append(new String(("\r\n" + line).getBytes(), "utf-8"));
                    } else {
                        sb.append(new String(line.getBytes(), "utf-8"));
                    }
                    i++;
                }
                inputStreamReader.close();
                SDFile.close();
            } catch (UnsupportedEncodingException | FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private void reportCrash(String crashText) {
        String lessonId = "";
        // The lesson id stays empty when no lesson manager exists.
        if (MakerApp.getInstance().getLessonManager() != null) {
            lessonId = MakerApp.getInstance().getLessonManager().getLesson().id;
        }
        // Fallback for when the dump skipped writeDeviceInfo, such as when storage was unmounted;
        // this lookup uses no extra flags.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashHandler", "package info unavailable");
            }
        }
        CrashReporter.getInstance().report(crashTime, packageInfo.versionName + "_" + packageInfo.versionCode,
                packageInfo.applicationInfo.packageName, netState,
                Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT, Build.MANUFACTURER,
                Build.MODEL, Build.CPU_ABI, "exception", crashText, lessonId);
    }

    /**
     * 用程序的Context初始化，并注册为默认异常处理器
     */
    public void register(Context context) {
        // The previous handler is read before it is replaced, so it can still be called later. The
        // context is needed by writeDeviceInfo, so register must run before any crash.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 将错误日志保存到文件系统中
        String crashText = "";
        try {
            crashText = dumpCrashLog(e);
            reportCrash(crashText);
            // Blocks the crashing thread for two seconds after reporting and before the crash is
            // passed on.
            Thread.sleep(2000);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The stack trace is printed whether or not dumping and reporting succeeded.
        e.printStackTrace();
        if (defaultHandler != null) {// 交给系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);
        } else {// 自己处理
            Toast.makeText(context, "程序出错了~", Toast.LENGTH_SHORT).show();

            // 结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
