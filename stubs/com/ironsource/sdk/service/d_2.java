package com.ironsource.sdk.service;

// Stands in for ironSource's token service handed to the controller on set-up.
public final class d_2 {
}
