/*
 * Defines six message classes that reset to default values, deep-copy themselves, write to a tw
 * output, report their encoded size and parse from a tv input; d is the outer message and holds c,
 * f, a, b and an array of e. Every constructor calls the reset method, so a new object holds
 * exactly the defaults that the write and size methods compare against and skip. Each size method
 * repeats its writer's conditions field by field, so the two must change together or the size will
 * not match the bytes written. Parsing loops over tags until tag 0 or until the inherited handler
 * refuses a tag, and every tag equals the field number times eight plus the protocol-buffer wire
 * type. Equality and hashing cover every instance field plus the inherited ag, which counts as
 * absent when it is null or when ag.b() returns true.
 */
package com.google.android.gms.c;

import java.util.Arrays;

/**
 * Groups the six message classes as static nested types; the interface declares no methods of its
 * own.
 */
public interface uh {
    /**
     * Outer message with 23 fields written as field numbers 1 to 24, with 5 never used. Field 20
     * (u) is the only field in this class that is parsed both from separate entries and from a
     * packed run.
     */
    public static final class d extends tx implements Cloneable {
        public long a;
        public String d;
        /**
         * Field 3. Reset points it at the shared zero-length array from e.b(), and each parse
         * replaces it with a longer array that keeps the old elements in front.
         */
        public e[] h;
        public byte[] i;
        public b j;
        public byte[] k;
        public a n;
        public String l;
        public boolean g;
        public int e_3;
        public int f;
        public String m;
        public String o;
        public long p;
        /**
         * Field 15. Reset sets it to 180000, and the writer and size method skip it at that value,
         * so a fresh object encodes nothing for it; 0 is a value that does get written.
         */
        public c q;
        public long b;
        public byte[] r;
        /**
         * Field 19. The parser keeps only 0, 1 or 2 and leaves t unchanged for any other number.
         */
        public int t;
        /**
         * Field 20. It is always written unpacked, but each parse, packed or not, appends to the
         * values already held.
         */
        public int[] u;
        public long c;
        public long v;
        public f w;
        public String s;

        public d() {
            b();
        }

        /**
         * Returns each field to the value the writer treats as absent: 0, false, "", null for
         * nested messages, the ug arrays for array fields and 180000 for p. It returns this, which
         * lets the constructor and callers chain it.
         */
        public d b() {
            a = 0L;
            b = 0L;
            c = 0L;
            d = "";
            e_3 = 0;
            f = 0;
            g = false;
            // e.b() hands back one cached zero-length array, so resetting allocates nothing for h.
            h = e.b();
            i = ug.l;
            j = null;
            k = ug.l;
            l = "";
            m = "";
            n = null;
            o = "";
            // This must stay equal to the constant tested in the writer and size method, or a
            // reset object would start encoding field 15.
            p = 180000L;
            q = null;
            r = ug.l;
            s = "";
            t = 0;
            u = ug.e;
            v = 0L;
            w = null;
            // Nulling ag makes equals and hashCode treat it as absent, so two reset objects
            // compare equal.
            ag = null;
            ah = -1;
            return this;
        }

