/*
 * Holds a person's optional first and last name as an immutable value with null-aware equality.
 * The outer class only hosts that type and cannot be constructed.
 */
package com.mellerex.android.pp.utils;

import androidx.annotation.Nullable;

public final class NameSplitter {

    /**
     * Throws on every call, so NameSplitter is never instantiated and serves only as a container
     * for Name.
     */
    public NameSplitter() {
        throw new AssertionError("Unimplemented");
    }

    public static class Name {
        @Nullable public final String firstName;
        @Nullable public final String lastName;

        public Name(final @Nullable String firstName, final @Nullable String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Comparing runtime classes rather than using instanceof keeps equals symmetric, so an
            // instance of a subclass never equals a plain Name.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final Name name = (Name) o;

            return PPTextUtils.areEqual(firstName, name.firstName) && PPTextUtils.areEqual(lastName, name.lastName);
        }

        @Override
        public final int hashCode() {
            // A null field counts as 0. Two Names with both fields null therefore hash alike,
            // which matches equals treating two nulls as equal.
            int result = firstName != null ? firstName.hashCode() : 0;
            result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
            return result;
        }

        @Override
        public final String toString() {
            return "Name{"
                   + "firstName=" + firstName +
                   ", lastName='" + lastName +
                   '}';
        }
    }
}
