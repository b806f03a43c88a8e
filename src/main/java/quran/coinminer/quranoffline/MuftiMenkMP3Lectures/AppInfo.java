package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

/**
 * One catalog entry, mapped from JSON by the serialized names app_id, app_name, app_logo and
 * package_name.
 */
public class AppInfo {

    @com.google.b.a.a_2
    @com.google.b.a.c(a = "app_id")
    private Integer appId;
    @com.google.b.a.a_2
    @com.google.b.a.c(a = "app_name")
    private String appName;
    @com.google.b.a.a_2
    @com.google.b.a.c(a = "app_logo")
    private String appLogo;
    @com.google.b.a.a_2
    @com.google.b.a.c(a = "package_name")
    private String packageName;

    /**
     * The annotation on this getter does not affect the JSON mapping; app_name is taken from the
     * field.
     */
    @com.google.b.a.c(a = "app_desc")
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
