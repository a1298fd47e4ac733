/*
 * Supplies fixed strings through static getters, and no state is kept: each getter returns a
 * literal. qdnb reads them for three jobs. The first is the package name and hex certificate text
 * used by its install and signature check. The second is the title, message and button labels of
 * its blocking dialog. The third is the package and activity pairs plus the VIEW action that
 * startSystemBrowser uses to open a URL in a preset browser.
 */
package top.talverex.qd;

/**
 * 存放签名、dialog内容及浏览器相关的字符串
 */
public class BrowserConstants {
    public static String getQuarkPackage() {
        return "com.quark.browser";
    }

    /**
     * Returns the same name as getQuarkPackage; supoortsystem checks installation with the first
     * and reads the signature with this one, so changing only one makes them refer to different
     * apps.
     */
    public static String getQuarkMainPackage() {
        return "com.quark.browser";
    }

    /**
     * Compared with String.equals against the text from UtilsApkPackage.getApkSignature, so it
     * must match that method's output exactly, letter case included.
     */
    public static String getQuarkSignature() {
        return "308201ff30820168a003020102020422e04046300d06092a864886f70d01010505003044310b300906035504061302434e3109300706035504081300310930070603550407130031093007060355040a130031093007060355040b13003109300706035504031300301e170d3139303131313130323032325a170d3434303130353130323032325a3044310b300906035504061302434e3109300706035504081300310930070603550407130031093007060355040a130031093007060355040b1300310930070603550403130030819f300d06092a864886f70d010101050003818d0030818902818100a607f5728d95a2eb09b3b6cbb853ae53769b47a7837a6f1b1b9e56670cef097ba3ad3bebcafcb814f6a123a4534360c6752f2390e0466a11088d2906e06d28e2992ec3007dbfb3880072c2ba8acc64926c417bcad42c26f29496b1345667f92a782c644c6c39f2d767995a2bb82fe6ade74da98383668f5b6a3a2bf945dc18630203010001300d06092a864886f70d010105050003818100a2e7ea7b0510a17b5a3cf28c6118abff0122ece2f9c80ad614c54fa5d7d5128048a7e9eb5f8721d0768caab3dde8a0c108af5bd3088d2e58a7f51730f7cb6b7a27f467a3bd84693785c8833a71b4a25530f871d4ed90fba438c024f940f00cc61f31ac23bb99f705430c8f9e0f06c4c443a893af756e0f83690b66f8445517aa";
    }

    public static String getDialogTitle() {
        return "作者提示";
    }

    public static String getDialogMessage() {
        return "此mod版已失效，请下载修复版实现mod功能";
    }

    public static String getDownloadLabel() {
        return "下载";
    }

    /**
     * Read by supoortsystem as the label of the dialog's negative button.
     */
    public static String getPlaceholder() {
        return "";
    }

    public static String getBrowserPackage() {
        return "com.android.browser";
    }

    /**
     * Each activity getter pairs with the package getter just above it; startSystemBrowser sets
     * both as one explicit component, so the class must exist inside that package.
     */
    public static String getBrowserActivity() {
        return "com.android.browser.BrowserActivity";
    }

    public static String getUcPackage() {
        return "com.uc.browser";
    }

    public static String getUcActivity() {
        return "com.uc.browser.ActivityUpdate";
    }

    public static String getQqPackage() {
        return "com.tencent.mtt";
    }

    public static String getQqActivity() {
        return "com.tencent.mtt.MainActivity";
    }

    public static String getOperaPackage() {
        return "com.opera.mini.android";
    }

    public static String getOperaActivity() {
        return "com.opera.mini.android.Browser";
    }

    public static String getViewAction() {
        return "android.intent.action.VIEW";
    }

    /**
     * Same action as getViewAction; the fallback path of startSystemBrowser reads this getter
     * while the explicit path reads getViewAction.
     */
    public static String getViewIntentAction() {
        return "android.intent.action.VIEW";
    }
}
