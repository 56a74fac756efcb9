package app.call;

public final class DownloadInfo {
    public final String title;
    public final String url;
    public final String digest;
    public final InstallType type;

    public DownloadInfo(String title, String url, String digest, InstallType type) {
        this.title = title;
        this.url = url;
        this.digest = digest;
        this.type = type;
    }
}
