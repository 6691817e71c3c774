/*
 * Fetches ads for one spot and keeps the latest one as two files in app storage, named after the
 * spot id. load clears those files and starts an AdFetchTask, which calls back into buildUrl,
 * fetchAd, loadBitmap, addAdId and incrementShown and updates state. Callers poll getState and
 * read the files through the file name methods. shownCount and adIds last only as long as this
 * object and feed the next request.
 */
package jp.calronia.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * 広告情報の取得及びキャッシュ管理を行います。
 */
class AdLoader {
	/** 拡張データファイルの接頭辞 */
	public static final String DATA_FILE_PREFIX = "__bead_opt_data__";

	/** 画像ファイルの接頭辞 */
	public static final String IMAGE_FILE_PREFIX = "__bead_opt_image__";

	public static final String COOKIE_DOMAIN = ".promo-server.example";

	private static final String SCHEME = "http";

	private static final String SUBDOMAIN = "d";

	private static final String JSON_PATH = "/ad/json/";

	private static final String APP_PARAM = "app";

	private static final String COUNT_PARAM = "count";

	private static final String SID_PARAM = "sid";

	private static final String AID_PARAM = "aid";

	private static final String ORIENTATION_PARAM = "orientation";

	private static final char FLAG_DATA = 0x01;

	private static final char FLAG_IMAGE = 0x10;

	private static final String PORTRAIT = "portrait";

	private static final String LANDSCAPE = "landscape";

	/**
	 * Number of successful fetches, sent as the count parameter.
	 */
	int shownCount = 0;

	/** 取得済み広告ID */
	private List<Integer> adIds = new ArrayList<Integer>();

	private Orientation orientation = Orientation.Auto;

	/** コンテキスト */
	Context context = null;

	/** 広告スポットID */
	String spotId = "";

	private AdCache cache = new AdCache();

	LoadState state = LoadState.Waiting;

	public AdLoader(Context context, String spotId, Orientation orientation) {
		this.context = context;
		this.spotId = spotId;
		this.orientation = orientation;
	}

    /**
     * 現在の読み込み状態を取得します
     * @return 現在の読み込み状態
     */
	public LoadState getState() {
		return state;
	}

	/**
	 * 広告を非同期で読み込みます
	 * <p>
	 * 広告の取得を開始します。このメソッドを呼び出すと広告の読み込みを開始します。
	 * 本メソッドでは広告の読み込みを開始するだけで、読み込み完了を待ちません。
	 * </p>
	 */
	public void load() {
		// Reset before the task starts; the task moves it to Connecting from its background
		// thread. If context is null nothing starts and the state stays Waiting.
		state = LoadState.Waiting;
		if (context != null) {
			// Old files are removed first, so after a failed fetch no earlier ad remains to be
			// shown.
			deleteCache();
			try {
				new AdFetchTask(this, joinAdIds()).execute();
			} catch (RejectedExecutionException e) {
				Log.i(AdManager.TAG, "request failed");
				state = LoadState.Failed;
			}
		}
	}

	final AdData fetchAd(Context context, String url) {
		AdData info = null;
		String json = null;
		json = cache.fetch(context, url, new CookieSync());
		// A null body is logged as a failed receipt, and an empty body as no ad. A body the parser
		// turns into null is also logged as no ad. All three cases return null.
		if (json == null) {
			Log.i(AdManager.TAG, "fail receive ad");
		} else if ("".equals(json)) {
			Log.i(AdManager.TAG, "empty ad");
		} else {
			info = AdParser.parse(json);
			if (info == null) {
				Log.i(AdManager.TAG, "empty ad");
			}
		}
		return info;
	}

	Bitmap loadBitmap(String url) {
		return cache.readBitmap(url);
	}

	/**
	 * 広告要求用のURLを組み立てます
	 *
	 * @param spotId 広告スポットID
	 * @param orientationName 画面の向き
	 * @param count 広告取得回数
	 * @param adIds 取得済み広告ID
	 * @return 要求用URL
	 */
	public String buildUrl(String spotId, String orientationName, int count, String adIds) {
		String url = "";
		// With a null or empty spot id no URL is built and the empty string is returned.
		if ((spotId != null) && !"".equals(spotId)) {
			Uri.Builder builder = new Uri.Builder();
			builder.scheme(SCHEME);
			builder.authority(SUBDOMAIN + COOKIE_DOMAIN);
			builder.path(JSON_PATH);
			builder.appendQueryParameter(SID_PARAM, spotId);
			if (orientationName != null && !"".equals(orientationName)) {
				builder.appendQueryParameter(ORIENTATION_PARAM, orientationName);
			}
			builder.appendQueryParameter(APP_PARAM, Integer.toString(1));
			builder.appendQueryParameter(COUNT_PARAM, Integer.toString(count));
			if (!"".equals(adIds)) {
				builder.appendQueryParameter(AID_PARAM, adIds);
			}
			// When adIds is empty the aid parameter is left out. Example: sid 42, portrait, count
			// 2 and adIds "4|7" give the query sid=42, orientation=portrait, app=1, count=2 and
			// aid carrying 4|7 in encoded form.
			url = builder.build().toString();
		}
		return url;
	}

	public String orientationName(Context context) {
		Orientation tmp = this.orientation;
		// Auto follows the current configuration, and any value other than landscape, including
		// undefined, counts as portrait.
		if (Orientation.Auto == tmp) {
			int orientation = context.getResources().getConfiguration().orientation;
			if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
				tmp = Orientation.Landscape;
			} else {
				tmp = Orientation.Portrait;
			}
		}
		return (Orientation.Landscape == tmp) ? LANDSCAPE : PORTRAIT;
	}

	public String dataFileName() {
		return DATA_FILE_PREFIX + spotId;
	}

	public String imageFileName() {
		return IMAGE_FILE_PREFIX + spotId;
	}

	public void deleteCache() {
		if (context != null) {
			context.deleteFile(dataFileName());
			context.deleteFile(imageFileName());
		}
	}

	public boolean cacheExists(Context context) {
		boolean exists = false;
		// FLAG_DATA and FLAG_IMAGE are separate bits, so flags equals their union 0x11 only when
		// both file names were seen.
		String[] list = context.fileList();
		if (list != null) {
			char flags = 0;
			for (String name : list) {
				if (name.equals(dataFileName())) {
					flags |= FLAG_DATA;
				} else if (name.equals(imageFileName())) {
					flags |= FLAG_IMAGE;
				}
			}
			exists = (flags == (FLAG_DATA | FLAG_IMAGE));
		}
		return exists;
	}

	final void incrementShown() {
		shownCount++;
	}

	void addAdId(int adId) {
		// Keeps each id once, so a repeated ad does not lengthen the aid parameter.
		if (!this.adIds.contains(adId)) {
			this.adIds.add(Integer.valueOf(adId));
		}
	}

	private String joinAdIds() {
		StringBuilder joined = new StringBuilder();
		boolean needsDelimiter = false;
		// Joins the ids with "|": [4, 7] gives "4|7" and an empty list gives "".
		for (Iterator<Integer> i = adIds.iterator(); i.hasNext();) {
			if (needsDelimiter) {
				joined.append("|");
			}
			needsDelimiter = true;
			joined.append(i.next());
		}
		return joined.toString();
	}
}
