// Stand-in for the lesson servers: the exam-registration check (registration host) and the
// curriculum (tutor-portal host and the school-portal copy the curriculum viewer calls, which
// spells the folder "curiculum"). Curriculum content comes from stubs/data/curriculum.json, each exam's
// with topic ids of its own.
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public class LessonEndpoints {
    static void register() {
        // Billing check: "registered" (already paid) only for an exam whose lesson order was paid.
        Backend.on("/api/checkpayment/check_exam_registration.php", r -> {
            String phone = r.get("phone").trim(), exam = r.get("exam").trim();
            if (phone.isEmpty() || exam.isEmpty()) {
                return Backend.map("success", false, "registered", false, "message", "Phone and exam are required.");
            }
            boolean paid = PaymentEndpoints.paidExam(phone, exam);
            return Backend.map("success", true, "registered", paid, "exam", exam,
                    "message", paid ? exam + " is already paid." : exam + " is not yet registered.");
        });
        Backend.on("/api/curriculum/get.php", LessonEndpoints::curriculum);
        Backend.on("/api/curriculum/update.php", LessonEndpoints::curriculum);
        Backend.on("/api/curiculum/get.php", LessonEndpoints::curriculum);
    }

    static Object curriculum(Backend.Request r) {
        String exam = r.get("exam").trim(), subject = r.get("subject").trim();
        if (exam.isEmpty() || subject.isEmpty()) {
            return Backend.map("status", false, "message", "Exam and subject are required.");
        }
        JsonObject curriculum = Backend.data("curriculum.json").getAsJsonObject();
        String examName = null;
        for (String name : curriculum.getAsJsonObject("exams").keySet()) if (PaymentEndpoints.exam(name).equals(PaymentEndpoints.exam(exam))) examName = name;
        if (examName == null) return Backend.map("status", false, "message", "No curriculum found for " + exam + ".");
        // Each exam's rows have ids of their own: the exam's base plus the topic's id in the data file.
        int base = curriculum.getAsJsonObject("exams").get(examName).getAsInt();
        for (Map.Entry<String, JsonElement> entry : curriculum.getAsJsonObject("subjects").entrySet()) {
            if (!entry.getKey().equalsIgnoreCase(subject)) continue;
            JsonObject data = entry.getValue().getAsJsonObject().deepCopy();
            data.getAsJsonArray("topics").forEach(t -> t.getAsJsonObject().addProperty("id", base + t.getAsJsonObject().get("id").getAsInt()));
            data.addProperty("exam", examName);
            data.addProperty("subject", entry.getKey());
            data.addProperty("topicCount", data.getAsJsonArray("topics").size());
            return Backend.map("status", true, "message", "Curriculum found.", "data", data);
        }
        return Backend.map("status", false, "message", "No curriculum found for " + subject + ".");
    }
}
