/*
 * Holds six nested message types that describe a tree of records, with a at the root holding
 * arrays of e and b, b holding an array of c and one d, e holding one c, and c holding one f and
 * one d. Each type follows one pattern: a() totals the encoded size, a(tw) writes the set fields,
 * a(tv) reads tags until 0 or an unhandled tag, b(tv) forwards to a(tv), and a reset method
 * restores the constructor's state. The tag numbers follow the protocol buffer rule of field
 * number times eight plus wire type, so the case numbers in each reader match the field numbers
 * its writer uses. The size and write methods visit fields in the same order and skip the same
 * null values and null array elements, so their results must stay in step when a field is added.
 */
package com.google.android.gms.c;

/**
 * Message types that are written with {@link tw} and read back from {@link tv}.
 */
public interface ei {
    /**
     * Root record with an optional integer in field 1, repeated e entries in field 2 and repeated
     * b entries in field 3.
     */
    final class a extends tx<a> {
        /**
         * Lazily created zero-length array returned by b(). It has no slots to fill, so one
         * instance can serve as the empty default of every holder of a[] fields.
         */
        private static volatile a[] d;
        public Integer a;
        public e[] b_3;
        public b[] c;

        /**
         * Leaves a null and starts both repeated fields at the shared empty arrays from e.b() and
         * b.b(). It sets ag to null and ah to -1, which is the same state that c() restores.
         */
        public a() {
            this.a = null;
            this.b_3 = e.b();
            this.c = b.b();
            this.ag = null;
            this.ah = -1;
        }

        /**
         * Double-checked creation of the shared empty array. The volatile field lets the first
         * null test skip the lock once the array exists, and locking on ub.c serializes the first
         * creation with the other classes' factories.
         */
        public static a[] b() {
            if (d == null) {
                synchronized (ub.c) {
                    // This check is repeated inside the lock because another thread may have
                    // created the array after the first test and before this thread got the lock.
                    if (d == null) {
                        d = new a[0];
                    }
                }
            }
            return d;
        }

        /**
         * Starts from super.a() and adds one term per set field. Each non-null element of a
         * repeated field adds its own tw.c term with the field number, so three non-null e entries
         * add three field-2 terms.
         */
        @Override
        protected int a() {
            int i = 0;
            int size = super.a();
            if (this.a != null) {
                size += tw.c(1, this.a.intValue());
            }
            // Null elements are skipped here just as a(tw) skips them, so the total counts exactly
            // what gets written.
            if (this.b_3 != null && this.b_3.length > 0) {
                int total = size;
                for (int j = 0; j < this.b_3.length; j++) {
                    e header = this.b_3[j];
                    if (header != null) {
                        total += tw.c(2, header);
                    }
                }
                size = total;
            }
            if (this.c != null && this.c.length > 0) {
                while (i < this.c.length) {
                    b group = this.c[i];
                    if (group != null) {
                        size += tw.c(3, group);
                    }
                    i++;
                }
            }
            return size;
        }

