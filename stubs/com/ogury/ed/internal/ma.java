// Stand-in for the Ogury internal object that gr's step works on (b_2 kind 7).
package com.ogury.ed.internal;

public class ma {
    public int steps;
}
