/* Part of the stand-in shop server (see ShopServer): registers every part's paths. */
package server;

final class Routes {
    private Routes() {
    }

    static void register(ShopServer s) {
        // Each part adds its paths here: accounts and shop (part 1), loans, bills and credit checks (part 2).
        AccountRoutes.register(s); CatalogueRoutes.register(s); OrderRoutes.register(s);
        LoanRoutes.register(s); CreditRoutes.register(s);
    }
}
