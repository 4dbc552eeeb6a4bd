/*
 * Declares callbacks with no bodies on top of four inherited interfaces, so a concrete implementer
 * must supply every method listed here as well as whatever the inherited interfaces require.
 */
package app.media.analytics;

import android.os.Looper;

import androidx.media3.common.e0_2;
import androidx.media3.common.v_2;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.h_2;
import androidx.media3.exoplayer.source.r_2;
import androidx.media3.exoplayer.source.s_2;

import i4.c_2;

import java.util.List;

import s4.d_2;

public interface a_2 extends
    e0_2.d_2,
    s_2,
    d_2.a_2,
    h_2 {

    void A(long value, int i);

    void E(List<r_2.b_2> list, r_2.b_2 value);

    void G();

    void a(AudioSink.a_2 value);

    void c(AudioSink.a_2 value);

    void e(Exception exception);

    void f(String text);

    void g(String text, long first, long second);

    void h(v_2 value, c_2 details);

    void i(i4.b_2 value);

    void j(String text);

    void k(String text, long first, long second);

    void k0(e0_2 source, Looper looper);

    void m(i4.b_2 value);

    /**
     * Takes a listener of type b_2; every b_2 callback has an empty default, so such a listener
     * reacts only to the callbacks it overrides.
     */
    void n0(b_2 listener);

    void o(long value);

    void p(i4.b_2 value);

    void q(Exception exception);

    void r(i4.b_2 value);

    void release();

    void s(int i, long value);

    void u(Object object, long value);

    void x(v_2 value, c_2 details);

    void y(Exception exception);

    void z(int i, long first, long second);

}
