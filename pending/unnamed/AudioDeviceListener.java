/*
 * Forwards audio device add and remove callbacks to an AudioRouteController, calling its refresh()
 * each time.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceListener extends AudioDeviceCallback {
    public final AudioRouteController owner;

    public AudioDeviceListener(AudioRouteController audioRouteController) {
        this.owner = audioRouteController;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        this.owner.refresh();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioRouteController audioRouteController = this.owner;
        // When the removed batch includes the selected device, the selection is cleared first, so
        // refresh() runs without it chosen.
        if (AudioDeviceMatcher.matches(audioRouteController.selectedDevice, audioDeviceInfoArr)) {
            audioRouteController.selectedDevice = null;
        }
        audioRouteController.refresh();
    }
}
