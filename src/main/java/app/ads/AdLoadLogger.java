package app.ads;

import android.util.Log;

import e.h.b.b.a.c;
import e.h.b.b.a.m_2;

import k.m.b.d;

/**
 * Only logs load results under an empty tag. It changes no state.
 */
public final class AdLoadLogger extends c {
    @Override
    public void f() {
        Log.e("", "===========>>onAdLoaded -->>> ");
    }

    @Override
    public void c(m_2 p0) {
        d.e(p0, "p0");
        Log.e("", "===========>>onAdFailedToLoad -->>> " + p0);
    }
}
