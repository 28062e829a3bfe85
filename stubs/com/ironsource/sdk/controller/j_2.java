package com.ironsource.sdk.controller;

// Stands in for ironSource's controller file loader handed to the controller on set-up.
public final class j_2 {
}
