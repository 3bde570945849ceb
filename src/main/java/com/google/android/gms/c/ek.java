/*
 * Defines seven message classes that read and write the protobuf wire format, nested so that d
 * holds repeated e, e holds repeated b, g and a entries, b holds repeated c, and a holds two f
 * messages. Each class follows the same cycle. The constructor calls a reset method that nulls the
 * scalar fields. a(tw) writes the set fields in field-number order, and a() adds up the matching
 * byte size. a(tv) reads tags in a loop until it sees tag 0 or until super.a(input, tag) returns
 * false. The five classes that appear as array elements hand out one shared zero-length array,
 * created lazily under the ub.c lock.
 */
package com.google.android.gms.c;

/**
 * Nano protobuf message types.
 */
public interface ek {

    /**
     * Message with two repeated long fields (1 and 2), read either unpacked or packed.
     */
    final class f extends tx<f> {
        /**
         * Values of field 1. Parsing appends to this array rather than replacing it, so an
         * instance read twice without a reset holds both runs.
         */
        public long[] a;
        /**
         * Values of field 2, with the same append-on-parse rule as field 1.
         */
        public long[] b;

        /**
         * Starts from the reset state, so a new instance and a freshly reset one hold the same
         * values.
         */
        public f() {
            b();
        }

        /**
         * Returns this so a reset can be chained. The parse method never calls it, so a caller
         * that reuses an instance must reset it before parsing again, or the new values are
         * appended after the old ones.
         */
        public f b() {
            a = ug.f;
            b = ug.f;
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // Writes each element with its own tag, in the unpacked form, even though the parser
            // also accepts packed runs. A null or empty array writes nothing.
            if (a != null && a.length > 0) {
                for (int i = 0; i < a.length; i++) {
                    output.a(1, a[i]);
                }
            }
            if (b != null && b.length > 0) {
                for (int i = 0; i < b.length; i++) {
                    output.a(2, b[i]);
                }
            }
            // super.a(output) runs after the declared fields, so whatever it writes comes after
            // them.
            super.a(output);
        }

