// Stands for Coil's request results (coil.request): j_2 = ImageResult, q_2 = SuccessResult, f_2 = ErrorResult.
package k9

typealias f_2 = coil.request.ErrorResult
typealias j_2 = coil.request.ImageResult
typealias q_2 = coil.request.SuccessResult
