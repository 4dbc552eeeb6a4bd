// Stands for Retrofit 2's request annotations (retrofit2.http), under the short names the API interfaces use.
package am

typealias Body = retrofit2.http.Body
typealias Headers = retrofit2.http.Headers
typealias POST = retrofit2.http.POST
typealias Url = retrofit2.http.Url
typealias a_2 = retrofit2.http.Body
typealias f_2 = retrofit2.http.GET
typealias l_2 = retrofit2.http.Multipart
typealias o_2 = retrofit2.http.POST
typealias q_2 = retrofit2.http.Part
typealias t_2 = retrofit2.http.Query
typealias u_2 = retrofit2.http.QueryMap
typealias y_2 = retrofit2.http.Url
