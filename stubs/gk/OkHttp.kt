// Stands for OkHttp 3/4 (okhttp3), under the short names the network code uses.
package gk

typealias RequestBody = okhttp3.RequestBody
typealias b0_2 = okhttp3.Request
typealias c0_2 = okhttp3.RequestBody
typealias c_2 = okhttp3.Cache
typealias d0_2 = okhttp3.Response
typealias e0_2 = okhttp3.ResponseBody
typealias w_2 = okhttp3.Interceptor
typealias x_2 = okhttp3.MediaType
typealias y_2 = okhttp3.MultipartBody
typealias z_2 = okhttp3.OkHttpClient
