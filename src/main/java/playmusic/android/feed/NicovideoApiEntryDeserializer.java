/*
 * Gson deserializer type for NicovideoApiEntry that holds the NicovideoSearchParser it was built
 * for; its private constructor means only this class itself can create one.
 */
package playmusic.android.feed;

import java.lang.reflect.Type;

class NicovideoApiEntryDeserializer implements com.google.gson.JsonDeserializer<NicovideoApiEntry> {
    final NicovideoSearchParser owner;

    private NicovideoApiEntryDeserializer(NicovideoSearchParser owner) {
        this.owner = owner;
    }

    public NicovideoApiEntry deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        NicovideoApiEntry entry = null;

        return entry;
    }

}
