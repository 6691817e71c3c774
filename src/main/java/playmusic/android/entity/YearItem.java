package playmusic.android.entity;

public class YearItem {
    public int year;
    public String label;

    @Override
    public String toString() {
        return label;
    }
}