        /**
         * Reads one tag per pass and dispatches on it. Known fields are stored and the loop
         * continues, while tag 0 or a tag that super.a rejects breaks out of the switch to the
         * return. A scalar seen twice keeps the later value, and repeated entries are appended to
         * what the arrays already hold.
         */
        public a a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    // A tag of 0 leaves the switch and returns this, ending the parse.
                    case 0:
                        break;
                    // Tag 8 is field 1 with wire type 0, and the value comes from input.g().
                    case 8:
                        this.a = Integer.valueOf(input.g());
                        continue;
                    // Tag 18 is field 2 with wire type 2. ug.a gives the number of new entries,
                    // and the array grows by that much past the existing ones. For example, with 2
                    // entries already present and a count of 3, the new array has 5 slots, slots 0
                    // and 1 are copied, and slots 2 to 4 are read.
                    case 18: {
                        int count = ug.a(input, 18);
                        int i = this.b_3 == null ? 0 : this.b_3.length;
                        e[] entries = new e[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.b_3, 0, entries, 0, i);
                        }
                        // Stops one short of the end because input.a() between entries is the same
                        // call the outer loop uses to fetch each tag. Skipping it after the last
                        // entry lets the loop's own call read the following tag. In the 5-slot
                        // example, slots 2 and 3 are read here and each is followed by input.a().
                        while (i < entries.length - 1) {
                            entries[i] = new e();
                            input.a(entries[i]);
                            input.a();
                            i++;
                        }
                        // The final slot, slot 4 in the example, is filled after the loop without
                        // the trailing input.a() call.
                        entries[i] = new e();
                        input.a(entries[i]);
                        this.b_3 = entries;
                        continue;
                    }
                    // Tag 26 is field 3, handled the same way as field 2 but with b entries
                    // appended to c.
                    case 26: {
                        int count = ug.a(input, 26);
                        int i = this.c == null ? 0 : this.c.length;
                        b[] groups = new b[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.c, 0, groups, 0, i);
                        }
                        while (i < groups.length - 1) {
                            groups[i] = new b();
                            input.a(groups[i]);
                            input.a();
                            i++;
                        }
                        groups[i] = new b();
                        input.a(groups[i]);
                        this.c = groups;
                        continue;
                    }
                    // Unrecognized tags go to super.a(input, tag). A true result continues
                    // reading, while false breaks and returns this with the tag left unhandled.
                    default:
                        if (!super.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Writes field 1, then each non-null e as field 2, then each non-null b as field 3, in the
         * same order and with the same skips as a().
         */
        @Override
        public void a(tw output) throws tw.a {
            if (this.a != null) {
                output.a(1, this.a.intValue());
            }
            if (this.b_3 != null && this.b_3.length > 0) {
                for (int i = 0; i < this.b_3.length; i++) {
                    e header = this.b_3[i];
                    if (header != null) {
                        output.a(2, header);
                    }
                }
            }
            if (this.c != null && this.c.length > 0) {
                for (int i = 0; i < this.c.length; i++) {
                    b group = this.c[i];
                    if (group != null) {
                        output.a(3, group);
                    }
                }
            }
            // super.a(output) runs after all known fields, so whatever the base writes always
            // follows them.
            super.a(output);
        }

        /**
         * Forwards to the typed a(tv) and returns the same object, widened to ud.
         */
        @Override
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Puts the object back into the constructor's state and returns this so the call can be
         * chained.
         */
        public a c() {
            this.a = null;
            this.b_3 = e.b();
            this.c = b.b();
            this.ag = null;
            this.ah = -1;
            return this;
        }

        /**
         * Compares a with null-aware equals, compares both arrays through ub.a, then compares ag.
         * The first mismatch among the known fields returns false at once.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof a)) {
                return false;
            }
            a container = (a) obj;
            if (this.a == null) {
                if (container.a != null) {
                    return false;
                }
            } else if (!this.a.equals(container.a)) {
                return false;
            }
            // The arrays are handed to ub.a whole, so any rule about null arrays or null elements
            // comes from ub.a rather than from this method.
            if (!ub.a(this.b_3, container.b_3)) {
                return false;
            }
            if (!ub.a(this.c, container.c)) {
                return false;
            }
            // ag counts as absent when it is null or when ag.b() returns true. Two objects with
            // absent ag are equal here even if one holds null and the other holds an instance
            // whose b() is true. Otherwise this.ag.equals decides.
            if (this.ag == null || this.ag.b()) {
                if (container.ag != null && !container.ag.b()) {
                    equal = false;
                }
            } else if (!this.ag.equals(container.ag)) {
                equal = false;
            }
            return equal;
        }

        /**
         * Folds the class name hash, a and the two array hashes with factor 31, then adds the ag
         * hash only when ag is present under the same rule as equals. Int arithmetic wraps on
         * overflow.
         */
        @Override
        public int hashCode() {
            int hash = ((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31;
            int result = ((((hash + ub.a(this.b_3)) * 31) + ub.a(this.c)) * 31) + ((this.ag == null || this.ag.b()) ? 0 : this.ag.hashCode());
            return result;
        }
    }

    /**
     * Record with an optional integer in field 1, a string in field 2, repeated c entries in field
     * 3, a boolean in field 4 and one nested d in field 5.
     */
    public final class b extends tx<b> {
        /**
         * Shared zero-length array returned by b(), created once under ub.c in the same way as the
         * other factories.
         */
        private static volatile b[] f;
        public Integer a;
        public String b;
        public c[] c_3;
        public Boolean d;
        public d e;

        /**
         * Starts every scalar and e at null and c_3 at the shared empty c array. c() restores
         * exactly this state.
         */
        public b() {
            this.a = null;
            this.b = null;
            this.c_3 = c.b();
            this.d = null;
            this.e = null;
            this.ag = null;
            this.ah = -1;
        }

        /**
         * Same double-checked lazy creation as a.b(), so every call after the first returns the
         * same instance.
         */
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

        /**
         * Adds the tw.b term for the string and the boolean, and the tw.c term for the integer,
         * each c entry and the nested d. It mirrors the order and skips of a(tw).
         */
        @Override
        protected int a() {
            int size = super.a();
            if (this.a != null) {
                size += tw.c(1, this.a.intValue());
            }
            if (this.b != null) {
                size += tw.b(2, this.b);
            }
            // The running total continues from size and collects the c entries, the boolean and d.
            // The result is the same as keeping a single accumulator.
            int total = size;
            if (this.c_3 != null && this.c_3.length > 0) {
                for (int i = 0; i < this.c_3.length; i++) {
                    c result = this.c_3[i];
                    if (result != null) {
                        total += tw.c(3, result);
                    }
                }
            }
            if (this.d != null) {
                total += tw.b(4, this.d.booleanValue());
            }
            if (this.e != null) {
                total += tw.c(5, this.e);
            }
            return total;
        }

        /**
         * Uses the same tag loop as a.a(tv). Scalars overwrite, c entries append, and the nested d
         * is read in place.
         */
        public b a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.a = Integer.valueOf(input.g());
                        continue;
                    // Tag 18 is field 2 with wire type 2, read as a string through input.i().
                    case 18:
                        this.b = input.i();
                        continue;
                    // Appends the new c entries after the existing ones. Each entry except the
                    // last is followed by input.a(), and the outer loop's own call reads the tag
                    // after the last one.
                    case 26: {
                        int count = ug.a(input, 26);
                        int i = this.c_3 == null ? 0 : this.c_3.length;
                        c[] children = new c[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.c_3, 0, children, 0, i);
                        }
                        while (i < children.length - 1) {
                            children[i] = new c();
                            input.a(children[i]);
                            input.a();
                            i++;
                        }
                        children[i] = new c();
                        input.a(children[i]);
                        this.c_3 = children;
                        continue;
                    }
                    // Tag 32 is field 4 with wire type 0, read as a boolean through input.h().
                    case 32:
                        this.d = Boolean.valueOf(input.h());
                        continue;
                    // Tag 42 is field 5. An existing d is reused and handed to input.a again, so a
                    // second occurrence goes into the same object instead of a new one. A fresh d
                    // is created only when e is null.
                    case 42:
                        if (this.e == null) {
                            this.e = new d();
                        }
                        input.a(this.e);
                        continue;
                    default:
                        if (!super.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Writes fields 1 to 5 in order, each only when set. Null c entries are skipped, and
         * super.a(output) comes last.
         */
        @Override
        public void a(tw output) throws tw.a {
            if (this.a != null) {
                output.a(1, this.a.intValue());
            }
            if (this.b != null) {
                output.a(2, this.b);
            }
            if (this.c_3 != null && this.c_3.length > 0) {
                for (int i = 0; i < this.c_3.length; i++) {
                    c result = this.c_3[i];
                    if (result != null) {
                        output.a(3, result);
                    }
                }
            }
            if (this.d != null) {
                output.a(4, this.d.booleanValue());
            }
            if (this.e != null) {
                output.a(5, this.e);
            }
            super.a(output);
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Clears every field back to the constructor's values, including the empty c array, and
         * returns this.
         */
        public b c() {
            this.a = null;
            this.b = null;
            this.c_3 = c.b();
            this.d = null;
            this.e = null;
            this.ag = null;
            this.ah = -1;
            return this;
        }

        /**
         * Compares a, b, d and e with null-aware equals and c_3 through ub.a, returning false at
         * the first difference. ag then decides under the rule that null or ag.b() true means
         * absent.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof b)) {
                return false;
            }
            b group = (b) obj;
            if (this.a == null) {
                if (group.a != null) {
                    return false;
                }
            } else if (!this.a.equals(group.a)) {
                return false;
            }
            if (this.b == null) {
                if (group.b != null) {
                    return false;
                }
            } else if (!this.b.equals(group.b)) {
                return false;
            }
            if (!ub.a(this.c_3, group.c_3)) {
                return false;
            }
            if (this.d == null) {
                if (group.d != null) {
                    return false;
                }
            } else if (!this.d.equals(group.d)) {
                return false;
            }
            if (this.e == null) {
                if (group.e != null) {
                    return false;
                }
            } else if (!this.e.equals(group.e)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                if (group.ag != null && !group.ag.b()) {
                    equal = false;
                }
            } else if (!this.ag.equals(group.ag)) {
                equal = false;
            }
            return equal;
        }

        /**
         * Chains a, b, c_3, d and e with factor 31 onto the class name hash, then adds ag's hash
         * only when ag is present. i stays 0 otherwise.
         */
        @Override
        public int hashCode() {
            int i = 0;
            int hash = ((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31;
            int partial = (this.b == null ? 0 : this.b.hashCode()) + hash;
            partial = (((partial * 31) + ub.a(this.c_3)) * 31) + (this.d == null ? 0 : this.d.hashCode());
            hash = ((this.e == null ? 0 : this.e.hashCode()) + (partial * 31)) * 31;
            if (!(this.ag == null || this.ag.b())) {
                i = this.ag.hashCode();
            }
            return hash + i;
        }
    }

    /**
     * Record with an optional integer in field 1, a string in field 2 and one nested c in field 3.
     * Instances of it fill the field-2 array of a.
     */
    public final class e extends tx<e> {
        /**
         * Zero-length array shared by every caller of e.b(), for example as the default of a.b_3.
         */
        private static volatile e[] d;
        public Integer a;
        public String b;
        public c c;

        /**
         * Starts with all fields null, ag null and ah -1, the same state that c() returns to.
         */
        public e() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.ag = null;
            this.ah = -1;
        }

        /**
         * Double-checked lazy creation under ub.c. The volatile read avoids locking once the array
         * exists.
         */
        public static e[] b() {
            if (d == null) {
                synchronized (ub.c) {
                    if (d == null) {
                        d = new e[0];
                    }
                }
            }
            return d;
        }

        /**
         * Sums super.a() and a term for each non-null field. The early return only adds the
         * field-3 term as the last step.
         */
        @Override
        protected int a() {
            int size = super.a();
            if (this.a != null) {
                size += tw.c(1, this.a.intValue());
            }
            if (this.b != null) {
                size += tw.b(2, this.b);
            }
            // A non-null c adds its tw.c term for field 3, while a null c leaves the size
            // unchanged.
            if (this.c != null) {
                return size + tw.c(3, this.c);
            }
            return size;
        }

        /**
         * Reads tags until 0 or until super.a refuses one. The integer and the string overwrite
         * earlier values, and the nested c is reused across repeats.
         */
        public e a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.a = Integer.valueOf(input.g());
                        continue;
                    case 18:
                        this.b = input.i();
                        continue;
                    // Tag 26 is field 3 with wire type 2. The c instance is created only when
                    // missing and then passed to input.a, so repeated occurrences read into one
                    // object.
                    case 26:
                        if (this.c == null) {
                            this.c = new c();
                        }
                        input.a(this.c);
                        continue;
                    default:
                        if (!super.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Writes fields 1, 2 and 3 in that order, skipping nulls, then super.a(output).
         */
        @Override
        public void a(tw output) throws tw.a {
            if (this.a != null) {
                output.a(1, this.a.intValue());
            }
            if (this.b != null) {
                output.a(2, this.b);
            }
            if (this.c != null) {
                output.a(3, this.c);
            }
            super.a(output);
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Restores the constructor's state, with all fields and ag null and ah -1, and returns
         * this.
         */
        public e c() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.ag = null;
            this.ah = -1;
            return this;
        }

        /**
         * Compares a, b and c in turn with null-aware equals, where c uses c's own equals.
         * Equality of ag follows the same absent rule as the other types.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof e)) {
                return false;
            }
            e header = (e) obj;
            if (this.a == null) {
                if (header.a != null) {
                    return false;
                }
            } else if (!this.a.equals(header.a)) {
                return false;
            }
            if (this.b == null) {
                if (header.b != null) {
                    return false;
                }
            } else if (!this.b.equals(header.b)) {
                return false;
            }
            if (this.c == null) {
                if (header.c != null) {
                    return false;
                }
            } else if (!this.c.equals(header.c)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                if (header.ag != null && !header.ag.b()) {
                    equal = false;
                }
            } else if (!this.ag.equals(header.ag)) {
                equal = false;
            }
            return equal;
        }

        /**
         * With every field null and ag absent, the result is (N+527) multiplied by 31 four times,
         * where N is the class name hash, because each null field contributes 0 before the next
         * multiply.
         */
        @Override
        public int hashCode() {
            int i = 0;
            int hash = ((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31;
            int partial = (this.b == null ? 0 : this.b.hashCode()) + hash;
            hash = ((this.c == null ? 0 : this.c.hashCode()) + (partial * 31)) * 31;
            if (!(this.ag == null || this.ag.b())) {
                i = this.ag.hashCode();
            }
            return hash + i;
        }
    }

    /**
     * Record with a nested f in field 1, a nested d in field 2, a boolean in field 3 and a string
     * in field 4. It is used both as b's repeated entries and as e's single child.
     */
    final class c extends tx<c> {
        /**
         * Shared zero-length array handed out by c.b(), used as the default for b.c_3.
         */
        private static volatile c[] e;
        public f a;
        public d b;
        public Boolean c;
        public String d;

        public c() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.d = null;
            this.ag = null;
            this.ah = -1;
        }

        public static c[] b() {
            if (e == null) {
                synchronized (ub.c) {
                    if (e == null) {
                        e = new c[0];
                    }
                }
            }
            return e;
        }

        /**
         * Adds the tw.c terms for the two nested messages and the tw.b terms for the boolean and
         * the string, in field order. Null fields add nothing.
         */
        @Override
        protected int a() {
            int size = super.a();
            if (this.a != null) {
                size += tw.c(1, this.a);
            }
            if (this.b != null) {
                size += tw.c(2, this.b);
            }
            if (this.c != null) {
                size += tw.b(3, this.c.booleanValue());
            }
            if (this.d != null) {
                return size + tw.b(4, this.d);
            }
            return size;
        }

        /**
         * Unlike the other readers, field 1 here is a nested message, so its tag is 10 rather than
         * 8. Both nested fields are created lazily and read in place.
         */
        public c a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    // Tag 10 is field 1 with wire type 2. An existing f is kept and read into
                    // again.
                    case 10:
                        if (this.a == null) {
                            this.a = new f();
                        }
                        input.a(this.a);
                        continue;
                    case 18:
                        if (this.b == null) {
                            this.b = new d();
                        }
                        input.a(this.b);
                        continue;
                    // Tag 24 is field 3 with wire type 0, read as a boolean.
                    case 24:
                        this.c = Boolean.valueOf(input.h());
                        continue;
                    // Tag 34 is field 4 with wire type 2, read as a string that replaces any
                    // earlier one.
                    case 34:
                        this.d = input.i();
                        continue;
                    default:
                        if (!super.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Writes f, d, the boolean and the string as fields 1 to 4, skipping nulls, with
         * super.a(output) last.
         */
        @Override
        public void a(tw output) throws tw.a {
            if (this.a != null) {
                output.a(1, this.a);
            }
            if (this.b != null) {
                output.a(2, this.b);
            }
            if (this.c != null) {
                output.a(3, this.c.booleanValue());
            }
            if (this.d != null) {
                output.a(4, this.d);
            }
            super.a(output);
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Nulls all four fields and ag, resets ah to -1 and returns this.
         */
        public c c() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.d = null;
            this.ag = null;
            this.ah = -1;
            return this;
        }

        /**
         * Checks the fields in declaration order and returns false at the first mismatch. Nested f
         * and d compare through their own equals, so the comparison recurses down the tree.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof c)) {
                return false;
            }
            c result = (c) obj;
            if (this.a == null) {
                if (result.a != null) {
                    return false;
                }
            } else if (!this.a.equals(result.a)) {
                return false;
            }
            if (this.b == null) {
                if (result.b != null) {
                    return false;
                }
            } else if (!this.b.equals(result.b)) {
                return false;
            }
            if (this.c == null) {
                if (result.c != null) {
                    return false;
                }
            } else if (!this.c.equals(result.c)) {
                return false;
            }
            if (this.d == null) {
                if (result.d != null) {
                    return false;
                }
            } else if (!this.d.equals(result.d)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                if (result.ag != null && !result.ag.b()) {
                    equal = false;
                }
            } else if (!this.ag.equals(result.ag)) {
                equal = false;
            }
            return equal;
        }

        /**
         * The running value alternates between hash and partial, but the result is the same
         * 31-based chain as in the other types: the class name hash, then a to d, then ag's hash
         * when ag is present.
         */
        @Override
        public int hashCode() {
            int i = 0;
            int hash = ((this.a == null ? 0 : this.a.hashCode()) + ((getClass().getName().hashCode() + 527) * 31)) * 31;
            int partial = ((this.b == null ? 0 : this.b.hashCode()) + hash) * 31;
            hash = ((this.c == null ? 0 : this.c.hashCode()) + partial) * 31;
            partial = ((this.d == null ? 0 : this.d.hashCode()) + hash) * 31;
            if (!(this.ag == null || this.ag.b())) {
                i = this.ag.hashCode();
            }
            return partial + i;
        }
    }

    /**
     * Leaf record with an integer in field 1, a boolean in field 2 and strings in fields 3 to 5.
     * It has no empty-array factory because no shown type keeps a d array.
     */
    final class d extends tx<d> {
        public Integer a;
        public Boolean b;
        public String c;
        public String d;
        public String e;

        public d() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.d = null;
            this.e = null;
            this.ag = null;
            this.ah = -1;
        }

        /**
         * Adds a term for each non-null field, in field order, on top of super.a().
         */
        @Override
        protected int a() {
            int size = super.a();
            if (this.a != null) {
                size += tw.c(1, this.a.intValue());
            }
            if (this.b != null) {
                size += tw.b(2, this.b.booleanValue());
            }
            if (this.c != null) {
                size += tw.b(3, this.c);
            }
            if (this.d != null) {
                size += tw.b(4, this.d);
            }
            if (this.e != null) {
                return size + tw.b(5, this.e);
            }
            return size;
        }

        /**
         * Tag 8 keeps only values 0 to 4. Every other tag either sets its field or goes to
         * super.a.
         */
        public d a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    // Both branches of the inner switch use continue, which resumes the outer
                    // while loop, so control never falls through into case 16. A value such as 7
                    // is read and dropped, leaving a as it was, which is null on a fresh object.
                    case 8:
                        int value = input.g();
                        // Only the known enum values are taken over.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.a = Integer.valueOf(value);
                                continue;
                            default:
                                continue;
                        }
                    // Tag 16 is field 2 with wire type 0, read as a boolean.
                    case 16:
                        this.b = Boolean.valueOf(input.h());
                        continue;
                    case 26:
                        this.c = input.i();
                        continue;
                    case 34:
                        this.d = input.i();
                        continue;
                    case 42:
                        this.e = input.i();
                        continue;
                    default:
                        if (!super.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        @Override
        public void a(tw output) throws tw.a {
            if (this.a != null) {
                output.a(1, this.a.intValue());
            }
            if (this.b != null) {
                output.a(2, this.b.booleanValue());
            }
            if (this.c != null) {
                output.a(3, this.c);
            }
            if (this.d != null) {
                output.a(4, this.d);
            }
            if (this.e != null) {
                output.a(5, this.e);
            }
            super.a(output);
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Sets b to e and ag back to null and ah to -1, then returns this.
         */
        public d b() {
            this.b = null;
            this.c = null;
            this.d = null;
            this.e = null;
            this.ag = null;
            this.ah = -1;
            return this;
        }

        /**
         * Compares a to e one after another with null-aware equals, then ag under the absent rule,
         * returning false on the first difference among the fields.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof d)) {
                return false;
            }
            d details = (d) obj;
            if (this.a == null) {
                if (details.a != null) {
                    return false;
                }
            } else if (!this.a.equals(details.a)) {
                return false;
            }
            if (this.b == null) {
                if (details.b != null) {
                    return false;
                }
            } else if (!this.b.equals(details.b)) {
                return false;
            }
            if (this.c == null) {
                if (details.c != null) {
                    return false;
                }
            } else if (!this.c.equals(details.c)) {
                return false;
            }
            if (this.d == null) {
                if (details.d != null) {
                    return false;
                }
            } else if (!this.d.equals(details.d)) {
                return false;
            }
            if (this.e == null) {
                if (details.e != null) {
                    return false;
                }
            } else if (!this.e.equals(details.e)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                if (details.ag != null && !details.ag.b()) {
                    equal = false;
                }
            } else if (!this.ag.equals(details.ag)) {
                equal = false;
            }
            return equal;
        }

        /**
         * a contributes intValue(), which for an Integer equals its hashCode(), followed by the
         * usual chain of 31s over b to e and ag.
         */
        @Override
        public int hashCode() {
            int i = 0;
            int hash = ((this.a == null ? 0 : this.a.intValue()) + ((getClass().getName().hashCode() + 527) * 31)) * 31;
            int partial = ((this.b == null ? 0 : this.b.hashCode()) + hash) * 31;
            hash = ((this.c == null ? 0 : this.c.hashCode()) + partial) * 31;
            partial = ((this.d == null ? 0 : this.d.hashCode()) + hash) * 31;
            hash = ((this.e == null ? 0 : this.e.hashCode()) + partial) * 31;
            if (!(this.ag == null || this.ag.b())) {
                i = this.ag.hashCode();
            }
            return hash + i;
        }
    }

    /**
     * Leaf record with an integer in field 1 accepted only from 0 to 6, a string in field 2, a
     * boolean in field 3 and repeated strings in field 4.
     */
    public final class f extends tx<f> {
        public Integer a;
        public String b;
        public Boolean c;
        public String[] d;

        /**
         * d starts as ug.j, the same value that b() restores. The other fields start null.
         */
        public f() {
            this.a = null;
            this.b = null;
            this.c = null;
            this.d = ug.j;
            this.ag = null;
            this.ah = -1;
        }

        /**
         * Totals the scalar fields first, then returns early when d is null or empty, so an empty
         * array adds no bytes.
         */
        @Override
        protected int a() {
            int i = 0;
            int size = super.a();
            if (this.a != null) {
                size += tw.c(1, this.a.intValue());
            }
            if (this.b != null) {
                size += tw.b(2, this.b);
            }
            if (this.c != null) {
                size += tw.b(3, this.c.booleanValue());
            }
            if (this.d == null || this.d.length <= 0) {
                return size;
            }
            // count and dataSize only cover non-null strings, which matches the write loop's skip
            // of null elements. For example, ["x", null, "yz"] gives a count of 2 and adds the
            // tw.b sizes of "x" and "yz".
            int count = 0;
            int dataSize = 0;
            while (i < this.d.length) {
                String value = this.d[i];
                if (value != null) {
                    count++;
                    dataSize += tw.b(value);
                }
                i++;
            }
            // One tag byte for each non-null string.
            return (size + dataSize) + (count * 1);
        }

        /**
         * Same tag loop as the other readers. Field 1 is filtered to 0 to 6, and field 4 strings
         * are appended to the existing array.
         */
        public f a(tv input) {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        // Values outside 0 to 6 are dropped without changing a. The inner continue
                        // goes back to the outer loop for the next tag.
                        int value = input.g();
                        // Only the known enum values are taken over.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.a = Integer.valueOf(value);
                                continue;
                            default:
                                continue;
                        }
                    case 18:
                        this.b = input.i();
                        continue;
                    case 24:
                        this.c = Boolean.valueOf(input.h());
                        continue;
                    // Tag 34 is field 4 with wire type 2. The array grows by the count from ug.a,
                    // keeping the earlier strings at the front.
                    case 34: {
                        int count = ug.a(input, 34);
                        int i = this.d == null ? 0 : this.d.length;
                        String[] tags = new String[(count + i)];
                        if (i != 0) {
                            System.arraycopy(this.d, 0, tags, 0, i);
                        }
                        // Reads each string except the last, followed by input.a(), which the
                        // outer loop supplies for the final string. For example, one old string
                        // plus a count of 2 gives 3 slots: slot 1 is read here and slot 2 after
                        // the loop.
                        while (i < tags.length - 1) {
                            tags[i] = input.i();
                            input.a();
                            i++;
                        }
                        // The last new string is read without a following input.a(), leaving the
                        // next tag to the outer loop.
                        tags[i] = input.i();
                        this.d = tags;
                        continue;
                    }
                    default:
                        if (!super.a(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Writes fields 1 to 3 when set, then each non-null string of d as a separate field-4
         * entry, then super.a(output).
         */
        @Override
        public void a(tw output) throws tw.a {
            if (this.a != null) {
                output.a(1, this.a.intValue());
            }
            if (this.b != null) {
                output.a(2, this.b);
            }
            if (this.c != null) {
                output.a(3, this.c.booleanValue());
            }
            // Each string is written with its own field-4 tag, which is why a() adds one tag byte
            // per non-null string.
            if (this.d != null && this.d.length > 0) {
                for (int i = 0; i < this.d.length; i++) {
                    String str = this.d[i];
                    if (str != null) {
                        output.a(4, str);
                    }
                }
            }
            super.a(output);
        }

        @Override
        public ud b(tv input) {
            return a(input);
        }

        /**
         * Clears b, c and ag, puts d back to ug.j, sets ah to -1 and returns this.
         */
        public f b() {
            this.b = null;
            this.c = null;
            this.d = ug.j;
            this.ag = null;
            this.ah = -1;
            return this;
        }

        /**
         * Compares a, b and c with null-aware equals and the string array through ub.a, then ag
         * under the absent rule.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equal = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof f)) {
                return false;
            }
            f stringListItem = (f) obj;
            if (this.a == null) {
                if (stringListItem.a != null) {
                    return false;
                }
            } else if (!this.a.equals(stringListItem.a)) {
                return false;
            }
            if (this.b == null) {
                if (stringListItem.b != null) {
                    return false;
                }
            } else if (!this.b.equals(stringListItem.b)) {
                return false;
            }
            if (this.c == null) {
                if (stringListItem.c != null) {
                    return false;
                }
            } else if (!this.c.equals(stringListItem.c)) {
                return false;
            }
            // Array equality is left to ub.a, so the rule for null arrays or null elements is
            // whatever ub.a applies.
            if (!ub.a(this.d, stringListItem.d)) {
                return false;
            }
            if (this.ag == null || this.ag.b()) {
                if (stringListItem.ag != null && !stringListItem.ag.b()) {
                    equal = false;
                }
            } else if (!this.ag.equals(stringListItem.ag)) {
                equal = false;
            }
            return equal;
        }

        /**
         * Chains the class name hash, a's intValue(), b, c and ub.a(d) with factor 31, then adds
         * ag's hash only when ag is present.
         */
        @Override
        public int hashCode() {
            int i = 0;
            int hash = ((this.a == null ? 0 : this.a.intValue()) + ((getClass().getName().hashCode() + 527) * 31)) * 31;
            hash = ((this.b == null ? 0 : this.b.hashCode()) + hash) * 31;
            hash = ((((this.c == null ? 0 : this.c.hashCode()) + hash) * 31) + ub.a(this.d)) * 31;
            if (!(this.ag == null || this.ag.b())) {
                i = this.ag.hashCode();
            }
            return hash + i;
        }
    }
}
