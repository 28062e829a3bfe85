// Stands in for the Vungle SDK's AdMarkup: the bid markup an ad request can carry.
package com.vungle.warren;

public class AdMarkup {
    public final String markup;

    public AdMarkup(String markup) {
        this.markup = markup;
    }
}
