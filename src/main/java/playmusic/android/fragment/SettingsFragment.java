/*
 * Runs the settings screen, whose buttons cover cache capacity, cache deletion, video quality and
 * nicovideo login. Three of the buttons open dialog fragments; the nicovideo button replaces the
 * main fragment with the login screen on the back stack. onCreateView registers a preference
 * listener that refreshes the capacity and quality labels, and a local broadcast receiver that
 * follows cache deletion. onDestroy unregisters both and clears the button fields. The cache
 * buttons appear only when VideoCapabilities.isProxyNeeded is true, and the nicovideo button only
 * when its capability resource is true.
 */
package playmusic.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.app.resource.Bools;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.dialog.CacheCapacityDialog;
import playmusic.android.fragment.dialog.CacheDeleteDialog;
import playmusic.android.fragment.dialog.VideoQualityDialogFragment;
import playmusic.android.fragment.nicovideo.NicovideoLoginFragment;
import playmusic.android.util.AppSettings;
import playmusic.android.util.VideoCapabilities;

public class SettingsFragment extends TrackedFragment {

    private Button cacheCapacityButton;
    /**
     * Not private, and cacheReceiver checks it for null because onDestroy sets it to null.
     */
    Button deleteCacheButton;
    private Button videoQualityButton;
    private Button nicovideoSettingsButton;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View root = inflater.inflate(Layouts.fragment_settings, container, false);
        cacheCapacityButton = (Button) root.findViewById(Ids.button_cache_capacity);
        cacheCapacityButton.setOnClickListener(clickListener);
        
        deleteCacheButton = (Button) root.findViewById(Ids.button_delete_cache);
        deleteCacheButton.setOnClickListener(clickListener);
        
        videoQualityButton = (Button) root.findViewById(Ids.button_video_quality);
        videoQualityButton.setOnClickListener(clickListener);
        
        // The capacity and deletion buttons share one visibility; the video quality button is
        // always shown.
        int visibility = VideoCapabilities.isProxyNeeded(getActivity()) ? View.VISIBLE : View.GONE;
        cacheCapacityButton.setVisibility(visibility);
        deleteCacheButton.setVisibility(visibility);
        
        nicovideoSettingsButton = (Button) root.findViewById(Ids.button_nicovideo_settings);
        nicovideoSettingsButton.setOnClickListener(clickListener);
        nicovideoSettingsButton.setVisibility(getResources().getBoolean(Bools.capabilities__nicovideo) ?
                View.VISIBLE : View.GONE);
        
        // A CacheSizeTask is started for this fragment each time the view is created, and again
        // after each completed cache deletion.
        new CacheSizeTask(this).execute();
        
        // Labels are set now and again on every preference change through preferenceListener.
        updateButtonTexts();
        
        // Preferenceの変化を受け取る
        AppSettings.getPreferences(getActivity()).registerOnSharedPreferenceChangeListener(preferenceListener);
        
        // Only the start and completion actions of cache deletion are received; between them the
        // delete button stays disabled.
        IntentFilter filter = new IntentFilter();
        filter.addAction("playmusic.action.DELETE_CACHE_START");
        filter.addAction("playmusic.action.DELETE_CACHE_COMPLETE");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cacheReceiver, filter);
        
        return root;
    }


    /**
     * All four buttons share this listener and are told apart by view id; the three dialogs use
     * the same tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == Ids.button_cache_capacity) {
                new CacheCapacityDialog().show(getFragmentManager(), "setting");
            } else if (id == Ids.button_delete_cache) {
                new CacheDeleteDialog().show(getFragmentManager(), "setting");
            } else if (id == Ids.button_video_quality) {
                new VideoQualityDialogFragment().show(getFragmentManager(), "setting");
            } else if (id == Ids.button_nicovideo_settings) {
                NicovideoLoginFragment loginFragment = new NicovideoLoginFragment();
                // The login screen replaces the container with id fragment and goes on the back
                // stack, so Back returns to the settings screen.
                getFragmentManager().beginTransaction().addToBackStack(null).replace(Ids.fragment, loginFragment).commit();
            }
        }
    };

    /**
     * Reads the current labels from AppSettings on every call and formats them into the button
     * strings, so it needs both buttons assigned.
     */
    final void updateButtonTexts() {
        cacheCapacityButton.setText(getString(ResourceIds.cache_capacity, AppSettings.getCacheCapacityLabel(getActivity())));
        videoQualityButton.setText(getString(ResourceIds.video_quality, AppSettings.getVideoQualityLabel(getActivity())));
    }
    
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            
            // Any changed key refreshes both labels, whether or not it concerns cache capacity or
            // video quality.
            updateButtonTexts();
        }
    };


    private BroadcastReceiver cacheReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            FragmentActivity activity = getActivity();
            
            // The start action shows a toast and disables the delete button. Completion starts a
            // new CacheSizeTask, shows a toast and re-enables the button.
            if ("playmusic.action.DELETE_CACHE_START".equals(action)) {
                Toast.makeText(activity, ResourceIds.cache_delete_start, Toast.LENGTH_SHORT).show();
                if (deleteCacheButton != null) {
                    deleteCacheButton.setEnabled(false);
                }
                
            } else if ("playmusic.action.DELETE_CACHE_COMPLETE".equals(action)) {
                new CacheSizeTask(SettingsFragment.this).execute();
                Toast.makeText(activity, ResourceIds.cache_delete_complete, Toast.LENGTH_SHORT).show();
                if (deleteCacheButton != null) {
                    deleteCacheButton.setEnabled(true);
                }
            }
        }
    };


    @Override
    public String getScreenName() {
        return "Settings";
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is still attached during onDestroy, so both unregistrations reach the same
        // preferences and broadcast manager used at registration.
        AppSettings.getPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(preferenceListener);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        manager.unregisterReceiver(cacheReceiver);
        cacheCapacityButton = null;
        deleteCacheButton = null;
        videoQualityButton = null;
    }
}
