/*
 * Supplies the equalizer state that the settings dialog shows and receives its saved result;
 * getPresetNames may return null.
 */
package playmusic.android.util;

public interface EqualizerSettingInterface {

    public boolean isEqualizerEnabled();

    public int getSelectedPreset();

    /**
     * Equalizerのプリセット一覧を取得する。
     * @return プリセット一覧を取得する。<br />
     * 取得できない場合はnullを返す。
     */
    public String[] getPresetNames();

    public void saveEqualizerSettings(boolean enabled, int selectedPreset);

    public boolean isEqualizerAvailable();
}
