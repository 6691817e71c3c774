/*
 * Builds the equalizer settings dialog from an EqualizerSettingInterface and writes the user's
 * choice back through it. create reads availability, the enabled flag, the preset names and the
 * selected preset, fills a checkbox and a spinner, and registers this object as the Apply
 * listener. onClick then reads those two views and saves them. When the equalizer is unavailable,
 * create returns a plain message dialog with no listener, so onClick is not attached to it.
 */
package playmusic.android.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

public class EqualizerDialogBuilder implements DialogInterface.OnClickListener {

    private Context context;

    private EqualizerSettingInterface settingInterface;

    private CheckBox equalizerCheckBox;
    private Spinner presetSpinner;
    private ArrayAdapter<String> presetAdapter;

    public EqualizerDialogBuilder(Context context, EqualizerSettingInterface settingInterface) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (settingInterface == null) {
            throw new IllegalArgumentException("OnEqualizerSettingInterface is null");
        }
        this.context = context;
        this.settingInterface = settingInterface;
    }

    /**
     * Each call builds fresh views and replaces the fields, so onClick reads the views of the most
     * recently created dialog.
     */
    public Dialog create() {
        if (!this.settingInterface.isEqualizerAvailable()) {
            return new AlertDialog.Builder(this.context)
                    .setMessage(ResourceIds.equalizer_not_available)
                    .setPositiveButton(ResourceIds.ok, null)
                    .create();
        }

        this.presetAdapter = new ArrayAdapter<>(
                this.context, android.R.layout.simple_spinner_item, android.R.id.text1);
        this.presetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        String[] presetNames = this.settingInterface.getPresetNames();
        // A null preset array, which the interface allows, leaves the spinner empty.
        if (presetNames != null) {
            for (String presetName : presetNames) {
                this.presetAdapter.add(presetName);
            }
        }

        View layout = LayoutInflater.from(this.context)
                .inflate(Layouts.dialog_equalizer, null, false);
        this.equalizerCheckBox = (CheckBox) layout.findViewById(Ids.checkbox_equalizer);
        this.presetSpinner = (Spinner) layout.findViewById(Ids.spinner_equalizer_presets);
        this.presetSpinner.setAdapter(this.presetAdapter);
        this.equalizerCheckBox.setChecked(this.settingInterface.isEqualizerEnabled());
        // The stored preset is used as a position in the array order returned by getPresetNames.
        this.presetSpinner.setSelection(this.settingInterface.getSelectedPreset());

        return new AlertDialog.Builder(this.context)
                .setTitle(ResourceIds.equalizer)
                .setView(layout)
                .setPositiveButton(ResourceIds.apply, this)
                .setNegativeButton(ResourceIds.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            boolean enabled = this.equalizerCheckBox.isChecked();
            // Spinner reports -1 when nothing is selected, for example with an empty preset list,
            // and that value is saved unchanged.
            int selectedIndex = this.presetSpinner.getSelectedItemPosition();
            this.settingInterface.saveEqualizerSettings(enabled, selectedIndex);
        }
    }
}
