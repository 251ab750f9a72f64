// Stand-in for the lesson servers: exam-registration check and curriculum.
public class LessonEndpoints {
    static void register() {
    }
}
