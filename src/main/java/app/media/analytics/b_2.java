/*
 * Defines a listener whose callbacks all have empty default bodies, so implementers override only
 * the events they handle. Every callback except g receives an a_2 first: ten values fixed at
 * construction and compared field by field. g instead receives an e0_2 and a b_3, which pairs a
 * t_2 with a SparseArray of a_2 entries keyed by the ints that the t_2 yields.
 */
package app.media.analytics;

import android.util.SparseArray;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.a0_2;
import androidx.media3.common.b0_2;
import androidx.media3.common.d0_2;
import androidx.media3.common.e0_2;
import androidx.media3.common.i0_2;
import androidx.media3.common.l0_2;
import androidx.media3.common.m0_2;
import androidx.media3.common.o_2;
import androidx.media3.common.p0_2;
import androidx.media3.common.t_2;
import androidx.media3.common.v_2;
import androidx.media3.common.y_2;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.r_2;

import com.google.common.base.Objects;

import i4.c_2;

import java.io.IOException;
import java.util.List;

import p4.h_2;
import p4.i_2;

public interface b_2 {

    /**
     * Keeps a t_2 with a filtered copy of the a_2 entries; the accessors a, b and d delegate
     * straight to the t_2, while c reads the copy.
     */
    final class b_3 {

        private final t_2 a;
        private final SparseArray<a_2> b;

        public b_3(final t_2 flags, final SparseArray<a_2> eventTimes) {
            this.a = flags;

            // The copy keeps only keys produced by flags.c(i) for i from 0 to flags.d() - 1. For
            // example, if flags.d() is 2, flags.c(0) is 3 and flags.c(1) is 7, and eventTimes
            // holds keys 3, 5 and 7, then key 5 is dropped. SparseArray.append is fastest when
            // keys arrive in increasing order and falls back to put otherwise.
            final SparseArray<a_2> _eventTimes = new SparseArray<>(flags.d());
            for (int i = 0; i < flags.d(); i++) {
                int event = flags.c(i);
                _eventTimes.append(event, e4.a_2.e(eventTimes.get(event)));
            }
            this.b = _eventTimes;
        }

        public boolean a(int event) {
            return a.a(event);
        }

        public int b(int index) {
            return a.c(index);
        }

        /**
         * Reads the constructor's copy, not the caller's array, so only copied keys are present;
         * SparseArray.get yields null for any other key before e4.a_2.e is applied.
         */
        public a_2 c(int event) {
            return e4.a_2.e(b.get(event));
        }

        public int d() {
            return a.d();
        }
    }

    final class a_2 {

        public final long a;

        public final i0_2 b;

        public final int c;

        public final r_2.b_2 d;

        public final long e;

        public final i0_2 f;

        public final int g;

        public final r_2.b_2 h;

        public final long i;

        public final long j;

        /**
         * Assigns each parameter to the field in the same position, a through j, without any
         * validation, so nulls and negative values are kept as passed.
         */
        public a_2(long realtimeMs, i0_2 timeline, int windowIndex, r_2.b_2 mediaPeriodId, long eventPlaybackPositionMs, i0_2 currentTimeline, int currentWindowIndex, r_2.b_2 currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = eventPlaybackPositionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = currentPlaybackPositionMs;
            this.j = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }

            a_2 that = (a_2) other;
            // Compares the six primitive fields with == first, then the four reference fields with
            // Guava's Objects.equal, which counts two nulls as equal and otherwise calls equals.
            return a == that.a
                    && c == that.c
                    && e == that.e
                    && g == that.g
                    && i == that.i
                    && j == that.j
                    && Objects.equal(b, that.b)
                    && Objects.equal(d, that.d)
                    && Objects.equal(f, that.f)
                    && Objects.equal(h, that.h);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, boxing the primitives, so equal
            // instances always share a hash code, as HashMap and HashSet keys require.
            return Objects.hashCode(
                    a,
                    b,
                    c,
                    d,
                    e,
                    f,
                    g,
                    h,
                    i,
                    j);
        }
    }

    /**
     * An implementer that overrides none of these callbacks still compiles and simply does nothing
     * when they are invoked.
     */
    default void A(a_2 event, d4.b_2 value) {
    }

    default void B(a_2 event) {
    }

    default void D(a_2 event, m0_2 value) {
    }

    default void E(a_2 event, int i) {
    }

    default void F(a_2 event, boolean flag) {
    }

    default void G(a_2 event) {
    }

    default void H(a_2 event, int i, int j) {
    }

    default void I(a_2 event, d0_2 value) {
    }

    default void J(a_2 event, e0_2.e_2 first, e0_2.e_2 second, int i) {
    }

    default void K(a_2 event, h_2 info, i_2 data) {
    }

    default void L(a_2 event, o_2 value) {
    }

    default void M(a_2 event, i_2 data) {
    }

    default void N(a_2 event, y_2 value, int i) {
    }

    /**
     * Deprecated callbacks keep the same empty default, so implementers that don't override them
     * ignore these events.
     */
    @Deprecated
    default void O(a_2 event, boolean flag) {
    }

    default void P(a_2 event, String text) {
    }

    default void Q(a_2 event, int i) {
    }

    default void R(a_2 event, Object object, long value) {
    }

    default void S(a_2 event, i4.b_2 value) {
    }

    default void T(a_2 event, int i, boolean flag) {
    }

    default void V(a_2 event, h_2 info, i_2 data) {
    }

    default void W(a_2 event, p0_2 value) {
    }

    default void X(a_2 event) {
    }

    default void Y(a_2 event, boolean flag, int i) {
    }

    default void Z(a_2 event, i4.b_2 value) {
    }

    @Deprecated
    default void a(a_2 event, boolean flag, int i) {
    }

    default void a0(a_2 event, PlaybackException exception) {
    }

    @Deprecated
    default void b(a_2 event, String text, long value) {
    }

    default void b0(a_2 event) {
    }

    default void c0(a_2 event, int i) {
    }

    @Deprecated
    default void d(a_2 event, int i, int j, int k, float f) {
    }

    default void d0(a_2 event, l0_2 value) {
    }

    @Deprecated
    default void e(a_2 event, v_2 value) {
    }

    @Deprecated
    default void f(a_2 event, int i) {
    }

    default void f0(a_2 event, e0_2.b_2 value) {
    }

    /**
     * The only callback without an a_2 argument; its b_3 can carry several a_2 entries at once.
     */
    default void g(e0_2 source, b_3 events) {
    }

    default void g0(a_2 event, long value, int i) {
    }

    default void h(a_2 event, h_2 info, i_2 data, IOException exception, boolean flag) {
    }

    default void h0(a_2 event, AudioSink.a_2 value) {
    }

    default void i(a_2 event, int i, long first, long second) {
    }

    @Deprecated
    default void i0(a_2 event) {
    }

    default void j(a_2 event, i4.b_2 value) {
    }

    default void j0(a_2 event, a0_2 value) {
    }

    default void k(a_2 event, int i, long first, long second) {
    }

    default void k0(a_2 event, i4.b_2 value) {
    }

    default void l(a_2 event, int i, long value) {
    }

    default void l0(a_2 event, Exception exception) {
    }

    @Deprecated
    default void m(a_2 event) {
    }

    default void m0(a_2 event, int i) {
    }

    default void n(a_2 event, String text, long first, long second) {
    }

    default void n0(a_2 event, int i) {
    }

    @Deprecated
    default void o(a_2 event, List<d4.a_2> list) {
    }

    default void o0(a_2 event) {
    }

    default void p(a_2 event, boolean flag) {
    }

    default void p0(a_2 event, Exception exception) {
    }

    default void q(a_2 event, boolean flag) {
    }

    default void q0(a_2 event, String text) {
    }

    default void r(a_2 event, String text, long first, long second) {
    }

    default void r0(a_2 event, boolean flag) {
    }

    default void s(a_2 event, v_2 value, c_2 details) {
    }

    default void s0(a_2 event, AudioSink.a_2 value) {
    }

    default void t(a_2 event, PlaybackException exception) {
    }

    default void t0(a_2 event, Exception exception) {
    }

    default void u(a_2 event, b0_2 value) {
    }

    default void u0(a_2 event, long value) {
    }

    default void v(a_2 event, h_2 info, i_2 data) {
    }

    @Deprecated
    default void w(a_2 event, v_2 value) {
    }

    default void x(a_2 event, Exception exception) {
    }

    @Deprecated
    default void y(a_2 event, String text, long value) {
    }

    default void z(a_2 event, v_2 value, c_2 details) {
    }

}
