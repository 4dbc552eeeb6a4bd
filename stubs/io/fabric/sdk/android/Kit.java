// Stand-in for Fabric's kit type (a crash/analytics SDK, not served by the registry).
package io.fabric.sdk.android;

public interface Kit {
}
