package game.strategy.marker;

// empty marker interface

public interface Marker {}
