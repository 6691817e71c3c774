package playmusic.android.entity;

/**
 * An Atom feed entry: a video or a channel.
 */
public abstract class Entry {
}
