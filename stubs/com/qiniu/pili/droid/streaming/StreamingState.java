// Stand-in for the Qiniu PLDroid streaming SDK (not served by any registry): streaming states, see README.
package com.qiniu.pili.droid.streaming;

/**
 * Fewer states than the SDK enum.
 */
public enum StreamingState {
    PREPARING, READY, STREAMING, CAMERA_SWITCHED, IOERROR, DISCONNECTED, AUDIO_RECORDING_FAIL
}
