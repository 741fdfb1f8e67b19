package app.ads.bridge;

import app.image.options.DecodeOptions;

import app.image.engine.RemoverViewModel;

/**
 * Turns one RemoverViewModel into another, guided by the given decode options.
 */
public interface BufferDecoder {

    /**
     * Decodes an Object to another Object.
     *
     * @param source the object to transform
     * @param clipMap decoding options
     * @return an RemoverViewModel created from the provided object
     */
    RemoverViewModel decodeBuffer(RemoverViewModel source, DecodeOptions clipMap);
}
