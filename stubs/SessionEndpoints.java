// Stand-in for the session API: sessions, their subjects and questions.
public class SessionEndpoints {
    static void register() {
    }
}
