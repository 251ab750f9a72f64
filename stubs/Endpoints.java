// Stand-in endpoint list: each area of the app registers the server paths its clients call.
public class Endpoints {
    static void register() {
        AccountEndpoints.register();
        LessonEndpoints.register();
        PaymentEndpoints.register();
        DashboardEndpoints.register();
        SessionEndpoints.register();
        LiteratureEndpoints.register();
        CardEndpoints.register();
    }
}
