package cyrovia.network

/**
 * A single implementation of this covers all five ancillary endpoints.
 */
interface OrderApi :

    AddItemsApi,

    RemoveItemsApi,

    OrderGetApi,

    AvailableGroupsApi,

    ProductsApi
