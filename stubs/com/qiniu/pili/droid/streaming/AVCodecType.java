// Stand-in for the Qiniu PLDroid streaming SDK (not served by any registry): codec choice, see README.
package com.qiniu.pili.droid.streaming;

/**
 * Just one codec choice exists here, while the SDK enum has more.
 */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
