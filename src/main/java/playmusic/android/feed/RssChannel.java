/*
 * Simple XML mapping of the RSS channel element; its item children sit directly inside it, hence
 * inline.
 */
package playmusic.android.feed;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "channel")
public class RssChannel {
    @ElementList(entry = "item", inline = true)
    public List<RssItem> items;

    public RssChannel() {
    }
}
