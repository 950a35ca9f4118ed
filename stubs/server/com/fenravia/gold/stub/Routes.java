package com.fenravia.gold.stub;

/** Backend stand-in: joins every area's endpoints to the server. */
final class Routes {

    private Routes() {
    }

    static void registerAll(Backend backend) {
        // Each area class registers its own routes: backend.route("GET", "/platform-api/...", handler).
        AccountRoutes.register(backend);
        ContentRoutes.register(backend);
        CatalogueRoutes.register(backend);
        AddressRoutes.register(backend);
        ShopRoutes.register(backend);
        PayRoutes.register(backend);
        GoldRoutes.register(backend);
        RepurchaseRoutes.register(backend);
        MoneyRoutes.register(backend);
    }
}
