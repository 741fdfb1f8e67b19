package app.billing

import billing.ProductDetailsWrapper
import billing.SuccessResult
import billing2.queryProductDetails
import g9.f_2
import g9.v_2

/**
 * The first product whose c equals productId wins; no match gives SuccessResult(null).
 */
suspend fun f_2.findProduct(productList: v_2, productId: String): SuccessResult<ProductDetailsWrapper?> {
    val product = queryProductDetails(productList).firstOrNull { it.c == productId }
    return if(product != null) SuccessResult(ProductDetailsWrapper(product)) else SuccessResult(null)
}
