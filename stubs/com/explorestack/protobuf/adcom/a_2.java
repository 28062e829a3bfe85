// Stand-in for small helpers the optimiser merged into one class.
package com.explorestack.protobuf.adcom;

public final class a_2 {
    public static String v(Object status) {
        return status == null ? "null" : status.toString();
    }

    // The optimiser's null check.
    public static void q(Object value) {
    }

    public static String k(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
