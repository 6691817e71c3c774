package playmusic.android.entity;

public class NicovideoVideo extends Video {
    public String url;
    public int commentCount;
    public int mylistCount;
}
