package webview

/**
 * What the web view screens take from their host.
 */
interface WebViewDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getWebViewDependencies(): WebViewDependencies
    }
}
