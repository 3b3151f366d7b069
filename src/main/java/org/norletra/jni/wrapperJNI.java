package org.norletra.jni;

/**
 * The native calls of SoundStretch, served by the library "soundstretch" (RecordActivity loads it
 * after "soundtouch"). A handle from new_SoundStretch stays valid until delete_SoundStretch.
 */
public class wrapperJNI {
    public static final native long new_SoundStretch();

    public static final native void delete_SoundStretch(long handle);

    /** Writes target, a WAV file, from the WAV file source: pitch in semitones, rate and tempo as ratios (1 keeps them). */
    public static final native void SoundStretch_process(long handle, SoundStretch self, String source, String target, float pitch, float rate, float tempo);
}
