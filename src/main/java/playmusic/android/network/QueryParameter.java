/*
 * Pairs a query parameter name with a value and writes it into a Uri.Builder, formatting the value
 * according to its type. A null value adds nothing, so builders can list every optional parameter
 * without checking each one.
 */
package playmusic.android.network;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Date;

class QueryParameter {
    public String name;
    public Object value;
    final VideoSearchUrlBuilder owner;

    public QueryParameter(VideoSearchUrlBuilder owner, String name, Object value) {
        super();
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    public void appendTo(Uri.Builder builder) {
        if (value != null) {
            // An array becomes one comma-joined value; for example {"id","title"} gives
            // "id,title". A Date uses the builder's shared formatter, and any other value uses
            // toString.
            if (value instanceof String[]) {
                builder.appendQueryParameter(name, TextUtils.join(",", (String[]) value));
            } else if (value instanceof Date) {
                builder.appendQueryParameter(name, VideoSearchUrlBuilder.DATE_FORMAT.format((Date) value));
            } else {
                builder.appendQueryParameter(name, value.toString());
            }
        }
    }
}
