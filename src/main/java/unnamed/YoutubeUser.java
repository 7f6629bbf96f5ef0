/*
 * A plain holder for the signed-in account's name and thumbnail URL; the fields are public and
 * mutable, and the getters simply return them.
 */
package unnamed;

/**
 * The YouTube account signed in through the app's WebView (LoginYoutubeActivity).
 */
public final class YoutubeUser {
    public String accountName;
    public String thumbUrl;

    public YoutubeUser(String accountName, String thumbUrl) {
        this.accountName = accountName;
        this.thumbUrl = thumbUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
