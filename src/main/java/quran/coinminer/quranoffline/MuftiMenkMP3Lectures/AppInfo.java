/*
 * Holds one catalog entry. Gson fills it from the JSON keys named in the annotations, and the
 * start screen copies it field by field. The package name is used both to hide the running app and
 * to build store links.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {

    /**
     * Integer rather than int, so a missing app_id stays null.
     */
    @Expose
    @SerializedName("app_id")
    private Integer appId;
    @Expose
    @SerializedName("app_name")
    private String appName;
    @Expose
    @SerializedName("app_logo")
    private String appLogo;
    @Expose
    @SerializedName("package_name")
    private String packageName;

    @SerializedName("app_desc")
    public String getAppName() {
        return appName;

    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }


    public Integer getAppId() {
        return appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
