// Stand-in for the Qiniu PLDroid streaming SDK (not served by any registry): encoding settings and
// the stream to push to, kept as given, see README.
package com.qiniu.pili.droid.streaming;

import org.json.JSONObject;

public class StreamingProfile {

    /**
     * Only one mode exists here, while the SDK also has a bitrate-priority mode.
     */
    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public static class Stream {
        final JSONObject json;

        public Stream(JSONObject json) {
            this.json = json;
        }
    }

    int videoQuality;
    int audioQuality;
    int encodingSizeLevel;
    EncoderRCModes encoderRCMode;
    Stream stream;

    public StreamingProfile setVideoQuality(int quality) {
        this.videoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        this.audioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        this.encodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        this.encoderRCMode = mode;
        return this;
    }

    public StreamingProfile setStream(Stream stream) {
        this.stream = stream;
        return this;
    }
}
