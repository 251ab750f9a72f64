// Stand-in for the school API's account endpoints: register student, profile update, news.
public class AccountEndpoints {
    static void register() {
    }
}
