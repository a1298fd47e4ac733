/*
 * Holds the URL that the dialog's positive button opens through qdnb.startSystemBrowser.
 */
package top.talverex.qd;

public class DownloadLink {
    public static String getShareUrl() {
        return "https://share.example/s/download";
    }
}
