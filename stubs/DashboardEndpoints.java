// Stand-in for the dashboard servers: study area, result checker, result verification, past questions, admissions, app update.
// Content comes from stubs/data (study_area.json, dashboard_prices.json, admissions.json, app_version.json); payment starts
// are kept in memory and answered with a checkout URL and a reference, never paid.
// Study area: an exam counts as registered for a phone once a lesson order for it is paid (PaymentEndpoints.paidExam).
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DashboardEndpoints {
    /** Payment starts the app made: result checker, result verification and past questions. */
    static final List<Map<String, Object>> PURCHASES = new ArrayList<>();

    static Map<String, Object> fail(String message) { return Backend.map("status", false, "message", message, "data", null); }

    static JsonObject exam(String examType) {
        for (JsonElement e : Backend.data("study_area.json").getAsJsonArray())
            if (e.getAsJsonObject().get("exam_type").getAsString().equalsIgnoreCase(examType.trim())) return e.getAsJsonObject();
        return null;
    }

    static boolean registered(String phone, String examType) { return PaymentEndpoints.paidExam(phone, examType); }

    static String missing(Backend.Request r, String... names) {
        for (String name : names) if (r.get(name).isBlank()) return name + " is required.";
        return null;
    }

    static synchronized Map<String, Object> start(String prefix, Backend.Request r, Object amount, Object... extra) {
        Map<String, Object> data = Backend.checkout(prefix);
        r.json.entrySet().forEach(e -> data.put(e.getKey(), Backend.GSON.fromJson(e.getValue(), Object.class)));
        for (int i = 0; i < extra.length; i += 2) data.put((String) extra[i], extra[i + 1]);
        data.put("amount", amount);
        data.put("amount_kobo", ((Number) amount).intValue() * 100);
        PURCHASES.add(data);
        return Backend.map("status", true, "message", "Payment initialized.", "data", data);
    }

    static void register() {
        Backend.on("/api/study_area/get_registered_exams.php", r -> {
            List<Object> exams = new ArrayList<>();
            for (JsonElement e : Backend.data("study_area.json").getAsJsonArray()) {
                JsonObject exam = e.getAsJsonObject();
                if (registered(r.get("phone"), exam.get("exam_type").getAsString()))
                    exams.add(Backend.map("exam_type", exam.get("exam_type").getAsString(), "display_name", exam.get("display_name").getAsString(),
                            "subject_count", exam.getAsJsonArray("subjects").size()));
            }
            return exams.isEmpty() ? Backend.map("status", false, "message", "No registered examinations found.", "data", exams)
                    : Backend.map("status", true, "message", "", "data", exams);
        });
        Backend.on("/api/study_area/get_registered_subjects.php", r -> {
            JsonObject exam = exam(r.get("exam"));
            if (exam == null || !registered(r.get("phone"), r.get("exam")))
                return Backend.map("status", false, "message", "You have not registered for " + r.get("exam") + ".", "data", List.of());
            List<Object> subjects = new ArrayList<>();
            for (JsonElement s : exam.getAsJsonArray("subjects"))
                subjects.add(Backend.map("subject", s.getAsJsonObject().get("subject").getAsString(), "subject_code", s.getAsJsonObject().get("subject_code").getAsString()));
            return Backend.map("status", true, "message", "", "data", subjects);
        });
        Backend.on("/api/study_area/get_aoc_topics.php", r -> {
            JsonObject exam = exam(r.get("exam"));
            List<Object> topics = new ArrayList<>();
            if (exam != null) for (JsonElement s : exam.getAsJsonArray("subjects")) {
                if (!s.getAsJsonObject().get("subject").getAsString().equalsIgnoreCase(r.get("subject").trim())) continue;
                JsonArray list = s.getAsJsonObject().getAsJsonArray("topics");
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> topic = Backend.GSON.fromJson(list.get(i), Map.class);
                    topic.putAll(Backend.map("id", i + 1, "exam_type", exam.get("exam_type").getAsString(), "subject", r.get("subject"), "sort_order", i + 1));
                    topics.add(topic);
                }
            }
            return Backend.map("status", !topics.isEmpty(), "message", topics.isEmpty() ? "No AOC topics found." : "", "exam", r.get("exam"), "subject", r.get("subject"), "data", topics);
        });

        Backend.on("/api/result-checker/price.php", r -> {
            JsonElement amount = Backend.data("dashboard_prices.json").getAsJsonObject().getAsJsonObject("result_checker").get(r.get("examType").trim().toUpperCase());
            if (amount == null) return fail("No price for " + r.get("examType") + ".");
            return Backend.map("status", true, "message", "", "data", Backend.map("examType", r.get("examType").trim().toUpperCase(),
                    "amount", amount.getAsInt(), "amount_kobo", amount.getAsInt() * 100, "currency", "NGN", "status", "active"));
        });
        Backend.on("/api/result-checker/initialize.php", r -> {
            String error = missing(r, "registrationNumber", "year", "examType", "email", "phone");
            JsonElement amount = Backend.data("dashboard_prices.json").getAsJsonObject().getAsJsonObject("result_checker").get(r.get("examType"));
            if (error == null && amount == null) error = "Unknown examination type " + r.get("examType") + ".";
            return error != null ? fail(error) : start("RC", r, amount.getAsInt(), "purchase_id", PURCHASES.size() + 1, "status", "pending");
        });
        Backend.on("/api/result-verification/initialize.php", r -> {
            String error = missing(r, "registrationNumber", "year", "examType", "email");
            if (error == null && !r.get("examType").matches("WAEC|NECO")) error = "Only WAEC and NECO results can be verified.";
            int amount = Backend.data("dashboard_prices.json").getAsJsonObject().get("result_verification").getAsInt();
            return error != null ? fail(error) : start("RV", r, amount, "request_id", PURCHASES.size() + 1, "payment_status", "pending", "verification_status", "pending");
        });
        Backend.on("/api/past-question/initialize.php", r -> {
            String error = missing(r, "email", "exam");
            JsonArray subjects = r.json.has("subjects") ? r.json.getAsJsonArray("subjects") : new JsonArray();
            if (error == null && subjects.isEmpty()) error = "Choose at least one subject.";
            int perSubject = Backend.data("dashboard_prices.json").getAsJsonObject().get("past_question_per_subject").getAsInt();
            return error != null ? fail(error) : start("PQ", r, perSubject * subjects.size(), "purchase_id", "PQ" + (PURCHASES.size() + 1),
                    "subject_count", subjects.size(), "price_per_subject", perSubject, "status", "pending");
        });

        Backend.on("/api/admission/get_admission.php", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : Backend.data("admissions.json").getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (!r.get("id").isEmpty()) {
                    if (a.get("id").getAsString().equals(r.get("id"))) return Backend.map("success", true, "message", "", "data", a);
                    continue;
                }
                if (!r.get("category").isEmpty() && !a.get("category").getAsString().equalsIgnoreCase(r.get("category"))) continue;
                if (!r.get("exam_type").isEmpty() && !a.get("exam_type").getAsString().equalsIgnoreCase(r.get("exam_type"))) continue;
                if (!r.get("featured").isEmpty() && !a.get("is_featured").getAsString().equals(r.get("featured"))) continue;
                list.add(a);
            }
            if (!r.get("id").isEmpty()) return Backend.map("success", false, "message", "Admission not found.", "data", null);
            return Backend.map("success", true, "message", list.isEmpty() ? "No admission news found." : "", "count", list.size(), "data", list);
        });

        Backend.on("/api/app_update/check_update.php", r -> {
            JsonObject latest = Backend.data("app_version.json").getAsJsonObject();
            int installed;
            try { installed = Integer.parseInt(r.get("version_code")); } catch (NumberFormatException e) { return Backend.map("success", false, "message", "version_code is required."); }
            boolean available = latest.get("version_code").getAsInt() > installed;
            return Backend.map("success", true, "message", available ? "A new version is available." : "You have the latest version.",
                    "update_available", available, "data", latest);
        });
    }
}