        @Override
        protected int a() {
            // Mirrors the write method. Each element counts its value bytes from tw.d plus its
            // tag.
            int size = super.a();
            if (a != null && a.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < a.length; i++) {
                    dataSize += tw.d(a[i]);
                }
                // The a.length * 1 term is one tag byte per element. Field 1 with wire type 0 has
                // tag 8, and any tag below 128 fits in one varint byte. For three values of one
                // byte each, this adds 3 + 3 = 6.
                size += dataSize + a.length * 1;
            }
            if (b != null && b.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < b.length; i++) {
                    dataSize += tw.d(b[i]);
                }
                // Same count for field 2, whose tag 16 also fits in one byte.
                size += dataSize + b.length * 1;
            }
            return size;
        }

        /**
         * Reads tags until tag 0, filling fields 1 and 2 from either encoding. Repeated values are
         * appended to the arrays already held.
         */
        public f a(tv input) {
            int length;
            int limit;
            while (true) {
                // The tag combines field number and wire type as (field << 3) | type, which is how
                // the case labels below are derived.
                int tag = input.a();
                int existingLen;
                long[] newArray;
                switch (tag) {
                    // A zero tag ends parsing and returns the message as filled so far.
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, a single unpacked value that may be the
                    // first of a run with the same tag.
                    case 8: {
                        // The result of ug.a(input, 8) is used as the number of entries in the run
                        // that starts here, including this one, and sizes the new array.
                        int index = ug.a(input, 8);
                        existingLen = a == null ? 0 : a.length;
                        // The new array holds the old values plus the run. For 2 existing values
                        // and a run of 3, it has 5 slots.
                        newArray = new long[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(a, 0, newArray, 0, existingLen);
                        }
                        // Every value except the last is followed by input.a(), which consumes the
                        // tag of the next entry in the run. The last value is read after the loop
                        // without consuming a tag, because the outer loop's input.a() reads
                        // whatever tag follows the run. With 2 existing values and a run of 3,
                        // this loop fills slots 2 and 3, and slot 4 is filled just below.
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = input.e();
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = input.e();
                        a = newArray;
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, a length-prefixed run of packed values.
                    case 10: {
                        // Packed encoding: count the values first, then rewind and read them.
                        length = input.d(input.m());
                        // input.s() marks where the values begin. Returning there with
                        // input.f(startOffset) after counting lets the same bytes be read twice:
                        // once to size the array exactly and once to fill it.
                        int startOffset = input.s();
                        int count = 0;
                        // The counting pass reads values while input.q() stays above zero. Each
                        // input.e() call consumes one value, and its result is discarded.
                        while (input.q() > 0) {
                            input.e();
                            count++;
                        }
                        input.f(startOffset);
                        existingLen = a == null ? 0 : a.length;
                        // For 3 existing values and a packed run of 4, the array gets 7 slots. The
                        // old values are copied into slots 0 to 2, and slots 3 to 6 are read
                        // below.
                        newArray = new long[count + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(a, 0, newArray, 0, existingLen);
                        }
                        // Unlike the unpacked case, no tags sit between packed values, so no
                        // input.a() call is made inside this loop.
                        while (existingLen < newArray.length) {
                            newArray[existingLen] = input.e();
                            existingLen++;
                        }
                        a = newArray;
                        // The length kept from input.d is passed back to input.e only after the
                        // whole run is read. These two calls bracket the run and must stay paired.
                        input.e(length);
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, handled exactly like tag 8 but on array
                    // b.
                    case 16: {
                        int index = ug.a(input, 16);
                        existingLen = b == null ? 0 : b.length;
                        newArray = new long[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(b, 0, newArray, 0, existingLen);
                        }
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = input.e();
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = input.e();
                        b = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, the packed form. It follows the same
                    // count, rewind and fill steps as tag 10, with limit playing the role of
                    // length.
                    case 18: {
                        limit = input.d(input.m());
                        int startOffset = input.s();
                        int count = 0;
                        while (input.q() > 0) {
                            input.e();
                            count++;
                        }
                        input.f(startOffset);
                        existingLen = b == null ? 0 : b.length;
                        newArray = new long[count + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(b, 0, newArray, 0, existingLen);
                        }
                        while (existingLen < newArray.length) {
                            newArray[existingLen] = input.e();
                            existingLen++;
                        }
                        b = newArray;
                        // Passes limit back to input.e to close the bracket opened by input.d
                        // above.
                        input.e(limit);
                        break;
                    }
                    // Any other tag goes to super.a. When that call returns false, parsing stops
                    // and returns this; otherwise the loop reads the next tag.
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false.
            if (!(o instanceof f)) {
                return false;
            }
            f other = (f) o;
            // Both arrays go through ub.a, and the ag check below runs only when they match.
            boolean eq = ub.a(a, other.a)
                    && ub.a(b, other.b);
            // A null ag and one whose b() returns true are treated alike on both sides. Two such
            // messages are equal once their fields match; otherwise ag.equals decides.
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            // Reached only when eq is false.
            return eq;
        }

        @Override
        public int hashCode() {
            // 527 is 17 * 31, so this equals starting at 17 and folding in the class-name hash and
            // then the first array, each step as result * 31 + value.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + ub.a(a);
            result = result * 31 + ub.a(b);
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                // Multiplying by 31 without adding makes a null ag and one whose b() is true give
                // the same hash, matching the way equals treats them.
                result *= 31;
            }
            return result;
        }

        /**
         * Returns the parse result typed as ud, so a caller holding only the ud type can parse
         * into this message.
         */
        @Override
        public ud b(tv input) {
            return a(input);
        }
    }

    /**
     * Message with an Integer, two nested {@link f} messages and a Boolean.
     */
    final class a extends tx<a> {
        /**
         * The one zero-length array returned by b(). It is volatile, so the double-checked lock in
         * b() publishes the finished array to other threads.
         */
        private static volatile a[] e;

        /**
         * Field 1, read as a varint through input.g(). Null means the field is absent.
         */
        public Integer a;
        /**
         * Field 2, a nested message. Parsing reuses this instance if it is already set.
         */
        public f b;
        /**
         * Field 3, a nested message with the same reuse rule as b.
         */
        public f c;
        /**
         * Field 4, read through input.h(). Null means absent, so false is still written when set.
         */
        public Boolean d;

        public a() {
            c();
        }

        /**
         * The outer null check skips the lock once the array exists. The inner check under ub.c
         * stops two threads that both passed the outer check from creating two arrays. Because the
         * array has no slots, sharing it among many messages cannot mix up their elements.
         */
        public static a[] b() {
            if (e == null) {
                synchronized (ub.c) {
                    if (e == null) {
                        e = new a[0];
                    }
                }
            }
            return e;
        }

        /**
         * Clears all four fields to null, meaning absent. Nested f instances are dropped rather
         * than reset.
         */
        public a c() {
            a = null;
            b = null;
            c = null;
            d = null;
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // A field is written only when non-null, so a zero Integer or a false Boolean still
            // goes out.
            if (a != null) {
                output.a(1, a.intValue());
            }
            if (b != null) {
                // The cast to ud picks the nested-message overload of output.a, which writes f as
                // field 2.
                output.a(2, (ud) b);
            }
            if (c != null) {
                output.a(3, (ud) c);
            }
            if (d != null) {
                output.a(4, d.booleanValue());
            }
            super.a(output);
        }

        @Override
        protected int a() {
            // Mirrors the write method field by field. A field added to one of the two methods
            // must be added to the other in the same way.
            int size = super.a();
            if (a != null) {
                size += tw.c(1, a.intValue());
            }
            if (b != null) {
                size += tw.c(2, b);
            }
            if (c != null) {
                size += tw.c(3, c);
            }
            if (d != null) {
                size += tw.b(4, d.booleanValue());
            }
            return size;
        }

        /**
         * Scalar tags overwrite the current value, so the last occurrence of a field wins.
         */
        public a a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        a = input.g();
                        break;
                    // Tag 18 is field 2 with wire type 2. An existing b is passed to input.a again
                    // rather than replaced, so repeated occurrences go into one instance.
                    case 18:
                        if (b == null) {
                            b = new f();
                        }
                        input.a((ud) b);
                        break;
                    // Tag 26 is field 3 with wire type 2, with the same reuse of an existing c.
                    case 26:
                        if (c == null) {
                            c = new f();
                        }
                        input.a((ud) c);
                        break;
                    // Tag 32 is field 4 with wire type 0.
                    case 32:
                        d = input.h();
                        break;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            // Each field is compared null-safely: two nulls match, and otherwise the field's own
            // equals decides. For b and c that is f.equals.
            boolean eq = (a == null ? other.a == null : a.equals(other.a))
                    && (b == null ? other.b == null : b.equals(other.b))
                    && (c == null ? other.c == null : c.equals(other.c))
                    && (d == null ? other.d == null : d.equals(other.d));
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            return eq;
        }

        @Override
        public int hashCode() {
            // Same 17-and-31 scheme as f, with a null field adding 0.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + (a == null ? 0 : a.hashCode());
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                result *= 31;
            }
            return result;
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }
    }

    /**
     * Message with two Strings, a Long, a Float and a Double.
     */
    final class c extends tx<c> {
        /**
         * Shared zero-length array for b(). It is volatile for the same double-checked publication
         * as in class a.
         */
        private static volatile c[] f;

        public String a;
        public String b;
        public Long c;
        public Float d;
        public Double e;

        public c() {
            c();
        }

        /**
         * Lazy creation under ub.c, as in class a, with the same outer and inner null checks.
         */
        public static c[] b() {
            if (f == null) {
                synchronized (ub.c) {
                    if (f == null) {
                        f = new c[0];
                    }
                }
            }
            return f;
        }

        /**
         * Sets every field to null, meaning absent, and returns this for chaining.
         */
        public c c() {
            a = null;
            b = null;
            c = null;
            d = null;
            e = null;
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // Fields 1 and 2 are strings written with output.a. Fields 3 to 5 follow in
            // field-number order.
            if (a != null) {
                output.a(1, a);
            }
            if (b != null) {
                output.a(2, b);
            }
            if (c != null) {
                // The Long goes through output.b, and the size method pairs it with tw.e, so the
                // two calls must change together.
                output.b(3, c.longValue());
            }
            if (d != null) {
                output.a(4, d.floatValue());
            }
            if (e != null) {
                output.a(5, e.doubleValue());
            }
            super.a(output);
        }

        @Override
        protected int a() {
            // Each branch matches one branch of the write method. Floats and doubles are sized
            // through tw.b overloads.
            int size = super.a();
            if (a != null) {
                size += tw.b(1, a);
            }
            if (b != null) {
                size += tw.b(2, b);
            }
            if (c != null) {
                size += tw.e(3, c.longValue());
            }
            if (d != null) {
                size += tw.b(4, d.floatValue());
            }
            if (e != null) {
                size += tw.b(5, e.doubleValue());
            }
            return size;
        }

        public c a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2, a length-prefixed string.
                    case 10:
                        a = input.i();
                        break;
                    case 18:
                        b = input.i();
                        break;
                    // Tag 24 is field 3 with wire type 0, read as a Long through input.f().
                    case 24:
                        c = input.f();
                        break;
                    // Tag 37 is field 4 with wire type 5, four fixed bytes, read as the Float.
                    case 37:
                        d = input.d();
                        break;
                    // Tag 41 is field 5 with wire type 1, eight fixed bytes, read as the Double.
                    case 41:
                        e = input.c();
                        break;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof c)) {
                return false;
            }
            c other = (c) o;
            // All five fields are compared null-safely, and the ag rule below applies only when
            // they all match.
            boolean eq = (a == null ? other.a == null : a.equals(other.a))
                    && (b == null ? other.b == null : b.equals(other.b))
                    && (c == null ? other.c == null : c.equals(other.c))
                    && (d == null ? other.d == null : d.equals(other.d))
                    && (e == null ? other.e == null : e.equals(other.e));
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            return eq;
        }

        @Override
        public int hashCode() {
            // Folds in the five fields in declaration order, a null field adding 0.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + (a == null ? 0 : a.hashCode());
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            result = result * 31 + (e == null ? 0 : e.hashCode());
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                result *= 31;
            }
            return result;
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }
    }

    /**
     * Message with repeated {@link c} entries, a String, two Longs and an Integer.
     */
    final class b extends tx<b> {
        /**
         * Shared zero-length array returned by b(), lazily created under ub.c.
         */
        private static volatile b[] f;

        /**
         * Field 1, repeated c messages. A parse appends new entries after any already held.
         */
        public c[] a;
        public String b;
        public Long c_3;
        public Long d;
        public Integer e;

        public b() {
            c();
        }

        public static b[] b() {
            if (f == null) {
                synchronized (ub.c) {
                    if (f == null) {
                        f = new b[0];
                    }
                }
            }
            return f;
        }

        public b c() {
            // Starts from the shared empty array of c. Parsing never writes into it: with a length
            // of 0 the copy is skipped, and a new array replaces it.
            a = c.b();
            b = null;
            c_3 = null;
            d = null;
            e = null;
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // Null entries are skipped here, and the size method skips the same entries, so the
            // counted size stays in step with the bytes written.
            if (a != null && a.length > 0) {
                for (int i = 0; i < a.length; i++) {
                    c item = a[i];
                    if (item != null) {
                        output.a(1, (ud) item);
                    }
                }
            }
            if (b != null) {
                output.a(2, b);
            }
            // Fields 3 and 4 are both Longs written with output.b, paired with tw.e in the size
            // method.
            if (c_3 != null) {
                output.b(3, c_3.longValue());
            }
            if (d != null) {
                output.b(4, d.longValue());
            }
            if (e != null) {
                output.a(5, e.intValue());
            }
            super.a(output);
        }

        @Override
        protected int a() {
            int size = super.a();
            if (a != null && a.length > 0) {
                // Adds one nested-message size per non-null c, mirroring the write loop.
                for (int i = 0; i < a.length; i++) {
                    c item = a[i];
                    if (item != null) {
                        size += tw.c(1, item);
                    }
                }
            }
            if (b != null) {
                size += tw.b(2, b);
            }
            if (c_3 != null) {
                size += tw.e(3, c_3.longValue());
            }
            if (d != null) {
                size += tw.e(4, d.longValue());
            }
            if (e != null) {
                size += tw.c(5, e.intValue());
            }
            return size;
        }

        public b a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. This uses the same run scheme as the
                    // unpacked longs in f, but each slot gets a new c that input.a fills before
                    // the next tag is consumed.
                    case 10: {
                        int index = ug.a(input, 10);
                        int existingLen = a == null ? 0 : a.length;
                        c[] newArray = new c[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(a, 0, newArray, 0, existingLen);
                        }
                        // For 1 existing entry and a run of 2, the array has 3 slots. This loop
                        // fills slot 1 and reads the next tag, and slot 2 is filled below without
                        // reading a tag.
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = new c();
                            input.a((ud) newArray[existingLen]);
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = new c();
                        input.a((ud) newArray[existingLen]);
                        a = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, a string.
                    case 18:
                        b = input.i();
                        break;
                    // Tags 24, 32 and 40 are fields 3, 4 and 5 with wire type 0.
                    case 24:
                        c_3 = input.f();
                        break;
                    case 32:
                        d = input.f();
                        break;
                    case 40:
                        e = input.g();
                        break;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof b)) {
                return false;
            }
            b other = (b) o;
            // The c array goes through ub.a; the scalars are compared null-safely.
            boolean eq = ub.a(a, other.a)
                    && (b == null ? other.b == null : b.equals(other.b))
                    && (c_3 == null ? other.c_3 == null : c_3.equals(other.c_3))
                    && (d == null ? other.d == null : d.equals(other.d))
                    && (e == null ? other.e == null : e.equals(other.e));
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            return eq;
        }

        @Override
        public int hashCode() {
            // The array is hashed through ub.a, then the four scalars in declaration order.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + ub.a(a);
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c_3 == null ? 0 : c_3.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            result = result * 31 + (e == null ? 0 : e.hashCode());
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                result *= 31;
            }
            return result;
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }
    }

    /**
     * Message with a Long, two Strings, a Long, a Float and a Double.
     */
    final class g extends tx<g> {
        /**
         * In b() below, g in an expression such as g == null names this static field, while g in
         * new g[0] names the class. Java resolves a simple name to the variable before the type in
         * expression context.
         */
        private static volatile g[] g;

        public Long a;
        public String b;
        public String c;
        public Long d;
        public Float e;
        public Double f;

        public g() {
            c();
        }

        /**
         * Lazily creates the shared zero-length array under ub.c, with the same double check as
         * the other classes.
         */
        public static g[] b() {
            if (g == null) {
                synchronized (ub.c) {
                    if (g == null) {
                        g = new g[0];
                    }
                }
            }
            return g;
        }

        /**
         * Clears all six fields to null, meaning absent.
         */
        public g c() {
            a = null;
            b = null;
            c = null;
            d = null;
            e = null;
            f = null;
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // Field 1 is a Long written with output.b, and field 4 is written the same way.
            if (a != null) {
                output.b(1, a.longValue());
            }
            if (b != null) {
                output.a(2, b);
            }
            if (c != null) {
                output.a(3, c);
            }
            if (d != null) {
                output.b(4, d.longValue());
            }
            if (e != null) {
                output.a(5, e.floatValue());
            }
            if (f != null) {
                output.a(6, f.doubleValue());
            }
            super.a(output);
        }

        @Override
        protected int a() {
            // Mirrors the write method. Both Longs use tw.e, matching output.b.
            int size = super.a();
            if (a != null) {
                size += tw.e(1, a.longValue());
            }
            if (b != null) {
                size += tw.b(2, b);
            }
            if (c != null) {
                size += tw.b(3, c);
            }
            if (d != null) {
                size += tw.e(4, d.longValue());
            }
            if (e != null) {
                size += tw.b(5, e.floatValue());
            }
            if (f != null) {
                size += tw.b(6, f.doubleValue());
            }
            return size;
        }

        public g a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0.
                    case 8:
                        a = input.f();
                        break;
                    // Tags 18 and 26 are fields 2 and 3 with wire type 2, strings.
                    case 18:
                        b = input.i();
                        break;
                    case 26:
                        c = input.i();
                        break;
                    // Tag 32 is field 4 with wire type 0.
                    case 32:
                        d = input.f();
                        break;
                    // Tag 45 is field 5 with wire type 5, a four-byte Float.
                    case 45:
                        e = input.d();
                        break;
                    // Tag 49 is field 6 with wire type 1, an eight-byte Double.
                    case 49:
                        f = input.c();
                        break;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof g)) {
                return false;
            }
            g other = (g) o;
            // All six fields are compared null-safely before the ag rule is applied.
            boolean eq = (a == null ? other.a == null : a.equals(other.a))
                    && (b == null ? other.b == null : b.equals(other.b))
                    && (c == null ? other.c == null : c.equals(other.c))
                    && (d == null ? other.d == null : d.equals(other.d))
                    && (e == null ? other.e == null : e.equals(other.e))
                    && (f == null ? other.f == null : f.equals(other.f));
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            return eq;
        }

        @Override
        public int hashCode() {
            // Folds in all six fields in declaration order.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + (a == null ? 0 : a.hashCode());
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (d == null ? 0 : d.hashCode());
            result = result * 31 + (e == null ? 0 : e.hashCode());
            result = result * 31 + (f == null ? 0 : f.hashCode());
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                result *= 31;
            }
            return result;
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }
    }

    /**
     * Message with repeated {@link b}, {@link g} and {@link a} entries and many scalar fields.
     */
    final class e extends tx<e> {
        /**
         * Shared zero-length array for b(), lazily created under ub.c.
         */
        private static volatile e[] I;

        /**
         * Fields run from 1 to 36. Numbers 15 and 27 are never written or read, so their tags
         * reach the default branch when parsing.
         */
        public Integer a_4;
        /**
         * Field 2, repeated b messages. Parsing appends to this array.
         */
        public b[] b_3;
        /**
         * Field 3, repeated g messages. Parsing appends to this array.
         */
        public g[] c;
        public Long d;
        public Long e;
        public Long f;
        public Long h;
        public String i;
        public String j;
        public String k;
        public String l;
        public Integer m;
        public String n;
        public String o;
        public String p;
        public Long q;
        public Long r;
        public String s;
        public Boolean t;
        public String u;
        public Long v;
        public Integer w;
        public String x;
        public String y;
        /**
         * Holds field 26. equals and hashCode list it between f and h, unlike the write and size
         * methods. Every field must appear in both equals and hashCode for the two to stay
         * consistent.
         */
        public Long g_3;
        public Boolean z;
        /**
         * Field 29, repeated a messages. Parsing appends to this array.
         */
        public a[] A;
        public String B;
        public Integer C;
        public Integer D;
        public Integer E;
        public String F;
        public Long G;
        public Long H;

        public e() {
            c();
        }

        public static e[] b() {
            if (I == null) {
                synchronized (ub.c) {
                    if (I == null) {
                        I = new e[0];
                    }
                }
            }
            return I;
        }

        /**
         * The three repeated fields start from the shared empty arrays of b, g and a. Everything
         * else is nulled, meaning absent.
         */
        public e c() {
            a_4 = null;
            b_3 = b.b();
            c = g.b();
            d = null;
            e = null;
            f = null;
            h = null;
            i = null;
            j = null;
            k = null;
            l = null;
            m = null;
            n = null;
            o = null;
            p = null;
            q = null;
            r = null;
            s = null;
            t = null;
            u = null;
            v = null;
            w = null;
            x = null;
            y = null;
            g_3 = null;
            z = null;
            A = a.b();
            B = null;
            C = null;
            D = null;
            E = null;
            F = null;
            G = null;
            H = null;
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // Writes fields in ascending number order, each only when non-null, so false, 0 and
            // empty strings are still written once set.
            if (a_4 != null) {
                output.a(1, a_4.intValue());
            }
            // Null entries in the b_3, c and A arrays are skipped, and the size method skips the
            // same entries.
            if (b_3 != null && b_3.length > 0) {
                for (int i = 0; i < b_3.length; i++) {
                    b entry = b_3[i];
                    if (entry != null) {
                        output.a(2, (ud) entry);
                    }
                }
            }
            if (c != null && c.length > 0) {
                for (int i = 0; i < c.length; i++) {
                    g label = c[i];
                    if (label != null) {
                        output.a(3, (ud) label);
                    }
                }
            }
            if (d != null) {
                output.b(4, d.longValue());
            }
            if (e != null) {
                output.b(5, e.longValue());
            }
            if (f != null) {
                output.b(6, f.longValue());
            }
            if (h != null) {
                output.b(7, h.longValue());
            }
            if (i != null) {
                output.a(8, i);
            }
            if (j != null) {
                output.a(9, j);
            }
            if (k != null) {
                output.a(10, k);
            }
            if (l != null) {
                output.a(11, l);
            }
            if (m != null) {
                output.a(12, m.intValue());
            }
            if (n != null) {
                output.a(13, n);
            }
            if (o != null) {
                output.a(14, o);
            }
            if (p != null) {
                // Field 16 comes straight after 14, since 15 is not part of this message.
                output.a(16, p);
            }
            if (q != null) {
                output.b(17, q.longValue());
            }
            if (r != null) {
                output.b(18, r.longValue());
            }
            if (s != null) {
                output.a(19, s);
            }
            if (t != null) {
                output.a(20, t.booleanValue());
            }
            if (u != null) {
                output.a(21, u);
            }
            if (v != null) {
                output.b(22, v.longValue());
            }
            if (w != null) {
                output.a(23, w.intValue());
            }
            if (x != null) {
                output.a(24, x);
            }
            if (y != null) {
                output.a(25, y);
            }
            if (g_3 != null) {
                output.b(26, g_3.longValue());
            }
            if (z != null) {
                // Field 28 follows 26 because 27 is not part of this message.
                output.a(28, z.booleanValue());
            }
            if (A != null && A.length > 0) {
                for (int i = 0; i < A.length; i++) {
                    a attachment = A[i];
                    if (attachment != null) {
                        output.a(29, (ud) attachment);
                    }
                }
            }
            if (B != null) {
                output.a(30, B);
            }
            if (C != null) {
                output.a(31, C.intValue());
            }
            if (D != null) {
                output.a(32, D.intValue());
            }
            if (E != null) {
                output.a(33, E.intValue());
            }
            if (F != null) {
                output.a(34, F);
            }
            if (G != null) {
                output.b(35, G.longValue());
            }
            if (H != null) {
                output.b(36, H.longValue());
            }
            super.a(output);
        }

        @Override
        protected int a() {
            // Mirrors the write method one branch per field. Strings use tw.b, Integers tw.c and
            // Longs tw.e, matching the write calls.
            int size = super.a();
            if (a_4 != null) {
                size += tw.c(1, a_4.intValue());
            }
            if (b_3 != null && b_3.length > 0) {
                for (int i = 0; i < b_3.length; i++) {
                    b entry = b_3[i];
                    if (entry != null) {
                        size += tw.c(2, entry);
                    }
                }
            }
            if (c != null && c.length > 0) {
                for (int i = 0; i < c.length; i++) {
                    g label = c[i];
                    if (label != null) {
                        size += tw.c(3, label);
                    }
                }
            }
            if (d != null) {
                size += tw.e(4, d.longValue());
            }
            if (e != null) {
                size += tw.e(5, e.longValue());
            }
            if (f != null) {
                size += tw.e(6, f.longValue());
            }
            if (h != null) {
                size += tw.e(7, h.longValue());
            }
            if (i != null) {
                size += tw.b(8, i);
            }
            if (j != null) {
                size += tw.b(9, j);
            }
            if (k != null) {
                size += tw.b(10, k);
            }
            if (l != null) {
                size += tw.b(11, l);
            }
            if (m != null) {
                size += tw.c(12, m.intValue());
            }
            if (n != null) {
                size += tw.b(13, n);
            }
            if (o != null) {
                size += tw.b(14, o);
            }
            if (p != null) {
                size += tw.b(16, p);
            }
            if (q != null) {
                size += tw.e(17, q.longValue());
            }
            if (r != null) {
                size += tw.e(18, r.longValue());
            }
            if (s != null) {
                size += tw.b(19, s);
            }
            if (t != null) {
                size += tw.b(20, t.booleanValue());
            }
            if (u != null) {
                size += tw.b(21, u);
            }
            if (v != null) {
                size += tw.e(22, v.longValue());
            }
            if (w != null) {
                size += tw.c(23, w.intValue());
            }
            if (x != null) {
                size += tw.b(24, x);
            }
            if (y != null) {
                size += tw.b(25, y);
            }
            if (g_3 != null) {
                size += tw.e(26, g_3.longValue());
            }
            if (z != null) {
                size += tw.b(28, z.booleanValue());
            }
            if (A != null && A.length > 0) {
                for (int i = 0; i < A.length; i++) {
                    a attachment = A[i];
                    if (attachment != null) {
                        size += tw.c(29, attachment);
                    }
                }
            }
            if (B != null) {
                size += tw.b(30, B);
            }
            if (C != null) {
                size += tw.c(31, C.intValue());
            }
            if (D != null) {
                size += tw.c(32, D.intValue());
            }
            if (E != null) {
                size += tw.c(33, E.intValue());
            }
            if (F != null) {
                size += tw.b(34, F);
            }
            if (G != null) {
                size += tw.e(35, G.longValue());
            }
            if (H != null) {
                size += tw.e(36, H.longValue());
            }
            return size;
        }

        /**
         * Tags above 127 still arrive as one int from input.a(). Each case label is (field << 3) |
         * wire type.
         */
        public e a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        a_4 = input.g();
                        break;
                    // Tag 18 is field 2 with wire type 2. A run of b messages is appended the same
                    // way as c in class b, with a new instance per slot.
                    case 18: {
                        int index = ug.a(input, 18);
                        int existingLen = b_3 == null ? 0 : b_3.length;
                        b[] newArray = new b[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(b_3, 0, newArray, 0, existingLen);
                        }
                        // Each entry but the last is followed by input.a() to consume the next
                        // entry's tag. The last is read below so the outer loop can read the tag
                        // after the run.
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = new b();
                            input.a((ud) newArray[existingLen]);
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = new b();
                        input.a((ud) newArray[existingLen]);
                        b_3 = newArray;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2, a run of g messages appended after the
                    // existing ones.
                    case 26: {
                        int index = ug.a(input, 26);
                        int existingLen = c == null ? 0 : c.length;
                        g[] newArray = new g[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(c, 0, newArray, 0, existingLen);
                        }
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = new g();
                            input.a((ud) newArray[existingLen]);
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = new g();
                        input.a((ud) newArray[existingLen]);
                        c = newArray;
                        break;
                    }
                    // Tags 32 to 56 in steps of 8 are fields 4 to 7 with wire type 0, all Longs.
                    case 32:
                        d = input.f();
                        break;
                    case 40:
                        e = input.f();
                        break;
                    case 48:
                        f = input.f();
                        break;
                    case 56:
                        h = input.f();
                        break;
                    // Tags 66 to 114 in steps of 8, other than 96, are length-prefixed strings for
                    // fields 8 to 11, 13 and 14.
                    case 66:
                        i = input.i();
                        break;
                    case 74:
                        j = input.i();
                        break;
                    case 82:
                        k = input.i();
                        break;
                    case 90:
                        l = input.i();
                        break;
                    // Tag 96 is field 12 with wire type 0.
                    case 96:
                        m = input.g();
                        break;
                    case 106:
                        n = input.i();
                        break;
                    case 114:
                        o = input.i();
                        break;
                    // Tag 130 is 16 << 3 | 2, field 16 as a string, the first tag here above 127.
                    case 130:
                        p = input.i();
                        break;
                    case 136:
                        q = input.f();
                        break;
                    case 144:
                        r = input.f();
                        break;
                    case 154:
                        s = input.i();
                        break;
                    // Tag 160 is 20 << 3, field 20 as a Boolean.
                    case 160:
                        t = input.h();
                        break;
                    case 170:
                        u = input.i();
                        break;
                    case 176:
                        v = input.f();
                        break;
                    case 184:
                        w = input.g();
                        break;
                    case 194:
                        x = input.i();
                        break;
                    case 202:
                        y = input.i();
                        break;
                    case 208:
                        g_3 = input.f();
                        break;
                    // Tag 224 is 28 << 3, field 28 as a Boolean.
                    case 224:
                        z = input.h();
                        break;
                    // Tag 234 is 29 << 3 | 2, a run of a messages appended after the existing
                    // ones.
                    case 234: {
                        int index = ug.a(input, 234);
                        int existingLen = A == null ? 0 : A.length;
                        a[] newArray = new a[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(A, 0, newArray, 0, existingLen);
                        }
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = new a();
                            input.a((ud) newArray[existingLen]);
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = new a();
                        input.a((ud) newArray[existingLen]);
                        A = newArray;
                        break;
                    }
                    case 242:
                        B = input.i();
                        break;
                    case 248:
                        C = input.g();
                        break;
                    // Tag 256 is 32 << 3, field 32 as an Integer.
                    case 256:
                        D = input.g();
                        break;
                    case 264:
                        E = input.g();
                        break;
                    case 274:
                        F = input.i();
                        break;
                    case 280:
                        G = input.f();
                        break;
                    // Tag 288 is 36 << 3, the last field, as a Long.
                    case 288:
                        H = input.f();
                        break;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof e)) {
                return false;
            }
            e other = (e) o;
            // The three arrays go through ub.a, and the 32 boxed fields are compared null-safely.
            // this.o is spelled out but means the same field as o.
            boolean eq = (a_4 == null ? other.a_4 == null : a_4.equals(other.a_4))
                    && ub.a(b_3, other.b_3)
                    && ub.a(c, other.c)
                    && (d == null ? other.d == null : d.equals(other.d))
                    && (e == null ? other.e == null : e.equals(other.e))
                    && (f == null ? other.f == null : f.equals(other.f))
                    && (g_3 == null ? other.g_3 == null : g_3.equals(other.g_3))
                    && (h == null ? other.h == null : h.equals(other.h))
                    && (i == null ? other.i == null : i.equals(other.i))
                    && (j == null ? other.j == null : j.equals(other.j))
                    && (k == null ? other.k == null : k.equals(other.k))
                    && (l == null ? other.l == null : l.equals(other.l))
                    && (m == null ? other.m == null : m.equals(other.m))
                    && (n == null ? other.n == null : n.equals(other.n))
                    && (this.o == null ? other.o == null : this.o.equals(other.o))
                    && (p == null ? other.p == null : p.equals(other.p))
                    && (q == null ? other.q == null : q.equals(other.q))
                    && (r == null ? other.r == null : r.equals(other.r))
                    && (s == null ? other.s == null : s.equals(other.s))
                    && (t == null ? other.t == null : t.equals(other.t))
                    && (u == null ? other.u == null : u.equals(other.u))
                    && (v == null ? other.v == null : v.equals(other.v))
                    && (w == null ? other.w == null : w.equals(other.w))
                    && (x == null ? other.x == null : x.equals(other.x))
                    && (y == null ? other.y == null : y.equals(other.y))
                    && (z == null ? other.z == null : z.equals(other.z))
                    && ub.a(A, other.A)
                    && (B == null ? other.B == null : B.equals(other.B))
                    && (C == null ? other.C == null : C.equals(other.C))
                    && (D == null ? other.D == null : D.equals(other.D))
                    && (E == null ? other.E == null : E.equals(other.E))
                    && (F == null ? other.F == null : F.equals(other.F))
                    && (G == null ? other.G == null : G.equals(other.G))
                    && (H == null ? other.H == null : H.equals(other.H));
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            return eq;
        }

        @Override
        public int hashCode() {
            // Folds in every field, with null adding 0 and the arrays going through ub.a. The
            // order must stay fixed, since it changes the result.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + (a_4 == null ? 0 : a_4.hashCode());
            result = result * 31 + ub.a(b_3);
            result = result * 31 + ub.a(c);
            result = result * 31 + (d == null ? 0 : d.hashCode());
            result = result * 31 + (e == null ? 0 : e.hashCode());
            result = result * 31 + (f == null ? 0 : f.hashCode());
            result = result * 31 + (g_3 == null ? 0 : g_3.hashCode());
            result = result * 31 + (h == null ? 0 : h.hashCode());
            result = result * 31 + (i == null ? 0 : i.hashCode());
            result = result * 31 + (j == null ? 0 : j.hashCode());
            result = result * 31 + (k == null ? 0 : k.hashCode());
            result = result * 31 + (l == null ? 0 : l.hashCode());
            result = result * 31 + (m == null ? 0 : m.hashCode());
            result = result * 31 + (n == null ? 0 : n.hashCode());
            result = result * 31 + (o == null ? 0 : o.hashCode());
            result = result * 31 + (p == null ? 0 : p.hashCode());
            result = result * 31 + (q == null ? 0 : q.hashCode());
            result = result * 31 + (r == null ? 0 : r.hashCode());
            result = result * 31 + (s == null ? 0 : s.hashCode());
            result = result * 31 + (t == null ? 0 : t.hashCode());
            result = result * 31 + (u == null ? 0 : u.hashCode());
            result = result * 31 + (v == null ? 0 : v.hashCode());
            result = result * 31 + (w == null ? 0 : w.hashCode());
            result = result * 31 + (x == null ? 0 : x.hashCode());
            result = result * 31 + (y == null ? 0 : y.hashCode());
            result = result * 31 + (z == null ? 0 : z.hashCode());
            result = result * 31 + ub.a(A);
            result = result * 31 + (B == null ? 0 : B.hashCode());
            result = result * 31 + (C == null ? 0 : C.hashCode());
            result = result * 31 + (D == null ? 0 : D.hashCode());
            result = result * 31 + (E == null ? 0 : E.hashCode());
            result = result * 31 + (F == null ? 0 : F.hashCode());
            result = result * 31 + (G == null ? 0 : G.hashCode());
            result = result * 31 + (H == null ? 0 : H.hashCode());
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                result *= 31;
            }
            return result;
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }
    }

    /**
     * Message holding repeated {@link e} entries.
     */
    final class d extends tx<d> {
        /**
         * Field 1, repeated e messages. Parsing appends to this array.
         */
        public e[] a;

        public d() {
            b();
        }

        public d b() {
            // Starts from the shared empty array of e, which parsing never writes into.
            a = e.b();
            ag = null;
            ah = -1;
            return this;
        }

        @Override
        public void a(tw output) throws tw.a {
            // Skips null entries, and the size method below skips the same ones.
            if (a != null && a.length > 0) {
                for (int i = 0; i < a.length; i++) {
                    e record = a[i];
                    if (record != null) {
                        output.a(1, (ud) record);
                    }
                }
            }
            super.a(output);
        }

        @Override
        protected int a() {
            int size = super.a();
            if (a != null && a.length > 0) {
                for (int i = 0; i < a.length; i++) {
                    e record = a[i];
                    if (record != null) {
                        size += tw.c(1, record);
                    }
                }
            }
            return size;
        }

        public d a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. A run of e messages is read with one new
                    // e per slot and appended after the existing entries.
                    case 10: {
                        int index = ug.a(input, 10);
                        int existingLen = a == null ? 0 : a.length;
                        e[] newArray = new e[index + existingLen];
                        if (existingLen != 0) {
                            System.arraycopy(a, 0, newArray, 0, existingLen);
                        }
                        // For 0 existing entries and a run of 1, the array has one slot. This loop
                        // does not run, and that slot is filled below without consuming a tag.
                        while (existingLen < newArray.length - 1) {
                            newArray[existingLen] = new e();
                            input.a((ud) newArray[existingLen]);
                            input.a();
                            existingLen++;
                        }
                        newArray[existingLen] = new e();
                        input.a((ud) newArray[existingLen]);
                        a = newArray;
                        break;
                    }
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof d)) {
                return false;
            }
            d other = (d) o;
            // Only the e array is compared, through ub.a, before the ag rule.
            boolean eq = ub.a(a, other.a);
            if (eq) {
                if (ag == null || ag.b()) {
                    return other.ag == null || other.ag.b();
                }
                return ag.equals(other.ag);
            }
            return eq;
        }

        @Override
        public int hashCode() {
            // Hashes the array through ub.a on top of the 527 seed, then applies the same ag rule
            // as equals.
            int result = (getClass().getName().hashCode() + 527) * 31
                    + ub.a(a);
            if (ag != null && !ag.b()) {
                result = result * 31 + ag.hashCode();
            } else {
                result *= 31;
            }
            return result;
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }
    }
}
