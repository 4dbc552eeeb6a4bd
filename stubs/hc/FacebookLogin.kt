// Stands for the Facebook SDK's login types (com.facebook.login): d0_2 = LoginManager, e_2 = DefaultAudience,
// f0_2 = LoginResult, t_2 = LoginBehavior.
package hc

typealias d0_2 = com.facebook.login.LoginManager
typealias e_2 = com.facebook.login.DefaultAudience
typealias f0_2 = com.facebook.login.LoginResult
typealias t_2 = com.facebook.login.LoginBehavior
