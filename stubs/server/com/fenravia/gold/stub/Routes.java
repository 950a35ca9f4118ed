package com.fenravia.gold.stub;

/** Backend stand-in: joins every area's endpoints to the server. */
final class Routes {

    private Routes() {
    }

    static void registerAll(Backend backend) {
        // Each area class registers its own routes: backend.route("GET", "/platform-api/...", handler).
    }
}
