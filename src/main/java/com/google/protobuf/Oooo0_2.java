/*
 * Adapts a wrapped output stream into field-level protobuf write calls, each taking a field number
 * and forwarding to that output. Floats and doubles go as their raw bit patterns, and the signed
 * variants are ZigZag-encoded first. The three list writers either tag every element or use the
 * packed form, which needs the byte count computed before any value is written. The constructor
 * links the output back to this writer, and the group writer relies on that link when it hands the
 * message body to the schema.
 */
package com.google.protobuf;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

public final class Oooo0_2 {
    /**
     * Every write goes to this output, which is set once by the constructor.
     */
    public final Oooo000_2 OooO00o;

    public Oooo0_2(Oooo000_2 output) {
        Charset charset = o0000O0O_2.OooO00o;
        // A null output throws NullPointerException here, before the field is set or the back-link
        // is made.
        Objects.requireNonNull(output, "output");
        this.OooO00o = output;
        // This is the back-link the group writer passes to the schema, so a second writer built on
        // the same output would receive later group bodies.
        output.OooO00o = this;
    }

    public final void OooO(float value, int fieldNumber) throws IOException {
        Oooo000_2 output = this.OooO00o;
        // floatToRawIntBits keeps NaN payloads as they are instead of collapsing them to one
        // canonical NaN, as floatToIntBits would.
        output.Oooo0(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void OooO00o(int fieldNumber, boolean value) throws IOException {
        this.OooO00o.OooOooo(fieldNumber, value);
    }

    public final void OooO0O0(int fieldNumber, OooOOOO_2 value) throws IOException {
        this.OooO00o.Oooo00O(fieldNumber, value);
    }

    public final void OooO0OO(int fieldNumber, double value) throws IOException {
        Oooo000_2 output = this.OooO00o;
        output.Oooo0OO(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void OooO0Oo(int fieldNumber, int value) throws IOException {
        this.OooO00o.Oooo0oO(fieldNumber, value);
    }

    // Packed form: one length-delimited tag, the byte length, then the raw 4-byte values.
    public final void OooO0o(int fieldNumber, boolean packed, List<Integer> list) throws IOException {
        int index = 0;
        if (packed) {
            // Wire type 2 marks a length-delimited field, so the byte count has to follow the tag
            // before any value.
            this.OooO00o.OoooOOO(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).intValue();
                Logger logger = Oooo000_2.OooO0O0;
                // Each value takes a fixed 4 bytes, so three values give a length of 12; an empty
                // list still writes the tag and a length of 0.
                dataSize += 4;
            }
            this.OooO00o.OoooOo0(dataSize);
            while (index < list.size()) {
                Oooo000_2 output = this.OooO00o;
                int intValue = list.get(index);
                output.Oooo0O0(intValue);
                index++;
            }
            return;
        }
        // Unpacked, each element gets its own tag, and an empty list writes nothing at all.
        while (index < list.size()) {
            Oooo000_2 output = this.OooO00o;
            int intValue = list.get(index);
            output.Oooo0(fieldNumber, intValue);
            index++;
        }
    }

    public final void OooO0o0(int fieldNumber, int value) throws IOException {
        this.OooO00o.Oooo0(fieldNumber, value);
    }

    public final void OooO0oO(int fieldNumber, long value) throws IOException {
        this.OooO00o.Oooo0OO(fieldNumber, value);
    }

    // Packed form: one length-delimited tag, the byte length, then the raw 8-byte values.
    public final void OooO0oo(int fieldNumber, boolean packed, List<Long> list) throws IOException {
        int index = 0;
        if (packed) {
            this.OooO00o.OoooOOO(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).longValue();
                Logger logger = Oooo000_2.OooO0O0;
                dataSize += 8;
            }
            this.OooO00o.OoooOo0(dataSize);
            while (index < list.size()) {
                Oooo000_2 output = this.OooO00o;
                long longValue = list.get(index);
                output.Oooo0o0(longValue);
                index++;
            }
            return;
        }
        while (index < list.size()) {
            Oooo000_2 output = this.OooO00o;
            long longValue = list.get(index);
            output.Oooo0OO(fieldNumber, longValue);
            index++;
        }
    }

    // Group: start tag, the message body written through this writer, end tag.
    public final void OooOO0(int fieldNumber, o00OOO00 schema, Object value) throws IOException {
        // A value that is not an o00O000o_2 throws ClassCastException here, before any tag is
        // written.
        o00O000o_2 message = (o00O000o_2) value;
        Oooo000_2 output = this.OooO00o;
        // Wire types 3 and 4 are the start-group and end-group markers, and both carry the same
        // field number.
        output.OoooOOO(fieldNumber, 3);
        schema.OooO0O0(message, output.OooO00o);
        output.OoooOOO(fieldNumber, 4);
    }

    public final void OooOO0O(int fieldNumber, int value) throws IOException {
        this.OooO00o.Oooo0oO(fieldNumber, value);
    }

    public final void OooOO0o(int fieldNumber, long value) throws IOException {
        this.OooO00o.OoooOoO(fieldNumber, value);
    }

    public final void OooOOO(int fieldNumber, o00OOO00 schema, Object value) throws IOException {
        this.OooO00o.OoooO00(fieldNumber, (o00O000o_2) value, schema);
    }

    // Packed form: the byte length is the sum of the varint sizes.
    public final void OooOOO0(int fieldNumber, boolean packed, List<Long> list) throws IOException {
        int index = 0;
        if (packed) {
            this.OooO00o.OoooOOO(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < list.size(); i++) {
                // The sizing pass must see the same list as the writing pass below, or the written
                // length won't match the bytes that follow.
                dataSize += Oooo000_2.OooOoo0(list.get(i).longValue());
            }
            this.OooO00o.OoooOo0(dataSize);
            while (index < list.size()) {
                Oooo000_2 output = this.OooO00o;
                long longValue = list.get(index).longValue();
                output.OoooOoo(longValue);
                index++;
            }
            return;
        }
        while (index < list.size()) {
            Oooo000_2 output = this.OooO00o;
            long longValue = list.get(index).longValue();
            output.OoooOoO(fieldNumber, longValue);
            index++;
        }
    }

    public final void OooOOOO(int fieldNumber, Object value) throws IOException {
        // An OooOOOO_2 is written with its own output call, any other value is cast to o00O000o_2,
        // and a value of neither type throws ClassCastException.
        if (value instanceof OooOOOO_2) {
            this.OooO00o.OoooO(fieldNumber, (OooOOOO_2) value);
        } else {
            this.OooO00o.OoooO0O(fieldNumber, (o00O000o_2) value);
        }
    }

    public final void OooOOOo(int fieldNumber, int value) throws IOException {
        this.OooO00o.Oooo0(fieldNumber, value);
    }

    // ZigZag-encodes the value before writing it as a varint.
    public final void OooOOo(int fieldNumber, int value) throws IOException {
        // ZigZag turns small magnitudes into small unsigned values: -1 gives (-1) ^ (-2) = 1, 1
        // gives 0 ^ 2 = 2, and -2 gives 3.
        this.OooO00o.OoooOOo(fieldNumber, (value >> 31) ^ (value << 1));
    }

    public final void OooOOo0(int fieldNumber, long value) throws IOException {
        this.OooO00o.Oooo0OO(fieldNumber, value);
    }

    // ZigZag-encodes the value before writing it as a varint.
    public final void OooOOoo(int fieldNumber, long value) throws IOException {
        // The 64-bit form shifts by 63; Long.MIN_VALUE gives (-1) ^ 0 = -1, the largest unsigned
        // value.
        this.OooO00o.OoooOoO(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void OooOo0(int fieldNumber, long value) throws IOException {
        this.OooO00o.OoooOoO(fieldNumber, value);
    }

    public final void OooOo00(int fieldNumber, int value) throws IOException {
        this.OooO00o.OoooOOo(fieldNumber, value);
    }
}
