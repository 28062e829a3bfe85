package com.ironsource.sdk.controller;

import org.json.JSONObject;

// Stands in for ironSource's callback that answers the controller page: a(function, parameters).
public interface y_2 {
    void a(String function, JSONObject params);
}
