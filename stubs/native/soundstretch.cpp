// Stand-in for the native voice library "soundstretch": reads a 16-bit PCM WAV, changes it with SoundTouch and writes the result WAV.
#include <jni.h>
#include <SoundTouch.h>

#include <cstdint>
#include <cstdio>
#include <string>
#include <vector>

using soundtouch::SoundTouch;

namespace {

struct Wav {
    unsigned channels = 0;
    unsigned sampleRate = 0;
    std::vector<int16_t> samples;  // interleaved
};

uint32_t le32(const unsigned char *p) { return p[0] | (p[1] << 8) | (p[2] << 16) | ((uint32_t) p[3] << 24); }
uint16_t le16(const unsigned char *p) { return p[0] | (p[1] << 8); }

// Reads the "fmt " and "data" chunks of a RIFF/WAVE file holding 16-bit PCM; an error message on failure.
std::string readWav(const char *path, Wav &wav) {
    FILE *f = std::fopen(path, "rb");
    if (!f) return std::string("cannot open ") + path;
    std::vector<unsigned char> bytes;
    unsigned char buf[65536];
    size_t n;
    while ((n = std::fread(buf, 1, sizeof buf, f)) > 0) bytes.insert(bytes.end(), buf, buf + n);
    std::fclose(f);
    if (bytes.size() < 12 || std::string(bytes.begin(), bytes.begin() + 4) != "RIFF"
            || std::string(bytes.begin() + 8, bytes.begin() + 12) != "WAVE")
        return std::string("not a RIFF/WAVE file: ") + path;
    bool haveFormat = false;
    size_t pos = 12;
    while (pos + 8 <= bytes.size()) {
        std::string id(bytes.begin() + pos, bytes.begin() + pos + 4);
        size_t size = le32(&bytes[pos + 4]);
        size_t body = pos + 8;
        size_t available = bytes.size() - body;
        if (id == "fmt " && size >= 16 && available >= 16) {
            if (le16(&bytes[body]) != 1 || le16(&bytes[body + 14]) != 16)
                return std::string("not 16-bit PCM: ") + path;
            wav.channels = le16(&bytes[body + 2]);
            wav.sampleRate = le32(&bytes[body + 4]);
            haveFormat = true;
        } else if (id == "data") {
            if (!haveFormat || wav.channels == 0 || wav.sampleRate == 0)
                return std::string("no usable fmt chunk before data: ") + path;
            size_t count = (size < available ? size : available) / 2;
            count -= count % wav.channels;
            wav.samples.resize(count);
            for (size_t i = 0; i < count; i++) wav.samples[i] = (int16_t) le16(&bytes[body + 2 * i]);
            return "";
        }
        pos = body + size + (size & 1);
    }
    return std::string("no data chunk: ") + path;
}

void put32(std::vector<unsigned char> &out, uint32_t v) { for (int i = 0; i < 4; i++) out.push_back((v >> (8 * i)) & 0xff); }
void put16(std::vector<unsigned char> &out, uint16_t v) { out.push_back(v & 0xff); out.push_back(v >> 8); }

std::string writeWav(const char *path, const Wav &wav) {
    uint32_t dataBytes = (uint32_t) (wav.samples.size() * 2);
    std::vector<unsigned char> out;
    out.insert(out.end(), {'R', 'I', 'F', 'F'});
    put32(out, 36 + dataBytes);
    out.insert(out.end(), {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
    put32(out, 16);
    put16(out, 1);
    put16(out, (uint16_t) wav.channels);
    put32(out, wav.sampleRate);
    put32(out, wav.sampleRate * wav.channels * 2);
    put16(out, (uint16_t) (wav.channels * 2));
    put16(out, 16);
    out.insert(out.end(), {'d', 'a', 't', 'a'});
    put32(out, dataBytes);
    for (int16_t s : wav.samples) put16(out, (uint16_t) s);
    FILE *f = std::fopen(path, "wb");
    if (!f) return std::string("cannot write ") + path;
    bool ok = std::fwrite(out.data(), 1, out.size(), f) == out.size();
    ok = std::fclose(f) == 0 && ok;
    return ok ? "" : std::string("cannot write ") + path;
}

// pitch in semitones; rate and tempo as ratios, 1.0 leaving them unchanged.
std::string process(SoundTouch &touch, const char *source, const char *target, float pitch, float rate, float tempo) {
    Wav in;
    std::string error = readWav(source, in);
    if (!error.empty()) return error;
    touch.clear();
    touch.setSampleRate(in.sampleRate);
    touch.setChannels(in.channels);
    touch.setPitchSemiTones((double) pitch);
    touch.setRate(rate);
    touch.setTempo(tempo);

    Wav out;
    out.channels = in.channels;
    out.sampleRate = in.sampleRate;
    const unsigned block = 4096;  // frames
    std::vector<float> buffer(block * in.channels);
    auto drain = [&]() {
        unsigned got;
        while ((got = touch.receiveSamples(buffer.data(), block)) > 0) {
            for (unsigned i = 0; i < got * in.channels; i++) {
                float v = buffer[i] * 32768.0f;
                out.samples.push_back((int16_t) (v > 32767.0f ? 32767 : v < -32768.0f ? -32768 : v));
            }
        }
    };
    size_t frames = in.samples.size() / in.channels;
    for (size_t start = 0; start < frames; start += block) {
        unsigned count = (unsigned) (frames - start < block ? frames - start : block);
        for (unsigned i = 0; i < count * in.channels; i++) buffer[i] = in.samples[start * in.channels + i] / 32768.0f;
        touch.putSamples(buffer.data(), count);
        drain();
    }
    touch.flush();
    drain();
    return writeWav(target, out);
}

}  // namespace

extern "C" {

JNIEXPORT jlong JNICALL Java_org_norletra_jni_wrapperJNI_new_1SoundStretch(JNIEnv *, jclass) {
    return (jlong) new SoundTouch();
}

JNIEXPORT void JNICALL Java_org_norletra_jni_wrapperJNI_delete_1SoundStretch(JNIEnv *, jclass, jlong handle) {
    delete (SoundTouch *) handle;
}

JNIEXPORT void JNICALL Java_org_norletra_jni_wrapperJNI_SoundStretch_1process(JNIEnv *env, jclass, jlong handle, jobject,
        jstring source, jstring target, jfloat pitch, jfloat rate, jfloat tempo) {
    if (handle == 0 || source == nullptr || target == nullptr) {
        env->ThrowNew(env->FindClass("java/lang/IllegalArgumentException"), "released SoundStretch or null path");
        return;
    }
    const char *src = env->GetStringUTFChars(source, nullptr);
    const char *dst = env->GetStringUTFChars(target, nullptr);
    std::string error = process(*(SoundTouch *) handle, src, dst, pitch, rate, tempo);
    env->ReleaseStringUTFChars(source, src);
    env->ReleaseStringUTFChars(target, dst);
    if (!error.empty()) env->ThrowNew(env->FindClass("java/lang/RuntimeException"), error.c_str());
}

}
