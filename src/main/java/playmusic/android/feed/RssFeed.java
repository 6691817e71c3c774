/*
 * Simple XML root for rss; its channel element is required by default.
 */
package playmusic.android.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss")
public class RssFeed {
    @Element(name = "channel")
    public RssChannel channel;

    public RssFeed() {
    }
}
