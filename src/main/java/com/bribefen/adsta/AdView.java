/*
 * Shows rotating banner ads inside a RelativeLayout. Attaching to a window starts a background
 * thread that runs while the network is up. Each round it requests an ad description from the
 * server, or cycles through built-in samples in test mode, and parses the loosely JSON-shaped
 * reply by splitting on separators. It then builds a bitmap from a downloaded image, from a shared
 * background with one or two lines of text drawn on it, or from both. The bitmap goes to the
 * Handler's thread, which puts it into the hidden child of a two-child ViewFlipper and flips to
 * it; detaching clears the flag and thread reference that end the loop.
 */
package com.bribefen.adsta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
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

/**
 * ADSTA Ad View
 */
public class AdView extends RelativeLayout {
	// Log tag
	private static final String LOG_TAG = "adsta";
	/**
	 * Used for text ads of type 2 and 5, which draw on a copy so this shared image itself stays
	 * unchanged.
	 */
	private static final String BACKGROUND_URL = "http://adserver.example/htdocs/image/txt_bg.gif";
	// Request URLs
	private static final String USER_AGENT_FORMAT = "Android_app_%s_%d";
	/**
	 * Filled in order with media id, user agent, operator code (as the url parameter), IP address,
	 * slot id and uid.
	 */
	private static final String REQUEST_URL_FORMAT = "http://adserver.example/s/l/?id=%s&ua=%s&url=%s&ip=%s&enc=utf8&slot=%s&uid=%s";
	// connect timeout
	private static final int CONNECT_TIMEOUT = 7000;
	// read timeout
	private static final int READ_TIMEOUT = 10000;
	// bitmap cache
	private static BitmapCache imageCache = new BitmapCache();

	// Activity
	private Activity activity;
	// Connectivity Manager
	private ConnectivityManager connectivityManager;
	// Debug mode
	private boolean debug = false;
	// Test mode
	boolean testMode = false;
	// alpha
	private int alpha = 255;

	// Refresh interval
	int refreshInterval = 15;
	// Media Id
	String mediaId = "test";
	// Slot Id
	String slotId = "1";
	// UID
	String uid = "test";
	// Operator code
	String operatorCode = "test";
	// link url
	String linkUrl = "";
	// ip address
	String ipAddress = "";

	/**
	 * Bound to the thread that runs the constructor; the refresh thread posts flipper updates and
	 * listener calls through it.
	 */
	Handler handler;
	ViewFlipper flipper;
	/**
	 * Holds the bitmap each flipper child currently shows, with the same index as the child, so
	 * the old one can be recycled when it is replaced.
	 */
	Bitmap[] bitmaps = new Bitmap[2];
	Bitmap background;
	Paint paint;
	String userAgent = "Android_app";

	AdViewListener listener = null;
	private Thread thread;
	/**
	 * Cleared by stopRefresh and read by the refresh thread, together with the thread identity
	 * check, to end its loop.
	 */
	boolean running = false;

	/**
	 * Constructor.
	 * @param context Context
	 */
	public AdView(Context context) {
		super(context);
		// Every constructor ends here, so a view made from XML or from code gets the same
		// two-image flipper.
		initialize(context);
	}

	/**
	 * Constructor.
	 * @param context Context
	 * @param attrs AttributeSet
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	/**
	 * Constructor.
	 * @param context Context
	 * @param attrs AttributeSet
	 * @param defStyle Default style
	 */
	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * Sets the mediaId, the slotId and the debug mode flag.
	 * @param mediaId mediaId
	 * @param slotId slotId
	 * @param debug debug mode
	 */
	public void setAdParams(String mediaId, String slotId, boolean debug) {
		// Overrides the values initialize read from manifest meta-data; the next request the
		// refresh loop builds uses these fields.
		this.mediaId = mediaId;
		this.slotId = slotId;
		this.debug = debug;
	}

