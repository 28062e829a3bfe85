// Stands in for the Explorestack IAB style-aware view: a view that styles itself from an element style.
package app.ad.ui;

public interface StatSendThread {
    void setStyle(ElementStyle style);
}
