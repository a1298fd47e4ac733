/*
 * Shows a blocking dialog when a target package is missing, and opens a download URL in a browser.
 * supoortsystem asks UtilsApkPackage whether the package is installed; if it is, it reads that
 * package's signature and compares it with a stored hex string. Otherwise it builds a
 * non-cancelable AlertDialog whose positive button calls startSystemBrowser with DownloadLink's
 * URL. startSystemBrowser tries four preset browsers as explicit components in order, stopping at
 * the first launch that does not throw, then falls back to an implicit VIEW intent. Most other
 * methods wrap one Android call and return its result, so builder and intent setters can be
 * chained.
 */
package top.talverex.qd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import top.talverex.qd.utils.UtilsApkPackage;

/**
 * 存放 Intent、dialog 相关的公共工具方法
 */
public class qdnb {

    public static final String PACKAGEMANE = "top.example.news";
    public static final String SIGN = "308201ff30820168a003020102020422e04046300d06092a864886f70d01010505003044310b300906035504061302434e3109300706035504081300310930070603550407130031093007060355040a130031093007060355040b13003109300706035504031300301e170d3139303131313130323032325a170d3434303130353130323032325a3044310b300906035504061302434e3109300706035504081300310930070603550407130031093007060355040a130031093007060355040b1300310930070603550403130030819f300d06092a864886f70d010101050003818d0030818902818100a607f5728d95a2eb09b3b6cbb853ae53769b47a7837a6f1b1b9e56670cef097ba3ad3bebcafcb814f6a123a4534360c6752f2390e0466a11088d2906e06d28e2992ec3007dbfb3880072c2ba8acc64926c417bcad42c26f29496b1345667f92a782c644c6c39f2d767995a2bb82fe6ade74da98383668f5b6a3a2bf945dc18630203010001300d06092a864886f70d010105050003818100a2e7ea7b0510a17b5a3cf28c6118abff0122ece2f9c80ad614c54fa5d7d5128048a7e9eb5f8721d0768caab3dde8a0c108af5bd3088d2e58a7f51730f7cb6b7a27f467a3bd84693785c8833a71b4a25530f871d4ed90fba438c024f940f00cc61f31ac23bb99f705430c8f9e0f06c4c443a893af756e0f83690b66f8445517aa";

    /**
     * 启动 Activity 的封装
     */
    public  static void launchActivity(Context context, Intent intent) {
        // Any exception from startActivity, such as ActivityNotFoundException, reaches the caller;
        // startSystemBrowser adds FLAG_ACTIVITY_NEW_TASK first because the context may not be an
        // Activity.
        context.startActivity(intent);
    }

    // ==================== 应用检查相关方法 ====================
    /**
     * 检查应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return UtilsApkPackage.isApkInstalled(context, packageName);
    }

    /**
     * 获取应用签名
     */
    public static String getAppSignature(Context context, String packageName) {
        return UtilsApkPackage.getApkSignature(context, packageName);
    }

    /**
     * 字符串比较
     */
    public static boolean isEqual(String str, Object obj) {
        // str must be non-null or this throws NullPointerException; a null obj simply yields
        // false.
        return str.equals(obj);
    }

    // ==================== DialogBuilder 相关方法 ====================
    /**
     * 创建 AlertDialog.Builder
     */
    public static AlertDialog.Builder newDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * 设置对话框标题
     */
    public static AlertDialog.Builder setDialogTitle(AlertDialog.Builder builder, CharSequence title) {
        return builder.setTitle(title);
    }

    /**
     * 设置对话框内容
     */
    public static AlertDialog.Builder setDialogMessage(AlertDialog.Builder builder, CharSequence message) {
        return builder.setMessage(message);
    }