        /**
         * Deep copy. It takes the first copy from super.d(), then clones each nested message and
         * each e element so that changes to the copy's nested objects do not reach this one.
         */
        public d c() {
            try {
                // This calls super.d() rather than this.d(), because this.d() goes through clone()
                // back into c() and would recurse without end.
                d copy = (d)super.d();
                // Null or empty arrays are left as super.d() produced them. Null slots inside h
                // stay null in the new array.
                if (h != null && h.length > 0) {
                    copy.h = new e[h.length];
                    for (int i = 0; i < h.length; ++i) {
                        if (h[i] != null) {
                            copy.h[i] = (e)h[i].clone();
                        }
                    }
                }
                if (j != null) {
                    copy.j = (b)j.clone();
                }
                if (n != null) {
                    copy.n = (a)n.clone();
                }
                if (q != null) {
                    copy.q = (c)q.clone();
                }
                // Cloning an int[] copies the values themselves, so the copy's u can be edited on
                // its own.
                if (u != null && u.length > 0) {
                    copy.u = (int[]) u.clone();
                }
                if (w != null) {
                    copy.w = (f)w.clone();
                }
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        /**
         * clone(), d() and e() all funnel into c(), so every copy path gives the same deep copy.
         */
        public Object clone() {
            return c();
        }

        public tx d() {
            return (d)clone();
        }

        public ud e() {
            return (d)clone();
        }

        /**
         * Writes the fields in the order 1 to 4, then 6 to 24, skipping any field that still holds
         * its reset value, then lets super.a append the inherited data.
         */
        public void a(tw output) throws tw.a {
            if (this.a != 0L) {
                // Fields 1, 17, 21 and 22 use output.b here and tw.e in the size method, while
                // field 15 uses output.c and tw.f. Each writer call must stay paired with its size
                // call.
                output.b(1, this.a);
            }
            if (this.d != null && !this.d.equals("")) {
                output.a(2, this.d);
            }
            if (this.h != null && this.h.length > 0) {
                for (int i = 0; i < this.h.length; ++i) {
                    e element = this.h[i];
                    // Null elements are skipped, and the size method skips them under the same
                    // test, so a null slot adds no bytes.
                    if (element != null) {
                        output.a(3, element);
                    }
                }
            }
            // Arrays.equals compares content, so a byte array equal in content to ug.l is skipped
            // even when it is a different object. The same test guards fields 6 and 18.
            if (!Arrays.equals(this.i, ug.l)) {
                output.a(4, this.i);
            }
            if (!Arrays.equals(this.k, ug.l)) {
                output.a(6, this.k);
            }
            if (this.n != null) {
                output.a(7, this.n);
            }
            if (this.l != null && !this.l.equals("")) {
                output.a(8, this.l);
            }
            if (this.j != null) {
                output.a(9, this.j);
            }
            if (this.g) {
                output.a(10, this.g);
            }
            if (this.e_3 != 0) {
                output.a(11, this.e_3);
            }
            if (this.f != 0) {
                output.a(12, this.f);
            }
            if (this.m != null && !this.m.equals("")) {
                output.a(13, this.m);
            }
            if (this.o != null && !this.o.equals("")) {
                output.a(14, this.o);
            }
            // This compares with the reset default rather than with zero. For example, p = 0 is
            // written, while p = 180000 is left out.
            if (this.p != 180000L) {
                output.c(15, this.p);
            }
            if (this.q != null) {
                output.a(16, this.q);
            }
            if (this.b != 0L) {
                output.b(17, this.b);
            }
            if (!Arrays.equals(this.r, ug.l)) {
                output.a(18, this.r);
            }
            if (this.t != 0) {
                output.a(19, this.t);
            }
            if (this.u != null && this.u.length > 0) {
                // Each value goes out as its own field-20 entry, never packed, even though the
                // parser also accepts the packed form under tag 162.
                for (int i = 0; i < this.u.length; ++i) {
                    output.a(20, this.u[i]);
                }
            }
            if (this.c != 0L) {
                output.b(21, this.c);
            }
            if (this.v != 0L) {
                output.b(22, this.v);
            }
            if (this.w != null) {
                output.a(23, this.w);
            }
            if (this.s != null && !this.s.equals("")) {
                output.a(24, this.s);
            }
            // Inherited data is written after all known fields.
            super.a(output);
        }

        /**
         * Starts from the inherited size and adds each field's encoded size under exactly the
         * condition the writer uses.
         */
        protected int a() {
            int size = super.a();
            if (this.a != 0L) {
                size += tw.e(1, this.a);
            }
            if (this.d != null && !this.d.equals("")) {
                size += tw.b(2, this.d);
            }
            if (this.h != null && this.h.length > 0) {
                for (int i = 0; i < this.h.length; ++i) {
                    e element = this.h[i];
                    if (element != null) {
                        size += tw.c(3, element);
                    }
                }
            }
            if (!Arrays.equals(this.i, ug.l)) {
                size += tw.b(4, this.i);
            }
            if (!Arrays.equals(this.k, ug.l)) {
                size += tw.b(6, this.k);
            }
            if (this.n != null) {
                size += tw.c(7, this.n);
            }
            if (this.l != null && !this.l.equals("")) {
                size += tw.b(8, this.l);
            }
            if (this.j != null) {
                size += tw.c(9, this.j);
            }
            if (this.g) {
                size += tw.b(10, this.g);
            }
            if (this.e_3 != 0) {
                size += tw.c(11, this.e_3);
            }
            if (this.f != 0) {
                size += tw.c(12, this.f);
            }
            if (this.m != null && !this.m.equals("")) {
                size += tw.b(13, this.m);
            }
            if (this.o != null && !this.o.equals("")) {
                size += tw.b(14, this.o);
            }
            if (this.p != 180000L) {
                size += tw.f(15, this.p);
            }
            if (this.q != null) {
                size += tw.c(16, this.q);
            }
            if (this.b != 0L) {
                size += tw.e(17, this.b);
            }
            if (!Arrays.equals(this.r, ug.l)) {
                size += tw.b(18, this.r);
            }
            if (this.t != 0) {
                size += tw.c(19, this.t);
            }
            // Each u entry costs its value's size plus a tag. Tag 160 (20 × 8 + 0) is above 127,
            // so it needs two varint bytes, which is why 2 is added per element; three values add
            // dataSize + 6.
            if (this.u != null && this.u.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.u.length; ++i) {
                    dataSize += tw.c(this.u[i]);
                }
                size += dataSize;
                size += 2 * this.u.length;
            }
            if (this.c != 0L) {
                size += tw.e(21, this.c);
            }
            if (this.v != 0L) {
                size += tw.e(22, this.v);
            }
            if (this.w != null) {
                size += tw.c(23, this.w);
            }
            if (this.s != null && !this.s.equals("")) {
                size += tw.b(24, this.s);
            }
            return size;
        }

        /**
         * Reads tags until tag 0 or until super.a refuses one. Scalar fields are overwritten,
         * existing nested objects are passed back to input.a, and arrays are appended to, so
         * parsing into a non-reset object merges into it rather than replacing it.
         */
        public d a(tv input) {
            while (true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown tags go to super.a. A false result stops parsing and returns the
                        // object as filled so far.
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.a = input.f();
                        break;
                    case 18:
                        this.d = input.i();
                        break;
                    case 26:
                        // The result of ug.a decides how many new slots to add. For example, with
                        // 2 existing elements and a result of 3, the new array has length 5: slots
                        // 2 and 3 are filled inside the loop and slot 4 after it.
                        int arrayLength = ug.a(input, 26);
                        int i = this.h == null ? 0 : this.h.length;
                        e[] newArray = new e[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.h, 0, newArray, 0, i);
                        }
                        // input.a() between elements consumes the repeated tag. The last element
                        // is read without that call, so the outer loop's input.a() picks up
                        // whatever tag follows.
                        while (i < newArray.length - 1) {
                            newArray[i] = new e();
                            input.a(newArray[i]);
                            input.a();
                            i++;
                        }
                        newArray[i] = new e();
                        input.a(newArray[i]);
                        this.h = newArray;
                        break;
                    case 34:
                        this.i = input.j();
                        break;
                    case 50:
                        this.k = input.j();
                        break;
                    case 58:
                        // An existing n is reused, so a second field-7 occurrence is read into the
                        // same object instead of replacing it.
                        if (this.n == null) {
                            this.n = new a();
                        }
                        input.a(this.n);
                        break;
                    case 66:
                        this.l = input.i();
                        break;
                    case 74:
                        if (this.j == null) {
                            this.j = new b();
                        }
                        input.a(this.j);
                        break;
                    case 80:
                        this.g = input.h();
                        break;
                    case 88:
                        this.e_3 = input.g();
                        break;
                    case 96:
                        this.f = input.g();
                        break;
                    case 106:
                        this.m = input.i();
                        break;
                    case 114:
                        this.o = input.i();
                        break;
                    case 120:
                        this.p = input.l();
                        break;
                    case 130:
                        if (this.q == null) {
                            this.q = new c();
                        }
                        input.a(this.q);
                        break;
                    case 136:
                        this.b = input.f();
                        break;
                    case 146:
                        this.r = input.j();
                        break;
                    case 152:
                        // Any other value is read, which consumes its bytes, and then dropped.
                        int value = input.g();
                        switch(value) {
                            case 0:
                            case 1:
                            case 2:
                                this.t = value;
                                break;
                        }
                        break;
                    case 160:
                        int arrayLength2 = ug.a(input, 160);
                        int i2 = this.u == null ? 0 : this.u.length;
                        int[] newArray2 = new int[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.u, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.g();
                            input.a();
                            i2++;
                        }
                        newArray2[i2] = input.g();
                        this.u = newArray2;
                        break;
                    case 162: {
                        // Packed values: count them, rewind, then read them into the array.
                        int newLimit = input.d(input.m());
                        // The value returned by input.d is kept in newLimit and handed to input.e
                        // only after the run has been read, so those two calls bracket the packed
                        // bytes.
                        int dataSize = 0;
                        int startPos = input.s();
                        while (input.q() > 0) {
                            input.g();
                            dataSize++;
                        }
                        // Rewinding lets the second loop read the same values again. The count
                        // from the first pass sizes the array exactly: 2 old values plus 3 packed
                        // ones give length 5.
                        input.f(startPos);
                        i2 = this.u == null ? 0 : this.u.length;
                        newArray2 = new int[i2 + dataSize];
                        if (i2 != 0) {
                            System.arraycopy(this.u, 0, newArray2, 0, i2);
                        }
                        // There is no input.a() between values here, because a packed run carries
                        // no tags inside it.
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.g();
                            i2++;
                        }
                        this.u = newArray2;
                        // This must come after the last read, so that the outer loop resumes on
                        // the bytes that follow the packed run.
                        input.e(newLimit);
                        break;
                    }
                    case 168:
                        this.c = input.f();
                        break;
                    case 176:
                        this.v = input.f();
                        break;
                    case 186:
                        if (this.w == null) {
                            this.w = new f();
                        }
                        input.a(this.w);
                        break;
                    case 194:
                        this.s = input.i();
                        break;
                }
            }
        }

        /**
         * Entry point typed as ud. It returns the same object that a(input) filled.
         */
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Starts at 17 and mixes in the class name, then each field, multiplying by 31 each time.
         * Longs fold as x ^ (x >>> 32), so a = 1 adds 1, and booleans add 1231 or 1237, as
         * Long.hashCode and Boolean.hashCode do.
         */
        public int hashCode() {
            int result = 17;
            result = result * 31 + getClass().getName().hashCode();
            result = result * 31 + (int) (this.a ^ this.a >>> 32);
            result = result * 31 + (int) (this.b ^ this.b >>> 32);
            result = result * 31 + (int) (this.c ^ this.c >>> 32);
            result = result * 31 + (this.d == null ? 0 : this.d.hashCode());
            result = result * 31 + this.e_3;
            result = result * 31 + this.f;
            result = result * 31 + (this.g ? 1231 : 1237);
            // h and u go through ub.a here, and equals also uses ub.a for them, so hashing and
            // equality treat these arrays alike.
            result = result * 31 + ub.a(this.h);
            result = result * 31 + Arrays.hashCode(this.i);
            result = result * 31 + (this.j == null ? 0 : this.j.hashCode());
            result = result * 31 + Arrays.hashCode(this.k);
            result = result * 31 + (this.l == null ? 0 : this.l.hashCode());
            result = result * 31 + (this.m == null ? 0 : this.m.hashCode());
            result = result * 31 + (this.n == null ? 0 : this.n.hashCode());
            result = result * 31 + (this.o == null ? 0 : this.o.hashCode());
            result = result * 31 + (int) (this.p ^ this.p >>> 32);
            result = result * 31 + (this.q == null ? 0 : this.q.hashCode());
            result = result * 31 + Arrays.hashCode(this.r);
            result = result * 31 + (this.s == null ? 0 : this.s.hashCode());
            result = result * 31 + this.t;
            result = result * 31 + ub.a(this.u);
            result = result * 31 + (int) (this.v ^ this.v >>> 32);
            result = result * 31 + (this.w == null ? 0 : this.w.hashCode());
            // A null ag and one whose b() returns true both add 0, which matches equals treating
            // them as the same.
            result = result * 31 + (this.ag == null || this.ag.b() ? 0 : this.ag.hashCode());
            return result;
        }

        /**
         * Compares the same fields that hashCode mixes, using null-safe checks for strings and
         * nested messages and content checks for byte arrays.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof d)) {
                return false;
            }
            d other = (d) o;
            if (this.a != other.a) {
                return false;
            }
            if (this.b != other.b) {
                return false;
            }
            if (this.c != other.c) {
                return false;
            }
            if (this.d == null ? other.d != null : !this.d.equals(other.d)) {
                return false;
            }
            if (this.e_3 != other.e_3) {
                return false;
            }
            if (this.f != other.f) {
                return false;
            }
            if (this.g != other.g) {
                return false;
            }
            if (!ub.a(this.h, other.h)) {
                return false;
            }
            if (!Arrays.equals(this.i, other.i)) {
                return false;
            }
            if (this.j == null ? other.j != null : !this.j.equals(other.j)) {
                return false;
            }
            if (!Arrays.equals(this.k, other.k)) {
                return false;
            }
            if (this.l == null ? other.l != null : !this.l.equals(other.l)) {
                return false;
            }
            if (this.m == null ? other.m != null : !this.m.equals(other.m)) {
                return false;
            }
            if (this.n == null ? other.n != null : !this.n.equals(other.n)) {
                return false;
            }
            if (this.o == null ? other.o != null : !this.o.equals(other.o)) {
                return false;
            }
            if (this.p != other.p) {
                return false;
            }
            if (this.q == null ? other.q != null : !this.q.equals(other.q)) {
                return false;
            }
            if (!Arrays.equals(this.r, other.r)) {
                return false;
            }
            if (this.s == null ? other.s != null : !this.s.equals(other.s)) {
                return false;
            }
            if (this.t != other.t) {
                return false;
            }
            if (!ub.a(this.u, other.u)) {
                return false;
            }
            if (this.v != other.v) {
                return false;
            }
            if (this.w == null ? other.w != null : !this.w.equals(other.w)) {
                return false;
            }
            // When this ag counts as absent, the result depends only on whether other's ag also
            // counts as absent; otherwise the two ag objects are compared with equals.
            if (this.ag == null || this.ag.b()) {
                return other.ag == null || other.ag.b();
            } else {
                return this.ag.equals(other.ag);
            }
        }
    }

    /**
     * Message with a byte array as field 1, repeated byte arrays as field 2, a boolean as field 3
     * and a string as field 4. d holds one as q, field 16.
     */
    public static final class c extends tx implements Cloneable {
        public byte[] a;
        public byte[][] c;
        public boolean d;
        public String b;

        public c() {
            b();
        }

        /**
         * The repeated field c is reset to ug.k, the array the size and write methods test for
         * length before looping.
         */
        public c b() {
            a = ug.l;
            b = "";
            c = ug.k;
            d = false;
            ag = null;
            ah = -1;
            return this;
        }

        /**
         * Only c gets extra copying. Cloning a byte[][] makes a new outer array that points at the
         * same inner byte arrays, so those inner arrays are still shared with this object.
         */
        public c c() {
            try {
                c copy = (c)super.d();
                if (c != null && c.length > 0) {
                    copy.c = (byte[][]) c.clone();
                }
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Object clone() {
            return c();
        }

        public tx d() {
            return (c)clone();
        }

        public ud e() {
            return (c)clone();
        }

        public void a(tw output) throws tw.a {
            if (!Arrays.equals(this.a, ug.l)) {
                output.a(1, this.a);
            }
            // Each non-null inner array becomes its own field-2 entry, and null entries are
            // skipped.
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; ++i) {
                    byte[] element = this.c[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            if (this.d) {
                output.a(3, this.d);
            }
            if (this.b != null && !this.b.equals("")) {
                output.a(4, this.b);
            }
            super.a(output);
        }

        protected int a() {
            int size = super.a();
            if (!Arrays.equals(this.a, ug.l)) {
                size += tw.b(1, this.a);
            }
            // Non-null entries are counted here because the writer skips nulls. Each written entry
            // adds one byte for tag 18, so {x, null, y} adds dataSize + 2.
            if (this.c != null && this.c.length > 0) {
                int dataSize = 0;
                int arrayLength = 0;
                for (int i = 0; i < this.c.length; ++i) {
                    byte[] element = this.c[i];
                    if (element != null) {
                        ++arrayLength;
                        dataSize += tw.c(element);
                    }
                }
                size += dataSize;
                size += 1 * arrayLength;
            }
            if (this.d) {
                size += tw.b(3, this.d);
            }
            if (this.b != null && !this.b.equals("")) {
                size += tw.b(4, this.b);
            }
            return size;
        }

        public c a(tv input) {
            while (true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        this.a = input.j();
                        break;
                    case 18:
                        // Repeated byte arrays are appended with the same slot-count and
                        // tag-skipping scheme as d's field 3.
                        int arrayLength = ug.a(input, 18);
                        int i = this.c == null ? 0 : this.c.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.j();
                            input.a();
                            i++;
                        }
                        newArray[i] = input.j();
                        this.c = newArray;
                        break;
                    case 24:
                        this.d = input.h();
                        break;
                    case 34:
                        this.b = input.i();
                        break;
                }
            }
        }

        public ud b(tv input) {
            return a(input);
        }

        /**
         * Fields are mixed in the order a, b, c, d rather than by field number. Changing this
         * order changes the hash values but not equality.
         */
        public int hashCode() {
            int result = 17;
            result = result * 31 + getClass().getName().hashCode();
            result = result * 31 + Arrays.hashCode(this.a);
            result = result * 31 + (this.b == null ? 0 : this.b.hashCode());
            result = result * 31 + ub.a(this.c);
            result = result * 31 + (this.d ? 1231 : 1237);
            result = result * 31 + (this.ag == null || this.ag.b() ? 0 : this.ag.hashCode());
            return result;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof c)) {
                return false;
            }
            c other = (c) o;
            if (!Arrays.equals(this.a, other.a)) {
                return false;
            }
            if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
                return false;
            }
            if (!ub.a(this.c, other.c)) {
                return false;
            }
            if (this.d != other.d) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                return other.ag == null || other.ag.b();
            } else {
                return this.ag.equals(other.ag);
            }
        }
    }

    /**
     * Message with two int fields whose defaults are -1 and 0. d holds one as w, field 23.
     */
    public static final class f extends tx implements Cloneable {
        public int a;
        public int b;

        public f() {
            b();
        }

        public f b() {
            // a defaults to -1 rather than 0, so 0 is written out, and -1 is the value the writer
            // and size method skip.
            a = -1;
            b = 0;
            ag = null;
            ah = -1;
            return this;
        }

        /**
         * With no arrays or nested messages, nothing beyond super.d() is copied here.
         */
        public f c() {
            try {
                return (f)super.d();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Object clone() {
            return c();
        }

        public tx d() {
            return (f)clone();
        }

        public ud e() {
            return (f)clone();
        }

        public void a(tw output) throws tw.a {
            // The test is against -1, the reset value, not 0.
            if (this.a != -1) {
                output.a(1, this.a);
            }
            if (this.b != 0) {
                output.a(2, this.b);
            }
            super.a(output);
        }

        protected int a() {
            int size = super.a();
            if (this.a != -1) {
                size += tw.c(1, this.a);
            }
            if (this.b != 0) {
                size += tw.c(2, this.b);
            }
            return size;
        }

        public f a(tv input) {
            while (true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        // Only -1 through 17 are stored in a. Any other value is read and
                        // discarded, keeping the previous a.
                        int value = input.g();
                        switch(value) {
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case -1:
                                this.a = value;
                                break;
                        }
                        break;
                    case 16:
                        // Only 0 through 16 and 100 are stored in b. A value such as 50 is read
                        // and ignored.
                        int value17 = input.g();
                        switch(value17) {
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 100:
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.b = value17;
                                break;
                        }
                        break;
                }
            }
        }

        public ud b(tv input) {
            return a(input);
        }

        public int hashCode() {
            int result = 17;
            result = result * 31 + getClass().getName().hashCode();
            result = result * 31 + this.a;
            result = result * 31 + this.b;
            result = result * 31 + (this.ag == null || this.ag.b() ? 0 : this.ag.hashCode());
            return result;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof f)) {
                return false;
            }
            f other = (f) o;
            if (this.a != other.a) {
                return false;
            }
            if (this.b != other.b) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                return other.ag == null || other.ag.b();
            } else {
                return this.ag.equals(other.ag);
            }
        }
    }

    /**
     * Message with five repeated fields: strings as fields 1 and 2, ints as field 3 and longs as
     * fields 4 and 5. The numeric fields are parsed both one by one and packed, and d holds one of
     * these as n, field 7.
     */
    public static final class a extends tx implements Cloneable {
        public String[] a;
        public String[] b;
        public int[] c;
        public long[] d;
        public long[] e;

        public a() {
            b();
        }

        /**
         * All five lists start at shared ug arrays, which the writer and size method test for
         * length before looping.
         */
        public a b() {
            a = ug.j;
            b = ug.j;
            c = ug.e;
            d = ug.f;
            e = ug.f;
            ag = null;
            ah = -1;
            return this;
        }

        /**
         * Each non-empty array is cloned so the copy's lists are separate. Cloning String arrays
         * shallowly is enough because String is immutable.
         */
        public a c() {
            try {
                a copy = (a)super.d();
                if (this.a != null && this.a.length > 0) {
                    copy.a = (String[]) this.a.clone();
                }
                if (this.b != null && this.b.length > 0) {
                    copy.b = (String[]) this.b.clone();
                }
                if (this.c != null && this.c.length > 0) {
                    copy.c = (int[]) this.c.clone();
                }
                if (this.d != null && this.d.length > 0) {
                    copy.d = (long[]) this.d.clone();
                }
                if (this.e != null && this.e.length > 0) {
                    copy.e = (long[]) this.e.clone();
                }
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Object clone() {
            return c();
        }

        public tx d() {
            return (a)clone();
        }

        public ud e() {
            return (a)clone();
        }

        /**
         * Every list is written one entry at a time with its own tag, never packed. Null strings
         * are skipped.
         */
        public void a(tw output) throws tw.a {
            if (this.a != null && this.a.length > 0) {
                for (int i = 0; i < this.a.length; ++i) {
                    String element = this.a[i];
                    if (element != null) {
                        output.a(1, element);
                    }
                }
            }
            if (this.b != null && this.b.length > 0) {
                for (int i = 0; i < this.b.length; ++i) {
                    String element = this.b[i];
                    if (element != null) {
                        output.a(2, element);
                    }
                }
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; ++i) {
                    output.a(3, this.c[i]);
                }
            }
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; ++i) {
                    output.b(4, this.d[i]);
                }
            }
            if (this.e != null && this.e.length > 0) {
                for (int i = 0; i < this.e.length; ++i) {
                    output.b(5, this.e[i]);
                }
            }
            super.a(output);
        }

        /**
         * Each list adds its data size plus one tag byte per written entry, because tags 10, 18,
         * 24, 32 and 40 all fit in one varint byte. For example, c = {1, 2} adds dataSize + 2.
         */
        protected int a() {
            int size = super.a();
            if (this.a != null && this.a.length > 0) {
                int dataSize = 0;
                int arrayLength = 0;
                for (int i = 0; i < this.a.length; ++i) {
                    String element = this.a[i];
                    if (element != null) {
                        ++arrayLength;
                        dataSize += tw.b(element);
                    }
                }
                size += dataSize;
                size += 1 * arrayLength;
            }
            if (this.b != null && this.b.length > 0) {
                int dataSize = 0;
                int arrayLength = 0;
                for (int i = 0; i < this.b.length; ++i) {
                    String element = this.b[i];
                    if (element != null) {
                        ++arrayLength;
                        dataSize += tw.b(element);
                    }
                }
                size += dataSize;
                size += 1 * arrayLength;
            }
            // Int and long entries cannot be null, so the element count is simply the array
            // length.
            if (this.c != null && this.c.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.c.length; ++i) {
                    dataSize += tw.c(this.c[i]);
                }
                size += dataSize;
                size += 1 * this.c.length;
            }
            if (this.d != null && this.d.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.d.length; ++i) {
                    dataSize += tw.e(this.d[i]);
                }
                size += dataSize;
                size += 1 * this.d.length;
            }
            if (this.e != null && this.e.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.e.length; ++i) {
                    dataSize += tw.e(this.e[i]);
                }
                size += dataSize;
                size += 1 * this.e.length;
            }
            return size;
        }

        public a a(tv input) {
            while (true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Repeated strings for field 1 are appended with the slot-count and
                        // tag-skipping scheme used in d.
                        int arrayLength = ug.a(input, 10);
                        int i = this.a == null ? 0 : this.a.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.a, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.i();
                            input.a();
                            i++;
                        }
                        newArray[i] = input.i();
                        this.a = newArray;
                        break;
                    case 18:
                        int arrayLength2 = ug.a(input, 18);
                        int j = this.b == null ? 0 : this.b.length;
                        String[] newArray2 = new String[j + arrayLength2];
                        if (j != 0) {
                            System.arraycopy(this.b, 0, newArray2, 0, j);
                        }
                        while (j < newArray2.length - 1) {
                            newArray2[j] = input.i();
                            input.a();
                            j++;
                        }
                        newArray2[j] = input.i();
                        this.b = newArray2;
                        break;
                    case 24:
                        int arrayLength3 = ug.a(input, 24);
                        int k = this.c == null ? 0 : this.c.length;
                        int[] newArray3 = new int[k + arrayLength3];
                        if (k != 0) {
                            System.arraycopy(this.c, 0, newArray3, 0, k);
                        }
                        while (k < newArray3.length - 1) {
                            newArray3[k] = input.g();
                            input.a();
                            k++;
                        }
                        newArray3[k] = input.g();
                        this.c = newArray3;
                        break;
                    case 26: {
                        // Packed values: count them, rewind, then read them into the array.
                        int newLimit = input.d(input.m());
                        // Packed form of field 3 (tag 26 = 3 × 8 + 2), sharing the c array with
                        // the unpacked tag 24. Mixed input therefore appends both kinds, in
                        // arrival order.
                        int dataSize = 0;
                        int startPos = input.s();
                        while (input.q() > 0) {
                            input.g();
                            dataSize++;
                        }
                        input.f(startPos);
                        int k2 = this.c == null ? 0 : this.c.length;
                        newArray3 = new int[k2 + dataSize];
                        if (k2 != 0) {
                            System.arraycopy(this.c, 0, newArray3, 0, k2);
                        }
                        while (k2 < newArray3.length) {
                            newArray3[k2] = input.g();
                            k2++;
                        }
                        this.c = newArray3;
                        input.e(newLimit);
                        break;
                    }
                    case 32:
                        int arrayLength4 = ug.a(input, 32);
                        int l = this.d == null ? 0 : this.d.length;
                        long[] newArray4 = new long[l + arrayLength4];
                        if (l != 0) {
                            System.arraycopy(this.d, 0, newArray4, 0, l);
                        }
                        while (l < newArray4.length - 1) {
                            newArray4[l] = input.f();
                            input.a();
                            l++;
                        }
                        newArray4[l] = input.f();
                        this.d = newArray4;
                        break;
                    // Packed form of field 4 (tag 34). The first pass counts longs with the
                    // no-argument input.f(), and input.f(startPos2) then precedes reading the same
                    // longs into the array.
                    case 34: {
                        int newLimit2 = input.d(input.m());
                        int dataSize2 = 0;
                        int startPos2 = input.s();
                        while (input.q() > 0) {
                            input.f();
                            dataSize2++;
                        }
                        // Here the one-argument f returns to the start of the run; the no-argument
                        // f on either side of it reads values.
                        input.f(startPos2);
                        int l2 = this.d == null ? 0 : this.d.length;
                        newArray4 = new long[l2 + dataSize2];
                        if (l2 != 0) {
                            System.arraycopy(this.d, 0, newArray4, 0, l2);
                        }
                        while (l2 < newArray4.length) {
                            newArray4[l2] = input.f();
                            l2++;
                        }
                        this.d = newArray4;
                        input.e(newLimit2);
                        break;
                    }
                    case 40:
                        int arrayLength5 = ug.a(input, 40);
                        int m = this.e == null ? 0 : this.e.length;
                        long[] newArray5 = new long[m + arrayLength5];
                        if (m != 0) {
                            System.arraycopy(this.e, 0, newArray5, 0, m);
                        }
                        while (m < newArray5.length - 1) {
                            newArray5[m] = input.f();
                            input.a();
                            m++;
                        }
                        newArray5[m] = input.f();
                        this.e = newArray5;
                        break;
                    // Packed form of field 5 (tag 42), appended to e just as tag 34 appends to d.
                    case 42: {
                        int newLimit3 = input.d(input.m());
                        int dataSize3 = 0;
                        int startPos3 = input.s();
                        while (input.q() > 0) {
                            input.f();
                            dataSize3++;
                        }
                        input.f(startPos3);
                        int m2 = this.e == null ? 0 : this.e.length;
                        newArray5 = new long[m2 + dataSize3];
                        if (m2 != 0) {
                            System.arraycopy(this.e, 0, newArray5, 0, m2);
                        }
                        while (m2 < newArray5.length) {
                            newArray5[m2] = input.f();
                            m2++;
                        }
                        this.e = newArray5;
                        input.e(newLimit3);
                        break;
                    }
                }
            }
        }

        public ud b(tv input) {
            return a(input);
        }

        /**
         * Every list goes through ub.a, as it does in equals, so arrays with the same content hash
         * alike.
         */
        public int hashCode() {
            int result = 17;
            result = result * 31 + getClass().getName().hashCode();
            result = result * 31 + ub.a(this.a);
            result = result * 31 + ub.a(this.b);
            result = result * 31 + ub.a(this.c);
            result = result * 31 + ub.a(this.d);
            result = result * 31 + ub.a(this.e);
            result = result * 31 + (this.ag == null || this.ag.b() ? 0 : this.ag.hashCode());
            return result;
        }

        /**
         * Lists are compared through ub.a, and ag follows the same rule as in the other classes.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            if (!ub.a(this.a, other.a)) {
                return false;
            }
            if (!ub.a(this.b, other.b)) {
                return false;
            }
            if (!ub.a(this.c, other.c)) {
                return false;
            }
            if (!ub.a(this.d, other.d)) {
                return false;
            }
            if (!ub.a(this.e, other.e)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                return other.ag == null || other.ag.b();
            } else {
                return this.ag.equals(other.ag);
            }
        }
    }

    /**
     * Message with an int as field 1 and strings as fields 2 and 3. d holds one as j, field 9.
     */
    public static final class b extends tx implements Cloneable {
        public int a;
        public String b;
        public String c;

        public b() {
            b();
        }

        /**
         * Strings reset to "", which the writer skips, so a reset object encodes only inherited
         * data.
         */
        public b b() {
            a = 0;
            b = "";
            c = "";
            ag = null;
            ah = -1;
            return this;
        }

        /**
         * There are no arrays or nested messages, so super.d() alone produces the copy.
         */
        public b c() {
            try {
                return (b)super.d();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Object clone() {
            return c();
        }

        public tx d() {
            return (b)clone();
        }

        public ud e() {
            return (b)clone();
        }

        /**
         * Fields are written in number order, and each is skipped at its reset value.
         */
        public void a(tw output) throws tw.a {
            if (a != 0) {
                output.a(1, a);
            }
            if (b != null && !b.equals("")) {
                output.a(2, b);
            }
            if (c != null && !c.equals("")) {
                output.a(3, c);
            }
            super.a(output);
        }

        protected int a() {
            int size = super.a();
            if (a != 0) {
                size += tw.c(1, a);
            }
            if (b != null && !b.equals("")) {
                size += tw.b(2, b);
            }
            if (c != null && !c.equals("")) {
                size += tw.b(3, c);
            }
            return size;
        }

        public b a(tv input) {
            while (true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                    // Unlike t in d and both fields of f, any int value is accepted for a.
                    case 8:
                        a = input.g();
                        break;
                    case 18:
                        b = input.i();
                        break;
                    case 26:
                        c = input.i();
                        break;
                }
            }
        }

        public ud b(tv input) {
            return a(input);
        }

        /**
         * Mixes a, b and c in field order with the same 17/31 scheme as the other classes.
         */
        public int hashCode() {
            int result = 17;
            result = result * 31 + getClass().getName().hashCode();
            result = result * 31 + a;
            result = result * 31 + (b == null ? 0 : b.hashCode());
            result = result * 31 + (c == null ? 0 : c.hashCode());
            result = result * 31 + (ag == null || ag.b() ? 0 : ag.hashCode());
            return result;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof b)) {
                return false;
            }
            b other = (b) o;
            if (a != other.a) {
                return false;
            }
            if (b == null ? other.b != null : !b.equals(other.b)) {
                return false;
            }
            if (c == null ? other.c != null : !c.equals(other.c)) {
                return false;
            }
            if (ag == null || ag.b()) {
                return other.ag == null || other.ag.b();
            } else {
                return ag.equals(other.ag);
            }
        }
    }

    /**
     * Message with two string fields. d keeps an array of them as h, field 3.
     */
    public static final class e extends tx implements Cloneable {
        /**
         * Cached zero-length array returned by b(). It is volatile so that a thread seeing it
         * non-null also sees it fully built.
         */
        private static volatile e[] c;
        public String a;
        public String b;

        // Shared empty array, created lazily.
        public static e[] b() {
            // The outer null check avoids locking once the array exists. The inner check, made
            // under the lock, stops two threads from each creating an array.
            if (c == null) {
                synchronized (ub.c) {
                    if (c == null) {
                        c = new e[0];
                    }
                }
            }
            return c;
        }

        public e() {
            c();
        }

        /**
         * In this class reset is c() and copying is h(); in the other five, reset is b() and
         * copying is c().
         */
        public e c() {
            a = "";
            b = "";
            ag = null;
            ah = -1;
            return this;
        }

        /**
         * With only string fields, the copy from super.d() is returned as is.
         */
        public e h() {
            try {
                return (e)super.d();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Object clone() {
            return h();
        }

        public tx d() {
            return (e)clone();
        }

        public ud e() {
            return (e)clone();
        }

        /**
         * Empty or null strings are skipped, and the size method below applies the same two tests.
         */
        public void a(tw output) throws tw.a {
            if (this.a != null && !this.a.equals("")) {
                output.a(1, this.a);
            }
            if (this.b != null && !this.b.equals("")) {
                output.a(2, this.b);
            }
            super.a(output);
        }

        protected int a() {
            int size = super.a();
            if (this.a != null && !this.a.equals("")) {
                size += tw.b(1, this.a);
            }
            if (this.b != null && !this.b.equals("")) {
                size += tw.b(2, this.b);
            }
            return size;
        }

        /**
         * Tag 10 fills a and tag 18 fills b. A repeated tag overwrites the earlier value instead
         * of appending.
         */
        public e a(tv input) {
            while (true) {
                int tag = input.a();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        this.a = input.i();
                        break;
                    case 18:
                        this.b = input.i();
                        break;
                }
            }
        }

        public ud b(tv input) {
            return a(input);
        }

        /**
         * Mixes the class name, a, b and ag with the same 17/31 scheme, so it stays consistent
         * with equals below.
         */
        public int hashCode() {
            int result = 17;
            result = result * 31 + getClass().getName().hashCode();
            result = result * 31 + (this.a == null ? 0 : this.a.hashCode());
            result = result * 31 + (this.b == null ? 0 : this.b.hashCode());
            result = result * 31 + (this.ag == null || this.ag.b() ? 0 : this.ag.hashCode());
            return result;
        }

        /**
         * Null-safe string comparison for a and b, then the shared ag rule.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof e)) {
                return false;
            }
            e other = (e) o;
            if (this.a == null ? other.a != null : !this.a.equals(other.a)) {
                return false;
            }
            if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                return other.ag == null || other.ag.b();
            } else {
                return this.ag.equals(other.ag);
            }
        }
    }
}
