/*
 * Shows one banner ad fetched from a remote server, alternating between two image slots of a
 * ViewFlipper with fade animations. Setup reads settings from the app's manifest metadata, builds
 * a user-agent string and looks up a local IPv4 address. Attaching to a window starts a background
 * thread that runs adTask once, and detaching clears the running flag so a late result is dropped.
 * adTask gets a small JSON reply (or a canned one in test mode) and parses it by string splitting.
 * It builds a bitmap from an image, or from text drawn on a shared background, then posts the swap
 * and the listener callback to the handler. Downloaded images go into a static cache shared by all
 * instances, and a tap opens the last ad's link with the uid appended.
 */
package com.bribefen.adserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServerView extends RelativeLayout {

    private static final String logTag = "adserver";

    /**
     * Fetched once per view by getBackGround and then kept; copies of it are the canvas for text
     * ads (type 2).
     */
    private static final String BG_IMAGE_URL = "http://ad-stir.com/images/sdkimg/txt_bg_2.gif";
    /**
     * Filled with the URL-encoded device model and SDK level, e.g. model "AB 1" on SDK 30 gives
     * "Android_app_AB+1_30".
     */
    private static final String USER_AGENT_FORMAT = "Android_app_%s_%d";
    /**
     * The four placeholders take appId, uid, ipAddress and userAgent in that order, none encoded
     * here; adTask may append "&ad_spot_no=N".
     */
    private static final String AD_REQUEST_URL_FORMAT = "http://dist.ad-stir.com/ad?app_id=%s&uid=%s&ip=%s&enc=utf8&ua=%s";

    /**
     * Both timeouts apply to the ad request and to every image download.
     */
    private static final int CONNECT_TIMEOUT_MS = 1000 * 7;
    private static final int READ_TIMEOUT_MS = 1000 * 10;

    /**
     * Static, so an image downloaded by one view is reused by every other view in the process;
     * keyed by URL.
     */
    private static BitmapLruCache imageCache = new BitmapLruCache();

    private boolean debugOutput = false;
    /**
     * Alpha for both ImageViews, 0 to 255; setup replaces any value below 128 with 255.
     */
    private int imageAlpha = 255;

    /**
     * When set, adTask skips the network and uses canned replies instead.
     */
    boolean testMode = false;

    /**
     * Callbacks are posted to handler, so they run on the thread that built the view.
     */
    AdListener2 listener;
    public void setListener(AdListener2 listener){ this.listener = listener;}


    public void setActivity(Activity activity){}

    /**
     * 設定情報
     */
    String appId = "test";
    /**
     * Replaced by UidProvider.getUid in setup; sent with every request and appended to the click
     * link.
     */
    String uid = "test";
    /**
     * Optional; only a non-null value adds the ad_spot_no parameter to the request.
     */
    Integer adSpotNo = null;

    /**
     * Overrides the app id read from metadata and the debug flag; adTask reads these when it runs,
     * so a call made before the view is attached affects that attach's request.
     */
    public void configure(String appId, Integer adSpotNo, boolean debup) {
        this.appId = appId;
        this.adSpotNo = adSpotNo;
        this.debugOutput = debup;
    }

    /**
     * Written by the worker thread once a new bitmap is ready and read on touch; empty until the
     * first successful ad.
     */
    String clickUrl = "";

    String ipAddress = "";
    /**
     * Holds exactly two ImageViews, children 0 and 1, which the posted swap toggles between.
     */
    ViewFlipper flipper;
    Handler handler;
    /**
     * frameBitmaps[i] is the bitmap currently set on flipper child i, kept so it can be recycled
     * when that slot is reused.
     */
    Bitmap[] frameBitmaps = new Bitmap[2];
    Bitmap backgroundBitmap;
    Paint textPaint;
    String userAgent = "Android_app";

    private Thread thread;
    private ConnectivityManager connectivityManager;

    public AdServerView(Context context) {
        super(context);
        setup(context);
    }

    public AdServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public AdServerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Each metadata read has its own try so one missing or wrongly typed key does not stop the
     * others; a failure of the outer block leaves the field defaults.
     */
    private void setup(Context context) {
        try {
            connectivityManager = (ConnectivityManager)getContext().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            try
            {
                // An integer-looking app id can sit in the metadata Bundle as an Integer, which
                // getString would not return, so it is turned into a string; otherwise the string
                // value is used.
                Object appIdValue = appInfo.metaData.get("ADSERVER_APP_ID");
                appId = (appIdValue instanceof Integer) ? "" + appIdValue : appInfo.metaData.getString("ADSERVER_APP_ID");
            }catch(Exception e)
            {
                appId = appInfo.metaData.getString("ADSERVER_APP_ID");
            }
            // Also covers a missing key.
            if (appId == null) {
                appId = "test";
            }
            try{ imageAlpha = appInfo.metaData.getInt("ADSERVER_IMAGE_ALPHA", 255); } catch (Exception e) {}
            // Values under 128 fall back to full opacity: 100 becomes 255, while 200 stays 200.
            if (imageAlpha < 128) {
                imageAlpha = 255;
            }
            // Any nonzero integer turns the flag on; absent keys leave it off.
            try{ debugOutput = (0 != appInfo.metaData.getInt("ADSERVER_DEBUG_OUTPUT", 0)); } catch (Exception e) {}
            try{ testMode = (0 != appInfo.metaData.getInt("ADSERVER_TEST_MODE", 0)); } catch (Exception e) {}
        } catch (Exception e) {}
        // These three steps share one try, so a failure in an earlier step leaves the later fields
        // at their defaults.
        try {
            uid = UidProvider.getUid(context);
            userAgent = String.format(USER_AGENT_FORMAT,
                                      URLEncoder.encode(android.os.Build.MODEL, "UTF-8"),
                                      android.os.Build.VERSION.SDK_INT);
            ipAddress = getIPAddress();
        } catch (Exception e) {}

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display  = wm.getDefaultDisplay();
        // Integer math scaling a 50-pixel height for a 320-pixel-wide screen: a 720x1280 display
        // gives 50*720/320 = 112.
        int defaultMinimumHeight = (int)(50 * Math.min(display.getWidth(), display.getHeight()) / 320);

        // Bound to the looper of the constructing thread; every UI update from the worker goes
        // through it.
        handler = new Handler();
        flipper = new ViewFlipper(context);
        // Index 0 places the flipper beneath any children later added to this layout.
        this.addView(flipper, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flipper.setInAnimation(context, android.R.anim.fade_in);
        flipper.setOutAnimation(context, android.R.anim.fade_out);
        {
            // A 1x1 placeholder so the slot already holds a bitmap that the first swap can
            // recycle.
            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            ImageView image = new ImageView(context);
            image.setImageBitmap(bmp);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setAlpha(imageAlpha);
            image.setMinimumHeight(defaultMinimumHeight);
            flipper.addView(image, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            frameBitmaps[0] = bmp;
        }
        {
            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            ImageView image = new ImageView(context);
            image.setImageBitmap(bmp);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setAlpha(imageAlpha);
            image.setMinimumHeight(defaultMinimumHeight);
            // Second slot, built like the first; both must exist because the swap picks child 1
            // minus the displayed child.
            flipper.addView(image, 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            frameBitmaps[1] = bmp;
        }

        // Used only for text ads (type 2): white, anti-aliased, size 15.
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(15);
    }

    /**
     * Each attach starts a fresh thread that runs adTask once, so one attach yields at most one ad
     * request.
     */
    private void startLoading() {
        running = true;
        thread = new Thread(adTask);
        thread.start();
    }

    /**
     * Only clears the flag; the thread is not interrupted, so it finishes its current download and
     * then drops the result at the next running check.
     */
    private void stopLoading() {
        if (thread != null) {
            running = false;
            thread = null;
        }
    }

    /**
     * Written on the UI thread and read by the worker; adTask checks it before posting anything.
     */
    boolean running = false;

    private Runnable adTask = new Runnable() {
        public void run() {
            // False here only if the view was detached before the thread started running.
            if (running) {
                	// Becomes true only when a bitmap was built; it decides which listener
                	// callback fires.
                	boolean AdServerResult = false;
                    // With no active network no request is made, and an attached listener still
                    // gets onAdFailed.
                    if (isNetworkAvailable()) {
                      // An OutOfMemoryError while decoding or copying is swallowed, leaving the
                      // result false so onAdFailed fires.
                      try {
                        Bitmap bmp = null;
                        int type = 0;
                        String imageUrl = "";
                        String newClickUrl = "";
                        String fulltext = "";
                        try {
                            {
                                StringBuilder str = new StringBuilder(
                                    String.format(AD_REQUEST_URL_FORMAT, appId, uid, ipAddress, userAgent));
                                if (adSpotNo != null) {
                                    str.append("&ad_spot_no=").append(adSpotNo);
                                }
                                String adRequestUrl = str.toString();
                                String json;
                                if (testMode) {
                                    final String[] TEST_DATA = new String[]{
                                            "{\"type\": 2, \"image_url\": \"\", \"link_url\": \"http://admin.adsta.jp/\", \"text\": \"[TEST]\"}",
                                            "{\"type\": 2, \"image_url\": \"\", \"link_url\": \"http://admin.adsta.jp/\", \"text\": \"[TEST]原稿です\"}",
                                    };
                                    // requestCount alternates the two canned replies across runs
                                    // on this view: 0 picks the first, 1 the second, 2 the first
                                    // again.
                                    json = TEST_DATA[requestCount++ % TEST_DATA.length];
                                } else {
                                    Log.i("AdServer", "requestURL = " + adRequestUrl);
                                    json = downloadText(adRequestUrl);
                                    // A detach during the download ends the run with no swap and
                                    // no callback.
                                    if (!running) {
                                        return;
                                    }
                                }
                                logDebug(adRequestUrl);
                                logDebug(json);

                                // Splits a flat JSON object into at most 10 key-value pieces on
                                // comma-quote; a null reply from downloadText throws here and is
                                // caught below, leaving type 0 and so no ad.
                                String[] lines = json.split(", \"", 10);
                                for (String line : lines) {
                                    line = line.replaceAll("[{}\"]", "").trim();
                                    String adValue = "";
                                    // Skips the colon and the space after it: in "type: 2" the
                                    // colon is at 4, pos becomes 5 and the value starts at 6,
                                    // giving "2"; a trimmed empty value like "image_url:" fails
                                    // the test and keeps "". Only the first colon counts, so URLs
                                    // keep their own colons.
                                    int pos = line.indexOf(':');
                                    if (++pos + 1 < line.length()) {
                                        adValue = line.substring(pos + 1);
                                    }
                                    logDebug(adValue);
                                    // Prefix checks make key order in the reply irrelevant;
                                    // unknown keys are ignored.
                                    if (line.startsWith("type")) {
                                        // A non-numeric type throws and is caught below, so type
                                        // keeps its earlier value.
                                        type = Integer.parseInt(adValue);
                                    } else if (line.startsWith("image_url")) {
                                        imageUrl = adValue;
                                    } else if (line.startsWith("link_url")) {

                                        newClickUrl = adValue;
                                    } else if (line.startsWith("text")) {
                                        fulltext = unescape(adValue);
                                    }
                                }
                                logDebug(String.format("type=[%d], image_url=[%s], link_url=[%s], fulltext=[%s]", type, imageUrl, clickUrl, fulltext));
                            }
                        } catch (Exception e) {
                            // After a parse failure the switch still runs with the values parsed
                            // before it.
                            logDebug("JSON parse error!!");
                            logError(e);
                        }

                        // Type 0 (missing or unparsable) and any unknown type leave bmp null,
                        // which counts as a failed load.
                        switch (type) {
                        case 1: // image only
                        {
                            bmp = loadImageFromUrl(imageUrl);
                            if (bmp != null) {
                                // Copying keeps the cached bitmap out of the flipper, since a
                                // later swap recycles whatever bitmap a slot held.
                                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
                            }
                        }
                            break;
                        case 2: // text drawn over the background image
                        {
                            // If the background cannot be loaded, no text ad is built and bmp
                            // stays null.
                            getBackGround();
                            if (backgroundBitmap != null) {
                                // A mutable ARGB_8888 copy is needed for Canvas drawing and keeps
                                // the shared background from being drawn on or recycled.
                                bmp = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            }
                            if (bmp != null) {
                                Bitmap imageBitmap = null;
                                if (imageUrl != null && imageUrl.compareTo("") != 0) {
                                    imageBitmap = loadImageFromUrl(imageUrl);
                                }
                                Canvas canvas = new Canvas(bmp);
                                if (imageBitmap != null) {
                                    // Optional icon inset 4 pixels from the top-left; text starts
                                    // at x = 48 beside it.
                                    canvas.drawBitmap(imageBitmap, 4, 4, null);
                                }
                                // Only the first two lines are drawn; unescape turned each \n
                                // escape into a real line break.
                                String[] texts = fulltext.split("\n");
                                String text1 = texts[0];
                                // A baseline at -ascent puts the glyph tops at y = 0; a single
                                // line is moved down 12 pixels more, while two lines sit 17 pixels
                                // apart.
                                canvas.drawText(text1, 48, -textPaint.getFontMetrics().ascent +
                                                          (texts.length > 1 ? 0 : 12), textPaint);
                                if (texts.length > 1) {
                                    String text2 = texts[1];
                                    canvas.drawText(text2, 48, 17 - textPaint.getFontMetrics().ascent, textPaint);
                                }
                            }

                            break;
                        }
                        default:
                            break;
                        }

                        // Checked again because image downloads can take long; a detached view
                        // gets neither a swap nor a callback.
                        if (!running) {
                            return;
                        }

                        if(bmp != null)
                        {
                        	AdServerResult = true;
                        }
                        // Copied into a final local so the posted runnable can capture it.
                        final Bitmap bmpCopy = bmp;
                        if (bmpCopy != null) {
                            // Updated only when there is a new bitmap, so a failed request keeps
                            // the previous ad's link active.
                            clickUrl = newClickUrl;
                            handler.post(new Runnable() {
                                public void run() {
                                    // Toggles between children 0 and 1: with 0 shown, hidden child
                                    // 1 gets the new bitmap, its old one is recycled, and showNext
                                    // fades to it.
                                    int next = 1 - flipper.getDisplayedChild();
                                    ImageView view = (ImageView)flipper.getChildAt(next);
                                    view.setImageBitmap(bmpCopy);
                                    // Only the hidden slot's old bitmap is recycled; the bitmap on
                                    // screen is left alone until the next swap.
                                    frameBitmaps[next].recycle();
                                    frameBitmaps[next] = bmpCopy;
                                    flipper.showNext();
                                    flipper.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        if(AdServerResult) Log.i("AdServerView","AdServerResult = " + AdServerResult);
                        else {Log.i("AdServerView","AdServerResult = " + AdServerResult);}
                      } catch (OutOfMemoryError e) {
                      }
                    } else {
                        logDebug("inactive network!!");
                    }

                    // Callbacks fire only while still attached and only if a listener is set; each
                    // posted runnable rechecks the listener because it may have been cleared in
                    // between.
                    if (running) {
                        //渡されたListnerがnullであった場合、次の処理を行わない
                        if (listener !=null){
                        //広告取得に失敗もしくは成功の処理をここで
                        Log.i("AdServerView","adListener = " + listener);
                        	if(AdServerResult){
                        		handler.post(new Runnable() {
                        			public void run() {
                        				if(listener !=null)listener.onAdLoaded();
                        			}
                        		});

                        	}else {
                        		Log.i("AdServerView","adListener Faile");
                        		handler.post(new Runnable() {
                        			public void run() {
                        				if(listener !=null){Log.i("AdServerView","adListner = Failed");
                        				listener.onAdFailed();}
                        			}
                        		});

                        	}
                        }
                    }
            }
        }
    };
    /**
     * Counts test-mode requests only and is never reset, so alternation continues across attaches.
     */
    int requestCount = 0;

    /**
     * Leaves backgroundBitmap null if the download fails, so the next text ad tries again.
     */
    final void getBackGround() {
        if (backgroundBitmap == null) {
            backgroundBitmap = loadImageFromUrl(BG_IMAGE_URL);
        }
    }

    /**
     * Cache hits skip the network; only successfully decoded bitmaps are cached, and any exception
     * yields null instead of propagating.
     */
    private Bitmap loadImageFromUrl(String url) {
        logDebug("loadImageFromUrl: " + url);
        Bitmap bmp = null;
        try {
            if (imageCache.containsKey(url)) {
                logDebug("use cache:" + url);
                bmp = imageCache.get(url);
            } else {
                URLConnection con = new URL(url).openConnection();
                con.setConnectTimeout(CONNECT_TIMEOUT_MS);
                con.setReadTimeout(READ_TIMEOUT_MS);
                // decodeStream returns null for data it cannot decode, which is then returned
                // uncached.
                bmp = BitmapFactory.decodeStream(con.getInputStream());
                if (bmp != null) {
                    imageCache.put(url, bmp);
                    logDebug("set cache(" + imageCache.size() + "):" + url);
                }
            }
        } catch(Exception e) {
            logError(e);
            bmp = null;
        }
        return bmp;
    }

    /**
     * Rejoins lines with "\n", so every line including the last ends with one; any failure returns
     * null, which the parser turns into a failed load.
     */
    final String downloadText(String url) {
        try {
            URLConnection con = new URL(url).openConnection();
            con.setConnectTimeout(CONNECT_TIMEOUT_MS);
            con.setReadTimeout(READ_TIMEOUT_MS);
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
            StringBuffer buf = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                buf.append(line).append("\n");
            }
            return buf.toString();
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }


    /**
     * No connectivity service or no active network counts as unavailable, while an exception from
     * the lookup itself counts as available so the request is still tried.
     */
    final boolean isNetworkAvailable() {
        try {
            if (connectivityManager != null) {
                NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                if (activeInfo != null) {
                    return activeInfo.isConnected();
                }
            }
            return false;
        } catch (Exception e) {
        }
        return true;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach, including a reattach after a detach, starts a new load.
        startLoading();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN is consumed so the matching ACTION_UP reaches this view; other actions go to
        // the superclass.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // Appends the uid as a query string: a link L and uid u1 give "L?uid=u1".
                    String link = String.format("%s?uid=%s", clickUrl, uid);
                    logDebug("click:" + link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {e.printStackTrace();}
            }
            // If opening the link throws, the up event falls back to default handling.
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Undoes JSON escapes in the ad text: \n becomes a line break, \" a quote and \\ a single
     * backslash, while \b, \f, \r and \t are removed.
     */
    final String unescape(String str) {
        return str.replaceAll("\\\\b", "")
                  .replaceAll("\\\\f", "")
                  .replaceAll("\\\\n", "\n")
                  .replaceAll("\\\\r", "")
                  .replaceAll("\\\\t", "")
                  .replaceAll("\\\\\"", "\"")
                  .replaceAll("\\\\\\\\", "\\\\");
    }


    private String getIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    String ipAddress = enumIpAddr.nextElement().getHostAddress();

                    Pattern p = Pattern.compile("^(((\\d)|([1-9]\\d)|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))\\.){3}((\\d)|([1-9]\\d)|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))");
                    Matcher m = p.matcher(ipAddress);
                    if (!("127.0.0.1".equals(ipAddress) || ("0.0.0.0".equals(ipAddress) || !m.matches()))) {
                        return ipAddress;
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * Logs only with debugOutput on, and skips null messages.
     */
    final void logDebug(String message) {
        if (debugOutput && message != null) {
            Log.d(logTag, message);
        }
    }

    /**
     * Prints stack traces only in debug mode.
     */
    private void logError(Throwable throwable) {
        if (debugOutput && throwable != null) {
            throwable.printStackTrace();
        }
    }
}
