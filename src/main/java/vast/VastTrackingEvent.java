/*
 * Names the playback and interaction events that VAST tracking reports.
 */
package vast;

public enum VastTrackingEvent {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete,
    mute, unmute, skip, pause, rewind, resume, fullscreen, expand, collapse, acceptInvitation, close
}