	/**
	 * Initializes the ad view.
	 * @param context Context
	 */
	private void initialize(Context context) {
		// An exception here, such as from getApplicationInfo, skips every later step in this block
		// and leaves the field defaults; each meta-data key also has its own try, so a null
		// metaData or a missing key only skips that one read.
		try {
			// get connectivity manager
			this.connectivityManager =
					(ConnectivityManager)this.getContext().getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// mediaId
			try {
				String _mediaId = null;
				// getString returns null for a missing key, which replaces the field default; the
				// check below restores "test".
				_mediaId = ai.metaData.getString("ADSTA_MEDIA_ID");
				this.mediaId = _mediaId;
			} catch (Exception ex) { //NOPMD
			}
			if (this.mediaId == null) {
				this.mediaId = "test";
			}
			// slotId
			try {
				// Stored as text because the request URL takes it as text; a missing key yields
				// "1".
				this.slotId = "" + ai.metaData.getInt("ADSTA_SLOT_ID", 1);
			} catch (Exception ex) { //NOPMD
			}
			// alpha
			try {
				this.alpha = ai.metaData.getInt("ADSTA_IMAGE_ALPHA", 255);
			} catch (Exception ex) { //NOPMD
			}
			// Values below 128 count as unset and become full opacity, so the image is never more
			// than about half transparent.
			if (this.alpha < 128) {
				this.alpha = 255;
			}
			// debug
			try {
				this.debug = ai.metaData.getInt("ADSTA_DEBUG_OUTPUT", 0) != 0;
			} catch (Exception ex) { //NOPMD
			}
			// testMode
			try {
				this.testMode = ai.metaData.getInt("ADSTA_TEST_MODE", 0) != 0;
			} catch (Exception ex) { //NOPMD
			}
			// operator code
			Configuration config = this.getContext().getResources().getConfiguration();
			// Pads the country code to three digits and the network code to two, e.g. mcc 440 and
			// mnc 10 give "44010".
			this.operatorCode = String.format("%03d%02d", config.mcc, config.mnc);
		} catch (Exception ex) { //NOPMD
		}

		try {
			// A failure in any of these three steps skips the ones after it, leaving their
			// defaults.
			this.uid = com.bribefen.adserver.UidProvider.getUid(context);
			// The model is URL-encoded, so a model "AB 12" on SDK 30 gives "Android_app_AB+12_30".
			this.userAgent = String.format(USER_AGENT_FORMAT,
					URLEncoder.encode(Build.MODEL, "UTF-8"),
					Build.VERSION.SDK_INT);
			this.ipAddress = this.getIPAddress();
		} catch (Exception ex) { //NOPMD
		}

		Display display = ((WindowManager)context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		// The height scales 48 units per 320 pixels of the shorter screen side, so a 720x1280
		// display gives 48*720/320 = 108 pixels.
		int imageHeight = (int)(48 * Math.min(
				display.getWidth(), display.getHeight()) / 320);

		this.handler = new Handler();
		this.flipper = new ViewFlipper(context);
		// The flipper is this layout's first child, and the fade animations play on each showNext.
		this.addView(
				this.flipper, 0,
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		this.flipper.setInAnimation(context, android.R.anim.fade_in);
		this.flipper.setOutAnimation(context, android.R.anim.fade_out);

		// A 1x1 placeholder keeps each child and each bitmaps slot non-null until a real ad
		// replaces it and recycles it.
		Bitmap firstBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
		ImageView image = new ImageView(context);
		image.setImageBitmap(firstBitmap);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setAlpha(this.alpha);
		image.setMinimumHeight(imageHeight);
		this.flipper.addView(image, 0, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.bitmaps[0] = firstBitmap;

		Bitmap secondBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
		image = new ImageView(context);
		image.setImageBitmap(secondBitmap);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setAlpha(this.alpha);
		image.setMinimumHeight(imageHeight);
		this.flipper.addView(image, 1, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.bitmaps[1] = secondBitmap;

		// White, anti-aliased 15-pixel text used to draw text ads onto the background copy.
		this.paint = new Paint();
		this.paint.setColor(Color.WHITE);
		this.paint.setAntiAlias(true);
		this.paint.setTextSize(15);
	}

	/**
	 * Starts the refresh thread.
	 */
	private void startRefresh() {
		// Each call makes a new thread the current one; an older thread sees that it is no longer
		// this.thread and leaves its loop at its next check.
		this.running = true;
		Thread thread = new Thread(this.refreshTask);
		this.thread = thread;
		thread.start();
	}

	/**
	 * Stops the refresh thread.
	 */
	private void stopRefresh() {
		// The thread is not interrupted; the loop notices the cleared flag after its current
		// network call, or within one second while it sleeps.
		if (this.thread != null) {
			this.running = false;
			this.thread = null;
		}
	}

	/**
	 * Download background image, unless it is already loaded.
	 */
	final void getBackGround() {
		// Only a successful download is kept; after a failure the next text ad tries again.
		if (this.background == null) {
			this.background = this.downloadBitmap(BACKGROUND_URL);
		}
	}

	/**
	 * Download image.
	 *
	 * @param imageUrl Image URL
	 * @return Bitmap or null
	 */
	private Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			// A cache hit skips the network; only non-null decodes are stored, so a URL that
			// failed is fetched again on each call.
			if (imageCache.containsKey(imageUrl)) {
				this.log("use cache:" + imageUrl);
				bitmap = imageCache.get(imageUrl);
			} else {
				// URL
				URL url = new URL(imageUrl);
				URLConnection urlConnection = url.openConnection();
				urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
				urlConnection.setReadTimeout(READ_TIMEOUT);
				bitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());
				if (bitmap != null) {
					imageCache.put(imageUrl, bitmap);
					this.log("set cache("+ imageCache.size() + "):" + imageUrl);
				}
			}
		} catch (Exception ex) {
			this.logError(ex);
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Download text.
	 *
	 * @param textUrl Text URL
	 * @return Text or null
	 */
	final String downloadText(String textUrl) {
		// Each line gets a trailing newline, so a one-line reply comes back with one newline at
		// the end; any failure, including the 7 s connect or 10 s read timeout, returns null.
		try {
			// URL
			URL url = new URL(textUrl);
			URLConnection urlConnection = url.openConnection();
			urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
			urlConnection.setReadTimeout(READ_TIMEOUT);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream(), "UTF-8"));
			StringBuffer buf = new StringBuffer();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				buf.append(line);
				buf.append("\n");
			}
			return buf.toString();
		} catch (Exception ex) {
			this.logError(ex);
			return null;
		}
	}

