package playmusic.android.entity;

public class Artist {
    public String name;
    public String initial;

    public Artist(String name, String initial) {
        this.name = name;
        this.initial = initial;
    }
}
