package com.velvanor.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;

public class WebViewDialog {
    
    /**
     * Has no texts and no listeners, so dialogs built with it show no buttons.
     */
    private static final WebDialogOptions DEFAULT_OPTIONS =
            new WebDialogOptions();
    
    /**
     * Creates a dialog showing given html as its content.
     *
     * @param context context to display
     * @param html html content
     * @param baseUri base url, or null
     */
    public static Dialog createHtmlDialog(Context context, String html, Uri baseUri) {
        return createHtmlDialog(context, html, baseUri, DEFAULT_OPTIONS);
    }
    
    /**
     * Creates a dialog showing given html as its content.
     *
     * @param context context to display
     * @param html html content
     * @param baseUri base url, or null
     * @param options button settings of the dialog
     */
    public static Dialog createHtmlDialog(Context context, String html, Uri baseUri,
            WebDialogOptions options) {
        
        WebView view = newWebView(context, options);
        
        if (baseUri == null) {
            // Relative references in the HTML resolve only when a base URL is given.
            view.loadData(html, "text/html", "utf-8");
        } else {
            view.loadDataWithBaseURL(baseUri.toString(), html, "text/html", "utf-8", null);
        }
        
        return buildDialog(context, view, options);
    }
    
    /**
     * Creates a dialog loading and showing given uri.
     */
    public static Dialog createUrlDialog(Context context, Uri uri) {
        return createUrlDialog(context, uri, DEFAULT_OPTIONS);
    }
    
    /**
     * Creates a dialog loading and showing given uri.
     *
     * @param options button settings of the dialog
     */
    public static Dialog createUrlDialog(Context context, Uri uri, WebDialogOptions options) {
        WebView view = newWebView(context, options);
        
        view.loadUrl(uri.toString());

        return buildDialog(context, view, options);
    }

    private static WebView newWebView(Context context, WebDialogOptions options) {
        WebView webView = new WebView(context);
        // Transparent, so the dialog's own background shows through.
        webView.setBackgroundColor(0);
        return webView;
    }

    private static Dialog buildDialog(Context context, WebView webView, WebDialogOptions options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(webView)
                .setCancelable(true);

        DialogInterface.OnClickListener positive = options.positiveListener;
        // A positive button without its own listener just dismisses the dialog.
        if (positive == null) {
            positive = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }

        // No text and a zero resource id mean no positive button at all.
        if (options.positiveText != null) {
            builder.setPositiveButton(options.positiveText, positive);
        } else {
            if (options.positiveTextResId != 0) {
                builder.setPositiveButton(options.positiveTextResId, positive);
            }
        }

        // The negative button appears only with a listener. Text alone does not add it.
        if (options.negativeListener != null) {
            if (options.negativeText != null) {
                builder.setNegativeButton(options.negativeText, options.negativeListener);
            } else {
                if (options.negativeTextResId != 0) {
                    builder.setNegativeButton(options.negativeTextResId, options.negativeListener);
                }
            }
        }

        return builder.create();
    }

}