	/**
	 * Returns whether network is available.
	 * @return true is network is active, otherwise false
	 */
	final boolean isNetworkAvailable() {
		// Returns false with no connectivity manager or no active network, but true when the query
		// throws, so an unexpected failure still lets a request be tried.
		try {
			if (this.connectivityManager != null) {
				NetworkInfo ni = this.connectivityManager.getActiveNetworkInfo();
				if (ni != null) {
					return ni.isConnected();
				}
			}
			return false;
		} catch (Exception ex) {
			return true;
		}
	}

	/*
	 *  The View is attached to the window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// AdstaMediationBanner also calls this directly to start loading before the view is in a
		// window.
		this.startRefresh();
	}

	/*
	 * The View is detached to the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.stopRefresh();
	}

	/**
	 * Called when a touch screen event was dispatched to this view.
	 * @param e Motion event
	 * @return true if the event was handled, otherwise false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Consuming ACTION_DOWN is what makes this view receive the matching ACTION_UP.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			try {
				// With linkUrl "L" and uid "u1" this gives "L?uid=u1"; before any ad is shown
				// linkUrl is empty. If starting the activity throws, the event falls through to
				// the default handling.
				String url = String.format("%s?uid=%s", this.linkUrl, this.uid);
				this.log("click:" + url);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				getContext().startActivity(intent);
				return true;
			} catch (Exception ex) { //NOPMD
			}
			return super.onTouchEvent(e);
		}
		return super.onTouchEvent(e);
	}

	/**
	 * Unescape string.
	 * @param text Target text
	 * @return Unescaped string
	 */
	final String unescape(String text) {
		// Each pattern matches a literal backslash followed by a character: backslash-n becomes a
		// newline, an escaped quote becomes a quote, a doubled backslash becomes one, and the b,
		// f, r and t escapes are dropped. The doubled-backslash rule runs last, so backslash,
		// backslash, n ends up as a backslash followed by a newline.
		return text.replaceAll("\\\\b", "")
				   .replaceAll("\\\\f", "")
				   .replaceAll("\\\\n", "\n")
				   .replaceAll("\\\\r", "")
				   .replaceAll("\\\\t", "")
				   .replaceAll("\\\\\"", "\"")
				   .replaceAll("\\\\\\\\", "\\\\");
	}

