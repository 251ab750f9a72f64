// Stand-in for the session API: sessions, their subjects and questions.
// Content comes from stubs/data/sessions.json; each subject and question row carries its session's fields.
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionEndpoints {
    private static final String[] SESSION_KEYS = {"id", "exam_type", "session_name", "session_number", "title",
            "instructions", "duration_minutes", "status", "sort_order"};

    static void register() {
        Backend.on("/api/my_session/get_sessions.php", r -> {
            if (r.get("phone").isBlank()) return Backend.map("success", false, "message", "Phone number is required.", "count", 0, "sessions", List.of());
            List<Map<String, Object>> sessions = new ArrayList<>();
            for (JsonObject session : sessions()) {
                Map<String, Object> row = Backend.map();
                for (String key : SESSION_KEYS) row.put(key, value(session, key));
                sessions.add(row);
            }
            return Backend.map("success", true, "message", "", "count", sessions.size(), "sessions", sessions);
        });
        Backend.on("/api/my_session/get_session_subjects.php", r -> {
            JsonObject session = session(r.get("session_id"));
            if (session == null) return Backend.map("success", false, "message", "Examination session not found.", "count", 0, "subjects", List.of());
            List<Map<String, Object>> subjects = new ArrayList<>();
            for (JsonElement e : session.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                if (!r.get("session_subject_id").isEmpty() && !r.get("session_subject_id").equals(subject.get("id").getAsString())) continue;
                subjects.add(Backend.map("id", value(subject, "id"), "session_id", value(session, "id"), "subject", value(subject, "subject"),
                        "subject_code", value(subject, "subject_code"), "question_count", subject.getAsJsonArray("questions").size(),
                        "duration_minutes", value(subject, "duration_minutes"), "status", "ACTIVE", "sort_order", value(subject, "sort_order"),
                        "exam_type", value(session, "exam_type"), "session_name", value(session, "session_name"),
                        "session_number", value(session, "session_number"), "session_title", value(session, "title"),
                        "session_instructions", value(session, "instructions"), "session_duration_minutes", value(session, "duration_minutes")));
            }
            return Backend.map("success", true, "message", "", "count", subjects.size(), "subjects", subjects);
        });
        // By session (all subjects), by session subject, or by session and subject name.
        Backend.on("/api/my_session/get_session_questions.php", r -> {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (JsonObject session : sessions()) {
                if (!r.get("session_id").isEmpty() && !r.get("session_id").equals(session.get("id").getAsString())) continue;
                for (JsonElement s : session.getAsJsonArray("subjects")) {
                    JsonObject subject = s.getAsJsonObject();
                    if (!r.get("session_subject_id").isEmpty() && !r.get("session_subject_id").equals(subject.get("id").getAsString())) continue;
                    if (!r.get("subject").isEmpty() && !r.get("subject").equalsIgnoreCase(subject.get("subject").getAsString())) continue;
                    for (JsonElement q : subject.getAsJsonArray("questions")) {
                        JsonObject question = q.getAsJsonObject();
                        questions.add(Backend.map("id", value(question, "id"), "session_id", value(session, "id"),
                                "session_subject_id", value(subject, "id"), "subject", value(subject, "subject"),
                                "subject_code", value(subject, "subject_code"), "exam_type", value(session, "exam_type"),
                                "session_name", value(session, "session_name"), "session_number", value(session, "session_number"),
                                "session_title", value(session, "title"), "session_duration_minutes", value(session, "duration_minutes"),
                                "question_number", value(question, "question_number"), "question", value(question, "question"),
                                "option_a", value(question, "option_a"), "option_b", value(question, "option_b"),
                                "option_c", value(question, "option_c"), "option_d", value(question, "option_d"),
                                "correct_answer", value(question, "correct_answer"), "explanation", value(question, "explanation"),
                                "marks", value(question, "marks"), "status", "ACTIVE", "sort_order", value(question, "question_number")));
                    }
                }
            }
            if (r.get("session_id").isEmpty() && r.get("session_subject_id").isEmpty())
                return Backend.map("success", false, "message", "A session or subject is required.", "count", 0, "questions", List.of());
            return Backend.map("success", true, "message", "", "count", questions.size(), "questions", questions);
        });
    }

    private static List<JsonObject> sessions() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Backend.data("sessions.json").getAsJsonObject().getAsJsonArray("sessions")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject session(String id) {
        for (JsonObject session : sessions()) if (session.get("id").getAsString().equals(id)) return session;
        return null;
    }

    private static Object value(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }
}
