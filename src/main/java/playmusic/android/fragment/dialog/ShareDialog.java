package playmusic.android.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.app.resource.ResourceIds;

import common.share.ShareChannel;
import common.share.ShareHelper;

/**
 * Shares a message and a page URL (either may be missing) through LINE, WhatsApp, Twitter,
 * Facebook or another app.
 */
public class ShareDialog extends SherlockDialogFragment {
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_URL = "url";

    public static ShareDialog newInstance(String message, String url) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final String message = getArguments().getString(KEY_MESSAGE);
        final String url = getArguments().getString(KEY_URL);

        ShareHelper helper = new ShareHelper() {
            @Override
            protected String getMessage(ShareChannel channel) {
                // Twitter and Facebook take the URL apart from the text
                if (channel == ShareChannel.Twitter || channel == ShareChannel.FacebookSharer || TextUtils.isEmpty(url)) {
                    return message;
                }
                return TextUtils.isEmpty(message) ? url : message + " " + url;
            }

            @Override
            protected String getTitle() {
                return activity.getString(ResourceIds.share_choose_application);
            }

            @Override
            protected String getUrl() {
                return url == null ? "" : url;
            }

            @Override
            protected void startShare(Intent intent) {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }

            @Override
            protected void openUri(Uri uri) {
                startShare(new Intent(Intent.ACTION_VIEW, uri));
            }
        };
        return helper.createShareDialog(activity);
    }
}