	/**
	 * Gets ip address
	 * @return IP Address
	 */
	private String getIPAddress() {
		// Returns the first 4-byte (IPv4) address, in enumeration order, that is not loopback,
		// wildcard, multicast or link-local; with none found, or on any error, it falls back to
		// the loopback text.
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface network = interfaces.nextElement();
				Enumeration<InetAddress> addresses = network.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address.getAddress().length == 4 &&
							!address.isLoopbackAddress() && !address.isAnyLocalAddress() &&
							!address.isMulticastAddress() && !address.isLinkLocalAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
			this.logError(ex);
		}
		return "127.0.0.1";
	}

	/**
	 * Logs the output.
	 * @param message Debug message
	 */
	final void log(String message) {
		if (this.debug && message != null) {
			Log.d(LOG_TAG, message);
		}
	}

	/**
	 * Logs the output.
	 * @param error Target exception
	 */
	private void logError(Throwable error) {
		if (this.debug && error != null) {
			error.printStackTrace();
		}
	}

	/**
	 * Set the At Event Listener.
	 * @param listener AdViewListener
	 */
	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Set the Activity.
	 * @param activity Activity
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	// Refresh task
	private Runnable refreshTask = new Runnable() {
		// Used only in test mode to alternate between the two sample replies: 0, 1, 0, 1 and so
		// on.
		int adIndex = 0;

		/**
		 * Executes the task.
		 */
		@Override
		public void run() {
			// Runs until stopRefresh clears running or a newer startRefresh replaces this.thread.
			while (AdView.this.running && Thread.currentThread() == AdView.this.thread) {
				boolean haveAd = false;
				// Is network available?
				if (isNetworkAvailable()) {
					try {
						// These defaults stay when the request or parsing fails, so type 0 means
						// no ad; fields parsed before a failure keep their values.
						int type = 0;
						int extype = 0;
						String imageUrl = "";
						String linkUrl = "";
						String fulltext = "";
						String exid = "";
						Bitmap bitmap = null;
						try {
							String requestUrl = String.format(REQUEST_URL_FORMAT,
									AdView.this.mediaId,
									AdView.this.userAgent,
									AdView.this.operatorCode,
									AdView.this.ipAddress,
									AdView.this.slotId,
									AdView.this.uid);

							// Request
							String json;
							if (AdView.this.testMode) {
								String[] texts = {
										"{\"type\": 2, \"image_url\": \"\", " +
										"\"link_url\": \"http://admin.adserver.example/\", " +
										"\"text\": \"[TEST]ここに広告が表示されます\"}",
										"{\"type\": 2, \"image_url\": \"\", " +
										"\"link_url\": \"http://admin.adserver.example/\", " +
										"\"text\": \"[TEST]クリックするとブラウザーが\n開きます\"}"
								};
								json = texts[adIndex++ % texts.length];
							} else {
								// A null reply makes json.split throw, and the catch below turns
								// that into a no-ad round.
								json = downloadText(requestUrl);
								// A stop during the download ends the loop at once, with no
								// listener call.
								if (!AdView.this.running) {
									break;
								}
							}
							AdView.this.log(requestUrl);
							AdView.this.log(json);
							// Splits on comma, space, quote into at most 10 pieces and strips
							// braces and quotes from each. The piece for type 2 becomes "type: 2",
							// and the value starts two characters past the first colon, giving
							// "2". trim drops the newline that downloadText adds to the last
							// piece.
							String[] nameValues =
									json.split(", \"", 10);
							for (String nameValue : nameValues) {
								String name = nameValue.replaceAll("[{}\"]", "").trim();
								// A name with no colon has indexOf -1, so its value starts at
								// index 1.
								String value = (name.indexOf(':') + 1) + 1 < name.length() ?
										name.substring((name.indexOf(':') + 1) + 1) : "";
								AdView.this.log(value);
								if (name.startsWith("type")) {
									// A non-numeric value makes parseInt throw, which ends parsing
									// through the catch below.
									type = Integer.parseInt(value);
								} else if (name.startsWith("image_url")) {
									imageUrl = value;
								} else if (name.startsWith("link_url")) {
									linkUrl = value;
								} else if (name.startsWith("text")) {
									fulltext = unescape(value);
								} else if (name.startsWith("adex_type")) {
									extype = Integer.parseInt(value);
								} else if (name.startsWith("adex_id")) {
									exid = value;
								}
							}
							AdView.this.log(String.format(
									"type=[%d], image_url=[%s], link_url=[%s], fulltext=[%s], extype=[%d], exid=[%s]",
									type, imageUrl, AdView.this.linkUrl, fulltext, extype, exid));
						} catch (Exception ex) {
							Log.w("ADSTA", "invalid JSON error.");
							AdView.this.log("JSON parse error!!");
							AdView.this.logError(ex);
						}

						// Types 0, 3, 4 and 6, and any other number, leave bitmap null, so this
						// round shows no ad.
						switch (type) {
						case 0: // display no ad
							break;
						case 1: { // image
							Bitmap image = AdView.this.downloadBitmap(imageUrl);
							if (image != null) {
								// Copied so the cached original is untouched, because the display
								// step later recycles the bitmap it replaces.
								bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
							}
							break;
						}
						case 2: // fulltext
							getBackGround();
							if (AdView.this.background != null) {
								bitmap = AdView.this.background.copy(
										Bitmap.Config.ARGB_8888, true);
							}
							if (bitmap != null) {
								Canvas canvas = new Canvas(bitmap);
								// Text with no newline is drawn once, 12 pixels lower; otherwise
								// the first two lines are drawn at the ascent baseline and 17
								// pixels below it, and later lines are dropped. With an ascent of
								// -14, the baselines are 26, or 14 and 31.
								String[] texts = fulltext.split("\n");
								canvas.drawText(texts[0],
										24, -AdView.this.paint.getFontMetrics().ascent + (texts.length > 1 ? 0 : 12),
										AdView.this.paint);
								if (texts.length > 1) {
									canvas.drawText(texts[1],
											24, -AdView.this.paint.getFontMetrics().ascent + 17,
											AdView.this.paint);
								}
							}
							break;
						case 3:
							break;
						case 4:
							break;
						case 5: // image and fulltext
							getBackGround();
							if (AdView.this.background != null) {
								bitmap = AdView.this.background.copy(
										Bitmap.Config.ARGB_8888, true);
								Bitmap image = AdView.this.downloadBitmap(imageUrl);
								if (image != null && bitmap != null) {
									Canvas canvas = new Canvas(bitmap);
									// The image sits at (4, 4) and the text starts at x=48 instead
									// of 24 to leave room for it.
									canvas.drawBitmap(image, 4, 4, null);
									String[] texts = fulltext.split("\n");
									canvas.drawText(texts[0],
											48, -AdView.this.paint.getFontMetrics().ascent + (texts.length > 1 ? 0 : 12),
											AdView.this.paint);
									if (texts.length > 1) {
										canvas.drawText(texts[1],
												48, -AdView.this.paint.getFontMetrics().ascent + 17,
												AdView.this.paint);
									}
								} else {
									// no ad without the image
									bitmap = null;
								}
							}
							break;
						case 6: // display no ad
							haveAd = false;
							break;
						}

						// Checked again after the slow downloads so a stopped or replaced thread
						// posts nothing to the view.
						if (AdView.this.running && Thread.currentThread() == AdView.this.thread) {
							if (type != 6 && bitmap != null) {
								final Bitmap adBitmap = bitmap;
								// The tap target changes here, on the refresh thread, before the
								// new image is shown.
								AdView.this.linkUrl = linkUrl;
								AdView.this.handler.post(new Runnable() {
									@Override
									public void run() {
										// Fills the hidden child (1 when child 0 is shown, and the
										// other way round), recycles the bitmap that child held,
										// then flips to it.
										int next = 1 - AdView.this.flipper.getDisplayedChild();
										ImageView imageView =
											(ImageView)AdView.this.flipper.getChildAt(next);
										imageView.setImageBitmap(adBitmap);
										AdView.this.bitmaps[next].recycle();
										AdView.this.bitmaps[next] = adBitmap;
										AdView.this.flipper.showNext();
										AdView.this.flipper.setVisibility(VISIBLE);
									}
								});
								haveAd = true;
							} else {
								haveAd = false;
							}
						}
					} catch (OutOfMemoryError ex) {
						// skip this round
					}
				} else {
					AdView.this.log("inactive network!!");
				}

				// if finished, break this loop
				if (!AdView.this.running || Thread.currentThread() != AdView.this.thread) {
					// A stop during processing ends the loop without a listener call.
					break;
				}

				// The listener hears every round, not only the first. Each runnable checks for
				// null again because the listener may be cleared before it runs, and the
				// same-handler queue runs it after the flip posted above.
				if (AdView.this.listener != null) {
					if (haveAd) {
						AdView.this.handler.post(new Runnable() {
							@Override
							public void run() {
								if (AdView.this.listener != null) {
									AdView.this.listener.onAdReceived();
								}
							}
						});
					} else {
						AdView.this.handler.post(new Runnable() {
							@Override
							public void run() {
								if (AdView.this.listener != null) {
									AdView.this.listener.onAdFailed();
								}
							}
						});
					}
				}

				// interval
				for (int i = 0; i < AdView.this.refreshInterval && AdView.this.running; i++) {
					// One-second steps let a stop take effect within a second; with the default
					// interval of 15, the next request comes about 15 seconds after this round
					// ends.
					try {
						Thread.sleep(1000);
					 } catch (Exception ex) { //NOPMD
					 }
				}
			}
		}
	};
}
