/*
 * Callback receiving the media source chosen in a source selector.
 */
package playmusic.android.util;

import playmusic.android.entity.MediaSource;

public interface VideoSourceListener {

    void onSourceSelected(MediaSource source);

}
