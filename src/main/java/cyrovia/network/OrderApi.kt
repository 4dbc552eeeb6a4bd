/*
 * Combines all five endpoint interfaces into one Retrofit service type.
 */
package cyrovia.network

internal interface OrderApi :

    AddItemsApi,

    RemoveItemsApi,

    OrderGetApi,

    AvailableGroupsApi,

    ProductsApi
