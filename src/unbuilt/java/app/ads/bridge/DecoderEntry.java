/*
 * Immutable record pairing an input class and an output class with the BufferDecoder kept for
 * them.
 */
package app.ads.bridge;

public final class DecoderEntry {

    public final Class inputClass;

    public final Class outputClass;

    public final BufferDecoder bufferDecoder;

    public DecoderEntry(Class inputClass, Class outputClass, BufferDecoder bufferDecoder) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
        this.bufferDecoder = bufferDecoder;
    }
}
