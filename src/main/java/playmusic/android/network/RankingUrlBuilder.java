/*
 * Builds a RankingRequest for one of two ranking kinds, picking the JSON file path from the values
 * given to the chained setters. build checks that the value its kind needs is present and throws
 * IllegalArgumentException if it is not. Setters must therefore run before build.
 */
package playmusic.android.network;

import android.net.Uri;

import com.android.volley.Response;

import java.util.List;

import playmusic.android.entity.RankingEntry;

/**
 * ランキングデータのリクエストを生成します。
 */
public class RankingUrlBuilder {
    public static final String RANKING_TYPE = "mrank";
    public static final String RANKING_YEAR_TYPE = "mrank.year";
    private static final String BASE_URL = "http://rankings.example/data/";
    private String type;
    private Response.Listener<List<RankingEntry>> listener;
    private Response.ErrorListener errorListener;
    private String countryCode;
    /**
     * Boxed so that null can mean no genre. Only the RANKING_TYPE path reads it.
     */
    private Integer genre;
    /**
     * Required only for RANKING_YEAR_TYPE and ignored by the other kind.
     */
    private Integer year;

    /**
     * コンストラクタ
     *
     * @param type ランキングのレコード種別。
     *            {@link RankingUrlBuilder#RANKING_TYPE} か、
     *            {@link RankingUrlBuilder#RANKING_YEAR_TYPE} のどちらか。
     */
    public RankingUrlBuilder(String type, Response.Listener<List<RankingEntry>> listener,
        Response.ErrorListener errorListener) {
        super();
        this.type = type;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * 国コードを設定します。
     */
    public RankingUrlBuilder setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public RankingUrlBuilder setGenre(int genre) {
        this.genre = genre;
        return this;
    }

    public RankingUrlBuilder setYear(Integer value) {
        this.year = value;
        return this;
    }

    public RankingRequest build() {
        Uri.Builder builder = Uri.parse(BASE_URL).buildUpon();
        // For example, country "jp" without a genre gives the path mrank/jp.json, and with genre 5
        // it gives mrank/mcgenre.jp.5.json.
        if (RANKING_TYPE.equals(type)) {
            builder.appendPath("mrank");
            String jsonFile;
            if (countryCode == null) {
                throw new IllegalArgumentException("countryCode is null");
            }
            jsonFile = countryCode + ".json";
            if (genre != null) {
                jsonFile = "mcgenre." + countryCode + "." + genre + ".json";
            }
            builder.appendPath(jsonFile);
        } else if (RANKING_YEAR_TYPE.equals(type)) {
            builder.appendPath("mrank.year");
            if (year == null) {
                throw new IllegalArgumentException("year is null");
            }
            // The year alone becomes the file name under mrank.year.
            builder.appendPath(year + ".json");
        } else {
            // Any other type string, including null, is accepted by the constructor but rejected
            // here.
            throw new IllegalArgumentException("wrong type");
        }
        return new RankingRequest(builder.build().toString(), listener, errorListener);
    }
}
