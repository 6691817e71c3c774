/*
 * Shows a list of Video rows and, once a native ad has been bound and parsed, inserts one ad row
 * after each run of adInterval videos. bindNativeAd parses the ad's JSON content into title,
 * description, icon, image and landing fields and sets nativeAdLoaded. getCount, getItemViewType
 * and getAdjustedPosition all read that flag, so row positions shift only while an ad is loaded.
 * getView sends ad rows to getNativeAdView and maps every other row back to its video index before
 * filling the video layout. Cache button clicks go to the listener from setCacheClickListener, and
 * onNativeAdClick reports an ad click and opens the landing page.
 */
package playmusic.android.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.inmobi.monetization.IMNative;

import org.json.JSONException;
import org.json.JSONObject;

import common.widget.BaseListAdapter;
import common.widget.ViewHolders;
import com.app.resource.Bools;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import playmusic.android.entity.Video;
import playmusic.android.format.DurationFormatter;
import playmusic.android.util.NetworkImageLoader;

public class NativeAdVideoAdapter extends BaseListAdapter<Video> {

    private static final String TAG = NativeAdVideoAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Context context;
    /**
     * Volley image loader shared by video thumbnails and the ad icon.
     */
    private ImageLoader requestQueue;
    private View.OnClickListener cacheClickListener;
    private int itemLayoutRes;

    /**
     * Set from a boolean resource in the constructor, and setShowButtons can change it later; it
     * controls only whether the cache button is shown.
     */
    private boolean showButtons = true;

    // native ad related members
    private IMNative nativeAd;
    private boolean nativeAdLoaded;
    /**
     * Number of videos between ad rows, so one ad cycle spans adInterval + 1 rows.
     */
    private int adInterval = 5;
    private String adTitle, adDescription, adCallToAction;
    private Uri adLandingUri;
    private Uri adIconUri, adImageUri;

    public NativeAdVideoAdapter(Context context, ImageLoader requestQueue, int itemLayoutRes) {
        this.context = context;
        this.requestQueue = requestQueue;
        inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;

        showButtons = this.context.getResources().getBoolean(Bools.capabilities__favorite);
    }

