package app.billing

import billing.ProductDetailsWrapper
import billing.SuccessResult
import billing2.queryProductDetails
import g9.f_2
import g9.v_2

/**
 * Keeps the query order; an empty query gives an empty list.
 */
suspend fun f_2.listProducts(productList: v_2): SuccessResult<List<ProductDetailsWrapper>> =
    SuccessResult(queryProductDetails(productList).map(::ProductDetailsWrapper))
