// Stand-in for Vungle's placement.
package com.vungle.warren.model;

public class c_2 {
    public boolean S;
}
