package playmusic.android.feed;

import java.util.List;
import java.util.Map;

class NicovideoApiEntry {
    @common.b.a.a.a.b_2(a = "opid")
    public String              operationId;

    @common.b.a.a.a.b_2(a = "level")
    public String              level;

    @common.b.a.a.a.b_2(a = "type")
    public String              type;

    @common.b.a.a.a.b_2(a = "desc")
    public String              description;

    @common.b.a.a.a.b_2(a = "values")
    public List<Map<String, ?>> values;

    @common.b.a.a.a.b_2(a = "endofstream")
    public boolean             endOfStream;

    @common.b.a.a.a.b_2(a = "dqsid")
    public String              sessionId;

    @common.b.a.a.a.b_2(a = "dqnid")
    public String              queryId;

    @common.b.a.a.a.b_2(a = "errid")
    public String              errorId;

    private NicovideoApiEntry() {
    }
}
