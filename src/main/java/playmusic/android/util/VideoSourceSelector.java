/*
 * Connects a segmented radio control to the available media sources. The constructor maps each
 * YouTube, Dailymotion or Nicovideo source to its button id. bindView then finds the control,
 * checks the button for the default source, starts listening, and shows or hides the control by a
 * boolean resource. Each checked change looks up the source for that button and passes it to the
 * listener, if one is set. bindView must run before getSelectedSource, and unbind drops the view
 * reference.
 */
package playmusic.android.util;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.app.resource.Bools;
import com.app.resource.Ids;

import common.widget.SegmentedControlView;

import playmusic.android.entity.MediaSource;

public class VideoSourceSelector implements RadioGroup.OnCheckedChangeListener {

    /**
     * Keyed by radio button id; sources of any other kind are never stored, so lookups for them
     * give null.
     */
    private android.support.v4.util.SparseArrayCompat<MediaSource> sourcesById = new android.support.v4.util.SparseArrayCompat<MediaSource>();
    private SegmentedControlView sourceControl;
    private VideoSourceListener listener;
    private Context context;

    public VideoSourceSelector(Context context, boolean withoutAll) {
        this.context = context;
        loadSources(withoutAll);
    }

    public VideoSourceSelector(Context context) {
        this(context, false);
    }

    private void loadSources(boolean withoutAll) {
        for (MediaSource source : withoutAll ? VideoSourceHelper.getVideoSourcesWithoutAll(context) : VideoSourceHelper.getVideoSources(context)) {
            if (VideoSourceHelper.isYoutube(source, context)) {
                sourcesById.put(Ids.button_source_youtube, source);
            } else if (VideoSourceHelper.isDailymotion(source, context)) {
                sourcesById.put(Ids.button_source_dailymotion, source);
            } else if (VideoSourceHelper.isNicovideo(source, context)) {
                sourcesById.put(Ids.button_source_nicovideo, source);
            }
        }
    }

    public void bindView(View rootView) {
        sourceControl = (SegmentedControlView) rootView.findViewById(Ids.segmented_control_video_sources);
        // Fails fast when the layout lacks the control, since later calls dereference it.
        if (sourceControl == null) {
            throw new IllegalArgumentException("SegmentedControlView is null");
        }

        // The default is checked before this listener is attached, so setting it sends no
        // selection to the listener.
        checkSelectedSource();
        sourceControl.setOnCheckedChangeListener(this);

        boolean videoSourcePulldown = context.getResources().getBoolean(Bools.capabilities__video_source_pulldown);
        sourceControl.setVisibility(videoSourcePulldown ? View.VISIBLE : View.GONE);
    }

    public void unbind() {
        sourceControl = null;
    }

    /**
     * A null default leaves the control unchanged; a default of an unmapped kind throws.
     */
    protected void checkSelectedSource() {
        MediaSource source = VideoSourceHelper.getDefaultVideoSource(context);
        if (source != null) {
            int id;
            if (VideoSourceHelper.isYoutube(source, context)) {
                id = Ids.button_source_youtube;
            } else if (VideoSourceHelper.isDailymotion(source, context)) {
                id = Ids.button_source_dailymotion;
            } else if (VideoSourceHelper.isNicovideo(source, context)) {
                id = Ids.button_source_nicovideo;
            } else {
                throw new IllegalArgumentException("Unsupported video source:" + source.id);
            }

            sourceControl.check(id);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MediaSource source = getSourceById(checkedId);
        if (listener != null) {
            listener.onSourceSelected(source);
        }
    }

    /**
     * Gives null when the checked id has no mapped source; fails with NullPointerException before
     * bindView or after unbind.
     */
    public MediaSource getSelectedSource() {
        return getSourceById(sourceControl.getCheckedRadioButtonId());
    }

    private MediaSource getSourceById(int id) {
        return sourcesById.get(id, null);
    }

    public void setListener(VideoSourceListener listener) {
        this.listener = listener;
    }
}
