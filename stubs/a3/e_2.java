// Stands in for the IAB log levels, lowest first.
package a3;

public enum e_2 {
    debug, info, warning, error, none
}
