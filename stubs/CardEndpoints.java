// Stand-in for the card and M-Pesa charge service behind com.norbedor's payment UI (billing: never paid).
public class CardEndpoints {
    static void register() {
    }
}
