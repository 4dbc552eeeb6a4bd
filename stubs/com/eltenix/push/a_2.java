// Stand-in for the ElteNix push SDK's listener registry, under the short name the app uses (a push SDK,
// not served by the registry): a() is the shared instance, a(listener) sets the one listener.
package com.eltenix.push;

public class a_2 {
    private static final a_2 instance = new a_2();
    private PushListener listener;

    public static a_2 a() {
        return instance;
    }

    public void a(PushListener listener) {
        this.listener = listener;
    }
}
