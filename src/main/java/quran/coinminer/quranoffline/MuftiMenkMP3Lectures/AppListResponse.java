package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import java.util.List;

/**
 * Envelope of the catalog response with STATUS, MESSAGE and DATA keys. Any of them may be null if
 * absent from the JSON.
 */
public class AppListResponse {

    @com.google.b.a.a_2
    @com.google.b.a.c(a = "STATUS")
    private Integer status;
    @com.google.b.a.a_2
    @com.google.b.a.c(a = "MESSAGE")
    private String message;
    @com.google.b.a.a_2
    @com.google.b.a.c(a = "DATA")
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
