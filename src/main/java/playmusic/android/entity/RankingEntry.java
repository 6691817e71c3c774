package playmusic.android.entity;

public class RankingEntry {
    public int rank;
    public String title;
    public String artist;
    public String imageUrl;
}
