/*
 * Wraps PackageManager lookups so that a missing package becomes a plain result instead of an
 * exception: false from the installed check, null from the signature read.
 */
package top.talverex.qd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 查询已安装应用的信息
 */
public class UtilsApkPackage {

    /**
     * 应用是否安装：PackageManager 找不到该包时为 false
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra package details, because only whether the lookup throws
            // matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用的第一个签名证书，Signature.toCharsString() 的小写十六进制形式；未安装时为 null
     */
    public static String getApkSignature(Context context, String packageName) {
        try {
            // GET_SIGNATURES fills info.signatures, which the next line reads.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
