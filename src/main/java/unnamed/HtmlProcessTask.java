package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.earn_point.SubscribeActivity;

/**
 * Reads the subscribe state from the HTML of the video page that the hidden check WebView loaded
 * with the user's YouTube account: the channel's subscribe button carries "subscribed":true or
 * false. Subscribed, or no state on the page, reports the subscribe; not subscribed shows the
 * not-subscribed message.
 */
public final class HtmlProcessTask implements Runnable {
    public static final Pattern SUBSCRIBED = Pattern.compile("subscribed(?:\"|\\\\x22):(true|false)");

    public final SubscribeActivity.HtmlOutputInterface bridge;
    public final String html;

    public HtmlProcessTask(SubscribeActivity.HtmlOutputInterface bridge, String html) {
        this.bridge = bridge;
        this.html = html;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        final SubscribeActivity activity = bridge.activity;
        Matcher matcher = SUBSCRIBED.matcher(html);
        if (!matcher.find() || Boolean.parseBoolean(matcher.group(1))) {
            activity.subscribeChannel();
            activity.subscribedVideoIds.add(activity.videoId);
        } else {
            activity.dismissProgressDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.sub_failed_title);
            builder.setMessage(R.string.sub_failed_content);
            builder.setPositiveButton(R.string.str_ok, null);
            builder.create().show();
        }
    }
}
