package com.ironsource.sdk.controller;

import com.ironsource.sdk.j.e_2;

import java.util.Map;

import org.json.JSONObject;

// Stands in for ironSource's controller calls that the manager g_2 defers to its controller (field a).
public interface Controller {
    void h();

    void d();

    void a(JSONObject params, com.ironsource.sdk.j.a.c_2 listener);

    void a(JSONObject params, com.ironsource.sdk.j.a.d_2 listener);

    void a(String name, com.ironsource.sdk.j.a.c_2 listener);

    void a(Map params, e_2 listener);

    void a(String name, String value, e_2 listener);

    void a(String name, String value, Map params, e_2 listener);

    void a(String name, String value, com.ironsource.sdk.g.c_2 model, com.ironsource.sdk.j.a.b_2 listener);

    void a(String name, String value, com.ironsource.sdk.g.c_2 model, com.ironsource.sdk.j.a.c_2 listener);

    void a(String name, String value, com.ironsource.sdk.g.c_2 model, com.ironsource.sdk.j.a.d_2 listener);

    void b(com.ironsource.sdk.g.c_2 model, Map params, com.ironsource.sdk.j.a.c_2 listener);
}
