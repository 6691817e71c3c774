package playmusic.android.entity;

public class Artist {
    public String name;
    public String initial;

    public Artist(String name, String initial) {
        this.name = name;
        this.initial = initial;
    }

    /** The name, as the artist index's rows (an ArrayAdapter) show it. */
    @Override
    public String toString() {
        return name;
    }
}
