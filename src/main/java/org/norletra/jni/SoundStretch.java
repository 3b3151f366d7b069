/*
 * Wraps a native object by its long handle: the public constructor creates and owns it, release
 * deletes it if owned, and process forwards it with the settings.
 */
package org.norletra.jni;

public class SoundStretch {
    protected boolean owned;
    private long handle;

    public SoundStretch() {
        this(wrapperJNI.new_SoundStretch(), true);
    }

    protected SoundStretch(final long handle_, final boolean owned_) {
        this.owned = owned_;
        this.handle = handle_;
    }

    /**
     * Zeroing the handle makes later calls, including from finalize, do nothing; a non-owning
     * wrapper only drops its handle.
     */
    public synchronized void release() {
        if (this.handle != 0L) {
            if (this.owned) {
                this.owned = false;
                wrapperJNI.delete_SoundStretch(this.handle);
            }
            this.handle = 0L;
        }
    }

    public void process(final String source, final String target, final float pitch, final float rate, final float tempo) {
        // After release this passes handle 0.
        wrapperJNI.SoundStretch_process(this.handle, this, source, target, pitch, rate, tempo);
    }

    @Override
    protected void finalize() {
        this.release();
    }
}
