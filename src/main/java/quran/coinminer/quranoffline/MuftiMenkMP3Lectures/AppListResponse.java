/*
 * Describes the top-level shape of the catalog reply as Gson reads it: a numeric status, a message
 * and a list of entries, all under uppercase keys.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppListResponse {

    /**
     * Boxed, so an absent STATUS reads as null rather than 0.
     */
    @Expose
    @SerializedName("STATUS")
    private Integer status;
    @Expose
    @SerializedName("MESSAGE")
    private String message;
    /**
     * Stays null when the reply has no DATA key.
     */
    @Expose
    @SerializedName("DATA")
    private List<AppInfo> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<AppInfo> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public List<AppInfo> getData() {
        return data;
    }


}
