/*
 * Abstract base that keeps shared parse state (bytes read, data size, a state number, a timestamp
 * and a reader object) for extractors. Subclasses supply the abstract packet-reading methods. The
 * constructor variant chooses the scratch buffer size and the reader type, and each of the two
 * reset methods rebuilds the reader type of one variant.
 */
package app.core;

import buffer.ParsableByteArray;

import com.google.android.gms.internal.ads.an_2;
import com.google.android.gms.internal.ads.sk0;
import com.google.android.gms.internal.ads.y_2;

import media.ParserException;

import parsing.PacketBuffer;

public abstract class BaseExtractor {
    public long bytesRead;
    public long dataSize;
    public boolean endOfStream;
    public Object formatInfo;
    public Object headerData;
    public int pendingState;
    public Object reader;
    public final ParsableByteArray scratchBuffer;
    public boolean seeking;
    public long startOffset;
    public int state;
    public long timeUs;
    public Object trackInfo;

    /**
     * Variant 1 gets a two-byte scratch buffer and a y_2(4) reader. Any other value gets a
     * one-byte buffer and a kind-0 TaggedHolder reader.
     */
    public BaseExtractor(int variant) {
        if (variant != 1) {
            ParsableByteArray parsableByteArray = new ParsableByteArray(1);
            this.scratchBuffer = parsableByteArray;
            this.reader = new TaggedHolder(0, null);
        } else {
            ParsableByteArray parsableByteArray2 = new ParsableByteArray(2);
            this.scratchBuffer = parsableByteArray2;
            this.reader = new y_2(4);
        }
    }

    public abstract long peekTimestamp(sk0 packet);

    public abstract boolean processPacket(PacketBuffer packet, long position, TaggedHolder parserHelper) throws ParserException;

    public abstract boolean readPayload(sk0 packet, long position, y_2 setupData) throws an_2;

    /**
     * Both setters write the same timeUs field, so a position set here is read back as the time.
     */
    public void setPositionUs(long positionUs) {
        this.timeUs = positionUs;
    }

    public void setTimeUs(long timeUs) {
        this.timeUs = timeUs;
    }

    /**
     * With resetHeaders true, the reader is replaced and bytesRead and state return to 0.
     * Otherwise only state moves to 1 and the current reader is kept. In both cases dataSize
     * becomes -1 and timeUs becomes 0.
     */
    public void resetState(boolean resetHeaders) {
        if (resetHeaders) {
            this.reader = new TaggedHolder(0, null);
            this.bytesRead = 0L;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.dataSize = -1L;
        this.timeUs = 0L;
    }

    public abstract long readDurationUs(PacketBuffer packet);

    /**
     * Same reset as resetState, except the fresh reader is a y_2(4), which matches instances built
     * with variant 1.
     */
    public void resetStateWithBuffer(boolean resetHeaders) {
        int newState;
        if (resetHeaders) {
            this.reader = new y_2(4);
            this.bytesRead = 0L;
            newState = 0;
        } else {
            newState = 1;
        }
        this.state = newState;
        this.dataSize = -1L;
        this.timeUs = 0L;
    }
}