    /**
     * 创建正向按钮点击监听器
     */
    public static DialogInterface.OnClickListener createPositiveListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener captures the context passed in, and the URL is read only when the
                // button is pressed, not when the listener is created.
                startSystemBrowser(context, DownloadLink.getShareUrl());
            }
        };
    }

    /**
     * 设置正向按钮
     */
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) {
        return builder.setPositiveButton(text, listener);
    }

    /**
     * 创建反向按钮点击监听器
     */
    public static DialogInterface.OnClickListener createNegativeListener() {
        // The empty body means pressing this button only closes the dialog, which AlertDialog does
        // by default after a button click.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
    }

    /**
     * 设置反向按钮
     */
    public static AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) {
        return builder.setNegativeButton(text, listener);
    }

    /**
     * 设置是否可取消
     */
    public static AlertDialog.Builder setCancelable(AlertDialog.Builder builder, boolean cancelable) {
        // With false, the back key and touches outside the dialog do not dismiss it; only a button
        // does.
        return builder.setCancelable(cancelable);
    }

    /**
     * 显示对话框
     */
    public static AlertDialog showDialog(AlertDialog.Builder builder) {
        // show creates and displays the dialog in one step; the builder's context must be able to
        // host a window, such as an Activity.
        return builder.show();
    }

    /**
     * 创建空列表
     */
    public static ArrayList newPairList() {
        // Raw ArrayList so the caller can assign it to a List of String pairs without a cast, at
        // the cost of an unchecked conversion.
        return new ArrayList<>();
    }

    // ==================== Intent 相关方法 ====================
    /**
     * 创建空 Intent
     */
    public static Intent newEmptyIntent() {
        return new Intent();
    }

    /**
     * 设置 Intent action
     */
    public static Intent setIntentAction(Intent intent, String action) {
        return intent.setAction(action);
    }

    /**
     * 解析 URI
     */
    public static Uri parseUri(String uriString) {
        return Uri.parse(uriString);
    }

    /**
     * 设置 Intent 数据
     */
    public static Intent setIntentData(Intent intent, Uri uri) {
        return intent.setData(uri);
    }

    /**
     * 添加 Intent 标志
     */
    public static Intent addIntentFlags(Intent intent, int flags) {
        return intent.addFlags(flags);
    }

    /**
     * 获取 Pair 第一个元素
     */
    public static Object getPairFirst(Pair pair) {
        // Raw Pair, so the result is Object and callers must cast; startSystemBrowser casts both
        // elements to String.
        return pair.first;
    }

    /**
     * 获取 Pair 第二个元素
     */
    public static Object getPairSecond(Pair pair) {
        return pair.second;
    }

    /**
     * 设置 Intent 类名
     */
    public static Intent setIntentClassName(Intent intent, String packageName, String className) {
        // Setting a class name makes the intent explicit, so only that exact activity can receive
        // it; if its package is absent, startActivity throws ActivityNotFoundException.
        return intent.setClassName(packageName, className);
    }

    // ==================== 核心方法 ====================
    /**
     * 启动 Activity
     */
    public static void launchActivitySafely(Context context, Intent intent) {
        // Catches nothing; startSystemBrowser relies on the exception reaching it to move on to
        // the next browser.
        context.startActivity(intent);
    }

    /**
     * 公共方法：启动系统浏览器
     */
    public static void startSystemBrowser(@NonNull Context context, @NonNull String url) {
        // 常见浏览器的包名和 Activity
        List<Pair<String, String>> browsers = newPairList();

        // List order sets priority: if the first browser is absent and the second starts, the
        // third and fourth are never tried.
        browsers.add(new Pair<>(BrowserConstants.getBrowserPackage(), BrowserConstants.getBrowserActivity())); // 原生浏览器
        browsers.add(new Pair<>(BrowserConstants.getUcPackage(), BrowserConstants.getUcActivity())); // UC 浏览器
        browsers.add(new Pair<>(BrowserConstants.getQqPackage(), BrowserConstants.getQqActivity()));  // QQ 浏览器
        browsers.add(new Pair<>(BrowserConstants.getOperaPackage(), BrowserConstants.getOperaActivity())); // Opera

        boolean startSuccess = false;

        // 方法1：尝试显式启动预设浏览器
        for (Pair<String, String> browser : browsers) {
            // A new intent is built per attempt, so each carries exactly one component with the
            // same action, data and flags.
            Intent intent = newEmptyIntent();
            setIntentAction(intent, BrowserConstants.getViewAction());
            setIntentData(intent, parseUri(url));
            // NEW_TASK is needed when starting an activity from a non-Activity context, which this
            // method may receive.
            addIntentFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            setIntentClassName(intent, (String) getPairFirst(browser), (String) getPairSecond(browser));
            // Catching Throwable covers both a missing activity and a SecurityException from a
            // non-exported one, so any failure moves to the next pair.
            try {
                launchActivitySafely(context, intent);
                // Breaking here ensures at most one browser is opened and tells the fallback step
                // to stay skipped.
                startSuccess = true;
                break;
            } catch (Throwable e) {
                // 浏览器未安装或启动失败，尝试下一个
            }
        }

        // 方法2：如果方法1失败，使用系统默认浏览器
        if (!startSuccess) {
            // Without a component, the system resolves this VIEW intent to the default handler for
            // the URL's scheme, or asks the user to choose one.
            Intent defaultBrowserIntent = newBlankIntent();
            setViewAction(defaultBrowserIntent, BrowserConstants.getViewIntentAction());
            setViewData(defaultBrowserIntent, parseUrl(url));
            addViewFlags(defaultBrowserIntent, Intent.FLAG_ACTIVITY_NEW_TASK); // 必要标志，避免崩溃
            // If nothing handles the URL, the exception is swallowed and the method returns with
            // nothing opened, so callers cannot detect the failure.
            try {
                launchActivity(context, defaultBrowserIntent);
            } catch (Throwable e) {
                // 所有方法均失败，忽略
            }
        }
    }

    /**
     * 检查目标应用是否安装，未安装时弹出提示对话框
     *
     * @param context 作用域
     */
    public static void supoortsystem(Context context) {
    // 检查是否安装了目标应用并比对签名（比对结果未使用）
    if(isAppInstalled(context,BrowserConstants.getQuarkPackage())){
        // Installation is checked for getQuarkPackage, but the signature is read for
        // getQuarkMainPackage; both getters currently return the same name.
        String signature =
                getAppSignature(context, BrowserConstants.getQuarkMainPackage());
        isEqual(signature, BrowserConstants.getQuarkSignature());
    }else{
        // 未安装时弹出提示
        AlertDialog.Builder builder = newDialogBuilder(context);
        // Each setter returns the same builder, so their order does not matter, as long as
        // showDialog comes last.
        setDialogTitle(builder, BrowserConstants.getDialogTitle());
        setDialogMessage(builder, BrowserConstants.getDialogMessage());
        // The listener keeps this context, and the download URL is opened with it when the button
        // is pressed.
        setPositiveButton(builder, BrowserConstants.getDownloadLabel(), createPositiveListener(context));
        setNegativeButton(builder, BrowserConstants.getPlaceholder(), createNegativeListener());
            // 对话框不可取消
        setCancelable(builder, false);
        // Because cancelable is false, the user can close this dialog only through one of its two
        // buttons.
        showDialog(builder);
    }
}


    /**
     * Same as newEmptyIntent; the fallback path of startSystemBrowser uses this set of helpers.
     */
    public static Intent newBlankIntent() {
        return new Intent();
    }

    public static Intent setViewAction(Intent intent, String action) {
        return intent.setAction(action);
    }

    /**
     * Uri.parse does not validate; a malformed string gives a Uri that startActivity may fail to
     * resolve, ending in the caught exception.
     */
    public static Uri parseUrl(String urlString) {
        return Uri.parse(urlString);
    }

    public static Intent setViewData(Intent intent, Uri uri) {
        return intent.setData(uri);
    }

    /**
     * Flags are OR-ed into those already set, so repeated calls accumulate rather than replace.
     */
    public static Intent addViewFlags(Intent intent, int flags) {
        return intent.addFlags(flags);
    }
}
