package playmusic.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

public class Video extends Entry implements Parcelable {

    public String videoId;
    public String title;
    public String summary;
    public String authorName;
    public String thumbnailUrl;
    public String category;
    public String relatedFeedUrl;
    public String uploadFeedUrl;
    public String uploaderUrl;
    /** seconds */
    public int duration;
    public int viewCount;
    public int favoriteCount;
    public int numLikes;
    public int numDislikes;
    public boolean rateAllowed;
    public Date createdDate;
    public Date modifiedDate;
    /** 0: not cached, 1: caching, 2: cached, 3: failed */
    public int cacheStatus;

    public Video() {
    }

    protected Video(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        summary = in.readString();
        authorName = in.readString();
        thumbnailUrl = in.readString();
        category = in.readString();
        relatedFeedUrl = in.readString();
        uploadFeedUrl = in.readString();
        uploaderUrl = in.readString();
        duration = in.readInt();
        viewCount = in.readInt();
        favoriteCount = in.readInt();
        numLikes = in.readInt();
        numDislikes = in.readInt();
        rateAllowed = in.readInt() != 0;
        createdDate = readDate(in);
        modifiedDate = readDate(in);
        cacheStatus = in.readInt();
    }

    public boolean isCached() {
        return cacheStatus == 2;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Video && TextUtils.equals(videoId, ((Video) o).videoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(authorName);
        dest.writeString(thumbnailUrl);
        dest.writeString(category);
        dest.writeString(relatedFeedUrl);
        dest.writeString(uploadFeedUrl);
        dest.writeString(uploaderUrl);
        dest.writeInt(duration);
        dest.writeInt(viewCount);
        dest.writeInt(favoriteCount);
        dest.writeInt(numLikes);
        dest.writeInt(numDislikes);
        dest.writeInt(rateAllowed ? 1 : 0);
        dest.writeLong(createdDate != null ? createdDate.getTime() : -1);
        dest.writeLong(modifiedDate != null ? modifiedDate.getTime() : -1);
        dest.writeInt(cacheStatus);
    }

    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != -1 ? new Date(time) : null;
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
