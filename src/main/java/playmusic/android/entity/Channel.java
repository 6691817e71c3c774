package playmusic.android.entity;

import java.util.Date;

public class Channel extends Entry {
    public String id;
    public String channelId;
    public String title;
    public String summary;
    public String author;
    public String thumbnailUrl;
    public String contentUrl;
    public int videoCount;
    public int subscriberCount;
    public int viewCount;
    public Date published;
    public Date updated;
}
