/*
 * Redirects outgoing requests to replacement hosts. For each request it picks the first
 * replacement whose own host contains the request host, merges that replacement's URL into the
 * request URL, and then proceeds. Requests with no match pass through unchanged.
 */
package ru.zenvinex.api_impl.tools.interceptor

import android.net.Uri
import net.selberex.Host
import net.selberex.HostReplacements
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BaseUrlReplaceInterceptor(
    private val hostKeeper: HostReplacements
) : Interceptor {

    private fun getHost(url: String): String? {
        return Uri.parse(url).host
    }

    private fun getReplacedHost(host: Host): String {
        return getHost(host.hostUrl).orEmpty()
    }

    // Puts the replacement's host and path in front of the original path segments
    private fun rebuildUrl(httpUrl: HttpUrl, newUrl: String): HttpUrl {
        val replaceableUrl = Uri.parse(newUrl)
        val replaceableHost = replaceableUrl.host.takeIf { !it.isNullOrBlank() } ?: httpUrl.host
        val replaceablePathSegments = replaceableUrl.pathSegments

        return httpUrl.newBuilder()
            .scheme(replaceableUrl.scheme?.takeIf { it == "http" || it == "https" } ?: httpUrl.scheme)
            .host(replaceableHost)
            .port(replaceableUrl.port.takeIf { it > 0 } ?: HttpUrl.defaultPort(replaceableUrl.scheme ?: httpUrl.scheme))
            .encodedPath("/")
            .addPathSegments(replaceablePathSegments.joinToString("/"))
            .addPathSegments(httpUrl.pathSegments.joinToString("/"))
            .build()
    }

    private fun replaceRequest(originalRequest: Request, host: Host): Request {
        val replaceableUrl = rebuildUrl(originalRequest.url, host.property)
        return replaceUrl(originalRequest, replaceableUrl)
    }

    private fun replaceUrl(request: Request, httpUrl: HttpUrl): Request {
        return request.newBuilder()
            .url(httpUrl)
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val host = originalRequest.url.host

        // This is a substring match, so a replacement for api.example.com also catches requests to
        // example.com.
        hostKeeper.getHostReplacements()
            .find { getReplacedHost(it).contains(host) }
            ?.let { originalRequest = replaceRequest(originalRequest, it) }

        return chain.proceed(originalRequest)
    }
}
