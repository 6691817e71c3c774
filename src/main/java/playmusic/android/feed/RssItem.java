/*
 * Simple XML mapping of one RSS item; every element is optional, so absent ones stay null and
 * NicovideoRssParser falls back field by field.
 */
package playmusic.android.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class RssItem {
    @Element(name = "title", required = false)
    public String       title;

    @Element(name = "link", required = false)
    public String       link;

    @Element(name = "pubDate", required = false)
    public String       pubDate;

    @Element(name = "description", required = false)
    public String       description;

    public RssItem() {
    }
}
