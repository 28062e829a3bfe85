package com.ironsource.sdk.controller;

// Stands in for ironSource's controller configuration handed to the controller on set-up.
public final class c_2 {
}
