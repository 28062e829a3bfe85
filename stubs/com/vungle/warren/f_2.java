// Stand-in for Vungle's ad-load callback under its optimised name.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface f_2 {
    void b(j_2 request, com.vungle.warren.model.h_2 advertisement, com.vungle.warren.model.c_2 placement);

    void e(j_2 request, String error);

    void f(VungleException exception, j_2 request, String provider);
}