    /**
     * Passing null clears the loaded flag, so the list goes back to plain videos. The title is
     * read with getString, so content without a title throws JSONException and leaves the ad
     * unloaded. The other keys use opt methods, which fall back to an empty string or null, and
     * empty URLs become null Uris.
     */
    public void bindNativeAd(IMNative inMobiNativeAd) {
        nativeAd = inMobiNativeAd;
        if(nativeAd == null) {
            nativeAdLoaded = false;
        } else {
            try {
                String content = nativeAd.getContent();
                JSONObject obj = new JSONObject(content);
                adTitle = obj.getString("title");
                adDescription = obj.optString("contentSnippet");
                adCallToAction = obj.optString("cta");
                String landingUrl = obj.optString("landing_url");
                if(!TextUtils.isEmpty(landingUrl))
                    adLandingUri = Uri.parse(landingUrl);
                JSONObject icon = obj.optJSONObject("icon");
                if(icon != null) {
                    String iconUrl = icon.optString("url");
                    adIconUri = TextUtils.isEmpty(iconUrl) ? null : Uri.parse(iconUrl);
                }
                JSONObject image = obj.optJSONObject("image");
                if(image != null) {
                    String imageUrl = image.optString("url");
                    adImageUri = TextUtils.isEmpty(imageUrl) ? null : Uri.parse(imageUrl);
                }
                nativeAdLoaded = true;
            } catch(JSONException e) {
                nativeAdLoaded = false;
                adTitle = null;
                adDescription = null;
                adIconUri = null;
                adImageUri = null;
            }
        }
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // one ad row after every adInterval videos
        if(nativeAdLoaded && count >= adInterval) {
            // Example: 12 videos with interval 5 give 12 + 12 / 5 = 14 rows. With 4 videos no ad
            // row is added, because 4 is below the interval.
            return count + count / adInterval;
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, ListView recycles ad rows and video rows separately, so getView
        // receives a convertView inflated for the same row type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int count = super.getCount();
        // every (adInterval + 1)-th row shows the native ad
        if(nativeAdLoaded && count >= adInterval && position % (adInterval + 1) == adInterval) {
            // With interval 5, positions 5, 11, 17 and so on are ad rows, because position % 6 ==
            // 5.
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;

        if(getItemViewType(position) == 1) {
            v = getNativeAdView(position, convertView, parent);
        } else {
            // Subtracts the number of ad rows above this position. For example, position 7 with
            // interval 5 has 7 / 6 = 1 ad row above it, so it shows video index 6.
            int adjustedPosition = position - getAdjustedPosition(position);
            Video item = getItem(adjustedPosition);

            if(convertView == null) {
                v = inflater.inflate(itemLayoutRes, null);
            } else {
                v = convertView;
            }

            // The item is stored under a keyed tag even when it is null, so the row's tag reflects
            // the item bound last.
            v.setTag(Ids.TAG_VIDEO, item);

            if(item == null) {
                // A null item hides the row instead of leaving the recycled content visible.
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);

                NetworkImageView thumbnail = ViewHolders.get(v, Ids.image_thumbnail);
                NetworkImageLoader.loadNetworkImage(requestQueue, thumbnail, item.thumbnailUrl);

                TextView duration = ViewHolders.get(v, Ids.text_duration);
                duration.setText(DurationFormatter.format(item.duration));
                // The thumbnail is handed the duration view only when it is a
                // CustomNetworkImageView.
                if(thumbnail instanceof CustomNetworkImageView) {
                    CustomNetworkImageView customThumbView = (CustomNetworkImageView) thumbnail;
                    customThumbView.setTextView(duration);
                }

                TextView title = ViewHolders.get(v, Ids.text_video_title);
                if(title != null) {
                    title.setText(item.title);
                }
                TextView summary = ViewHolders.get(v, Ids.text_video_summary);
                if(summary != null) {
                    summary.setText(item.summary);
                }

                TextView viewCount = ViewHolders.get(v, Ids.text_view_count);
                if(viewCount != null) {
                    viewCount.setText(context.getString(ResourceIds.view_count, item.viewCount));
                }

                TextView goodRate = ViewHolders.get(v, Ids.text_good_rate);
                if(goodRate != null) {
                    if(item.rateAllowed) {
                        int total = item.numLikes + item.numDislikes;
                        if(total > 0) {
                            // Integer percentage truncated toward zero, e.g. 2 likes and 1 dislike
                            // give 200 / 3 = 66.
                            int rate = item.numLikes * 100 / total;
                            goodRate.setText(context.getString(ResourceIds.good_rate, rate));
                        } else {
                            // With no votes, the string is formatted with the literal "0" instead
                            // of an int.
                            goodRate.setText(context.getString(ResourceIds.good_rate, "0"));
                        }
                    } else {
                        goodRate.setText("");
                    }
                }

                TextView createUser = ViewHolders.get(v, Ids.text_author_name);
                if(createUser != null) {
                    createUser.setText(item.authorName);
                }

                Button cache = ViewHolders.get(v, Ids.button_cache);
                if(cache != null) {
                    cache.setTag(item);
                    cache.setOnClickListener(cacheClickListener);

                    // The button is disabled only for status 1, the status labelled as in
                    // progress.
                    cache.setEnabled(item.cacheStatus != 1);
                    // Statuses 0 and 3 both offer adding. Any other value outside 0 to 3 leaves
                    // the text from the recycled view unchanged.
                    switch(item.cacheStatus) {
                    case 0:
                    case 3:
                        cache.setText(ResourceIds.add_to_cache);
                        break;
                    case 1:
                        cache.setText(ResourceIds.cache_in_progress);
                        break;
                    case 2:
                        cache.setText(ResourceIds.remove_from_cache);
                        break;
                    }

                    cache.setVisibility(showButtons ? View.VISIBLE : View.GONE);
                }
            }
        }

        return v;
    }

    /**
     * Reached only for type-1 rows. Those exist only while nativeAdLoaded is true, which is set
     * only with a non-null nativeAd, so attachToView is not called on null.
     */
    private View getNativeAdView(int position, View convertView, ViewGroup parent) {
        View v;

        if(convertView == null) {
            v = inflater.inflate(Layouts.element_video_native_ad_item, parent, false);
        } else {
            v = convertView;
        }

        TextView titleView = ViewHolders.get(v, Ids.text_native_ad_title);
        // When an ad field is null, a recycled view keeps the text or image it already had.
        if(adTitle != null) {
            titleView.setText(adTitle);
        }

        TextView descriptionView = ViewHolders.get(v, Ids.text_native_ad_description);
        if(adDescription != null) {
            descriptionView.setText(adDescription);
        }

        NetworkImageView iconView = ViewHolders.get(v, Ids.image_native_ad_icon);
        if(adIconUri != null) {
            iconView.setImageUrl(adIconUri.toString(), requestQueue);
        }

        // Hands the row to the ad SDK, so the ad layout's root must be a ViewGroup for this cast
        // to succeed.
        nativeAd.attachToView((ViewGroup) v);

        return v;
    }

    // number of ad rows placed before the given position
    private int getAdjustedPosition(int position) {
        // Uses the expanded getCount, but that value is below adInterval exactly when the video
        // count is, so this check matches the one in getItemViewType.
        int count = getCount();
        if(nativeAdLoaded && count >= adInterval) {
            return position / (adInterval + 1);
        }
        return 0;
    }

    /**
     * The listener is attached in getView, so rows bound before this call keep the old listener
     * until they are bound again. The button's tag holds its Video, so the listener can identify
     * the item.
     */
    public void setCacheClickListener(View.OnClickListener listener) {
        cacheClickListener = listener;
    }

    public void setShowButtons(boolean flag) {
        showButtons = flag;
    }

    /**
     * Reports the click to the ad SDK, then opens the landing URI with an ACTION_VIEW intent from
     * the stored context. Each step is skipped on its own when its value is null.
     */
    public void onNativeAdClick() {
        if(nativeAd != null) {
            nativeAd.handleClick(null);
        }
        if(adLandingUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, adLandingUri);
            context.startActivity(intent);
        }
    }
}
