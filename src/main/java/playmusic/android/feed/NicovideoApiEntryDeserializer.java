package playmusic.android.feed;

import java.lang.reflect.Type;

class NicovideoApiEntryDeserializer implements common.b.a.a.l {
    final NicovideoSearchParser owner;

    @Override
    public Object b(common.b.a.a.m json, Type typeOfT, common.b.a.a.k context) {
        return deserialize(json, typeOfT, context);
    }

    private NicovideoApiEntryDeserializer(NicovideoSearchParser owner) {
        this.owner = owner;
    }

    public NicovideoApiEntry deserialize(common.b.a.a.m json, Type typeOfT, common.b.a.a.k context) {
        NicovideoApiEntry entry = null;

        return entry;
    }

}
