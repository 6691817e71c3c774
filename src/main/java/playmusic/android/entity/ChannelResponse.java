package playmusic.android.entity;

import java.util.List;

/**
 * One page of search or feed results.
 */
public class ChannelResponse {
    public List<Video> list;
    public List<Channel> channels;
    /** total number of results */
    public int total;
    /** start index of this page */
    public int offset;
    /** page size: the start index of the next page is offset + limit */
    public int limit;
}
