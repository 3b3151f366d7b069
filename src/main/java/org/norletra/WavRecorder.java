package org.norletra;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone with AudioRecord into an uncompressed PCM WAV file (mono, 16 bit):
 * setOutputFile(path) names the file, prepare() prepares it, start() starts, stop() stops and writes
 * the real sizes into the RIFF header, release() releases the microphone.
 */
public class WavRecorder {

	static final int SAMPLE_RATE = 44100;

	/** Only the uncompressed (WAV) recorder exists. */
	public static WavRecorder getInstance(boolean compressed) {
		if (compressed) {
			throw new IllegalArgumentException("only uncompressed WAV recording");
		}
		return new WavRecorder();
	}

	private String path;
	private AudioRecord audioRecord;
	private RandomAccessFile file;
	private Thread reader;
	private volatile boolean recording;
	private int dataBytes;

	/** Sets the output file. */
	public void setOutputFile(String path) {
		this.path = path;
	}

	/** Opens the microphone and the output file, which gets a header with empty sizes. */
	public void prepare() {
		int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		try {
			file = new RandomAccessFile(path, "rw");
			file.setLength(0);
			file.writeBytes("RIFF");
			file.writeInt(0);
			file.writeBytes("WAVEfmt ");
			file.writeInt(Integer.reverseBytes(16));
			file.writeShort(Short.reverseBytes((short) 1)); // PCM
			file.writeShort(Short.reverseBytes((short) 1)); // mono
			file.writeInt(Integer.reverseBytes(SAMPLE_RATE));
			file.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2)); // bytes per second
			file.writeShort(Short.reverseBytes((short) 2)); // bytes per frame
			file.writeShort(Short.reverseBytes((short) 16)); // bits per sample
			file.writeBytes("data");
			file.writeInt(0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + path, e);
		}
		dataBytes = 0;
	}

	/** Starts recording: a thread reads the microphone and appends its samples to the file. */
	public void start() {
		recording = true;
		audioRecord.startRecording();
		reader = new Thread(new Runnable() {
			@Override
			public void run() {
				short[] buffer = new short[SAMPLE_RATE / 10];
				byte[] bytes = new byte[buffer.length * 2];
				while (recording) {
					int count = audioRecord.read(buffer, 0, buffer.length);
					for (int i = 0; i < count; i++) {
						bytes[2 * i] = (byte) buffer[i];
						bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
					}
					try {
						if (count > 0) {
							file.write(bytes, 0, count * 2);
							dataBytes += count * 2;
						}
					} catch (IOException e) {
						recording = false;
					}
				}
			}
		});
		reader.start();
	}

	/** Stops recording and fills in the header's sizes. */
	public void stop() {
		if (reader == null) {
			return;
		}
		recording = false;
		try {
			reader.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		reader = null;
		audioRecord.stop();
		try {
			file.seek(4);
			file.writeInt(Integer.reverseBytes(36 + dataBytes)); // the RIFF chunk: header rest plus data
			file.seek(40);
			file.writeInt(Integer.reverseBytes(dataBytes));
			file.close();
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + path, e);
		}
	}

	/** Stops a running recording and frees the microphone. */
	public void release() {
		stop();
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}
}
