package org.norletra;

import org.norletra.jni.SoundStretch;

/**
 * The voice effect: a changed copy of a recorded WAV file.
 */
public class VoiceEffect {

    /**
     * Writes target from the WAV file source, shifted by pitch semitones; tempo and rate are
     * ratios, 1.0 keeping the length and speed.
     */
    public static void process(String source, String target, float tempo, float pitch, float rate) {
        SoundStretch stretch = new SoundStretch();
        try {
            stretch.process(source, target, pitch, rate, tempo);
        } finally {
            stretch.release();
        }
    }
}
