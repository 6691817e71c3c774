package playmusic.android.entity;

import android.text.TextUtils;

public class Country {
    public String code;
    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && TextUtils.equals(code, ((Country) o).code);
    }
}
