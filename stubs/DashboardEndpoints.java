// Stand-in for the dashboard servers: study area, result checker, result verification, past questions, admissions, app update.
public class DashboardEndpoints {
    static void register() {
    }
}
